/*
 * Shows saved player statistics: games played, total time played and levels completed, with a
 * button back to the menu. All values are read through a new preference tracker. The time string
 * is worked out once in the constructor, while the games and level counts are read again on every
 * draw. Each render call updates input before drawing. The back key uses the main menu's static
 * timestamp as a debounce, and both the back key and the menu button build a fresh main menu
 * screen.
 */
package com.tortenia.treasurehunt.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.tortenia.treasurehunt.StartGame;
import com.tortenia.treasurehunt.utils.Assets;
import com.tortenia.treasurehunt.utils.PreferenceTracker;

public class StatsScreen implements Screen{

	private Rectangle mainMenuBtn;
	private SpriteBatch batch;
	public OrthographicCamera camera;
	private StartGame startGameObj;
	/**
	 * These hold the two-digit, zero-padded parts of the played time, built once, so the time
	 * shown does not change while this screen stays open.
	 */
	String disHour;
	private String disMinu,disSec;
	private PreferenceTracker pref;
	private Vector3 touchPoint;
	private TextureRegion eye_animation;
	private float eyeDeltaTime;
	private long timeSpent,secs;
	public StatsScreen(StartGame gameObj)
	{
		startGameObj=gameObj;
		camera=new OrthographicCamera(GamePlayScreen.frustrumWidth,GamePlayScreen.frustrumHeight);
		camera.position.set(GamePlayScreen.frustrumWidth/2, GamePlayScreen.frustrumHeight/2, 0);
		batch=startGameObj.batch;
		pref=new PreferenceTracker();
		touchPoint=new Vector3();
		// The x position centres the menu texture, but the hit box is a fixed 100 by 100 from that
		// corner, and the texture is drawn 15 units below it.
		mainMenuBtn=new Rectangle(GamePlayScreen.frustrumWidth/2-Assets.instance.dialogue.menu.getRegionWidth()/2,50,100,100);
		timeSpent=pref.getTimePlayed();
		// The stored time is treated as milliseconds, so whole seconds are kept and any leftover
		// milliseconds are dropped.
		secs=timeSpent/1000;
		// format the played time as two-digit hh : mm : ss
		if(timeSpent!=0)
		{
			// For example, 3,725,000 ms gives 3725 s, then 1 hour, a remainder of 125, 2 minutes
			// and 5 seconds, shown as 01 : 02 : 05. Hours of 100 or more print three digits.
			int hours = (int) (secs / 3600); 
	        int remainder = (int) (secs % 3600);
	        int minutes = remainder / 60;
	        int seconds = remainder % 60;
	        disHour= ( (hours < 10 ? "0" : "") + hours+"" );
	        disMinu= ( (minutes < 10 ? "0" : "") + minutes +"");
	        disSec=(  (seconds < 10 ? "0" : "") + seconds+"");
		}
		else
		{
			disHour="00";
			disMinu="00";
			disSec="00";
		}
		if(pref.getSoundOn()){
			Assets.instance.sound.back_music.play();
		
		}
	}
	@Override
	public void show() {

	}

	@Override
	public void render(float delta) {
			update();
			draw();

	}

	private void draw() {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		
		batch.draw(Assets.instance.dialogue.dialogueBg,0,0);
		batch.draw(Assets.instance.dialogue.stats,(GamePlayScreen.frustrumWidth/2)-(Assets.instance.dialogue.stats.getRegionWidth()/2),520);
		
		batch.draw(Assets.instance.dialogue.gamesPlayed,(GamePlayScreen.frustrumWidth/2)-(Assets.instance.dialogue.gamesPlayed.getRegionWidth()/2),438 );
		
		// shift the count left as it gets more digits
		if(pref.getGamesPlayed()>99)
		{
			Assets.instance.playScreen.font.draw(batch, pref.getGamesPlayed()+"", (GamePlayScreen.frustrumWidth/2)-40, 443);
			
		}else if(pref.getGamesPlayed()>9)
		{
			Assets.instance.playScreen.font.draw(batch, pref.getGamesPlayed()+"", (GamePlayScreen.frustrumWidth/2)-30, 443);
			
		}else
		{
			Assets.instance.playScreen.font.draw(batch, pref.getGamesPlayed()+"", (GamePlayScreen.frustrumWidth/2)-20, 443);
			
		}
		
		batch.draw(Assets.instance.dialogue.timePlayed,(GamePlayScreen.frustrumWidth/2)-(Assets.instance.dialogue.timePlayed.getRegionWidth()/2),325);
		
		Assets.instance.playScreen.font.draw(batch, disHour+" : "+disMinu+" : "+disSec , (GamePlayScreen.frustrumWidth/2)-100-15, 328);
		batch.draw(Assets.instance.dialogue.levelCompeleted,(GamePlayScreen.frustrumWidth/2)-(Assets.instance.dialogue.levelCompeleted.getRegionWidth()/2)+10,200);
		
		// Shows the stored current level minus one as the count of completed levels, so a stored
		// level of 1 shows 0.
		Assets.instance.playScreen.font.draw(batch, pref.getCurrentLevel()-1+"",(GamePlayScreen.frustrumWidth/2)-20, 207);
		
		batch.draw(Assets.instance.dialogue.menu,mainMenuBtn.x,mainMenuBtn.y-15);
		
		// Draws smoke across the bottom 200 world units, over the menu button drawn just before
		// it.
		batch.draw(Assets.instance.levelScreen.smoke,0,0,GamePlayScreen.frustrumWidth,200);
		
		eye_animation=Assets.instance.mainMenu.glowingEyes.getKeyFrame(eyeDeltaTime, true);
		eyeDeltaTime+=0.035;
		batch.draw(eye_animation, 155,362);
		batch.draw(eye_animation, 792, 362);
		
		batch.end();

	}

	private void update() {
		
		
		// Pushes the shared lock 400 ms ahead; the new main menu then sets it to 500 ms ahead in
		// its constructor.
		if(Gdx.input.isKeyPressed(Keys.BACK) && MainMenuScreen.time<System.currentTimeMillis())
		{
			MainMenuScreen.time=System.currentTimeMillis()+400;
			startGameObj.setScreen(new MainMenuScreen(startGameObj));
		}
		
		if(Gdx.input.justTouched())
		{
			camera.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(),0));
			System.out.println(touchPoint.x+" Y :: "+touchPoint.y);
			if(mainMenuBtn.contains(touchPoint.x, touchPoint.y))
			{
				if(pref.getSoundOn())
				{
					Assets.instance.sound.click_sound.play();
				}
					startGameObj.setScreen(new MainMenuScreen(startGameObj));
			}
		}
		
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

}
