/*
 * Runs the main menu: draws the background, a play button with rotating rays behind it, the sound
 * toggle and animated glowing eyes, then turns touches and the back key into screen changes. The
 * constructor starts or pauses the background music from the saved sound preference and may
 * request an ad, and each render call draws first and then updates. A tap on play does not switch
 * screens right away: it sets a flag, and update spins the rays for one second before opening the
 * level screen. The static time field is a shared back-key debounce that other screens also read
 * and write.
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
import com.tortenia.treasurehunt.Resolver;
import com.tortenia.treasurehunt.StartGame;
import com.tortenia.treasurehunt.utils.Assets;
import com.tortenia.treasurehunt.utils.PreferenceTracker;

public class MainMenuScreen implements Screen{

	private SpriteBatch batch;
	/**
	 * Static, so it stays true for the rest of the process once set, even when the menu is rebuilt
	 * by returning from another screen.
	 */
	public static boolean showAd=false;
	public OrthographicCamera camera;
	private StartGame startGameObj;
	/**
	 * Hit areas in camera world units, with the origin at the bottom left; the play area takes its
	 * size from the play button texture.
	 */
	private Rectangle playBtnRect,soundRect,creditsRect,statsRect;
	private Vector3 touchPoint;
	private TextureRegion eye_animation;
	private float eyeDeltaTime;
	private float rotate;
	private float playTime;
	private boolean playBool;
	/**
	 * Timestamp in milliseconds before which the back key is ignored, shared by every screen that
	 * checks it.
	 */
	public static long time=0;
	private PreferenceTracker pref;
	
	public MainMenuScreen(StartGame gameObj)
	{	
		startGameObj=gameObj;
		touchPoint= new Vector3();
		camera=new OrthographicCamera(GamePlayScreen.frustrumWidth,GamePlayScreen.frustrumHeight);
		camera.position.set(GamePlayScreen.frustrumWidth/2, GamePlayScreen.frustrumHeight/2, 0);
		batch=startGameObj.batch;
		playBtnRect=new Rectangle(480,245,Assets.instance.mainMenu.playBtn.getRegionWidth(),Assets.instance.mainMenu.playBtn.getRegionHeight());
		soundRect=new Rectangle(931,586,100,100);
		creditsRect=new Rectangle(756,390,100,100);
		statsRect=new Rectangle(158,378,100,100);
		// Blocks the back key for 500 ms after the menu opens. When another screen sends a back
		// press here, this overwrites that screen's 400 ms lock, so a held key does not also exit
		// the game at once.
		time=System.currentTimeMillis()+500;
		pref=new PreferenceTracker();
		if(pref.getSoundOn())
		{
			Assets.instance.sound.back_music.play();
			Assets.instance.sound.back_music.setVolume(0.2f);
		}
		else if(!pref.getSoundOn())
		{
			Assets.instance.sound.back_music.pause();
			
		}
		// the ad is shown only once per run
		if(!showAd && Resolver.myActionResolver!=null)
		{
			showAd=true;
			if(!pref.getAdFree())
			{
				// Only reached when no ad-free flag is stored; the argument value is passed
				// through as given.
				Resolver.myActionResolver.showAd(false);
			}
			
		}
	}

	@Override
	public void show() {

	}

	@Override
	public void render(float delta) {
		
			draw();
			update();
	}

	public void update() {
		// A press counts only after the lock has expired. Each press pushes the lock 400 ms ahead,
		// so holding the key does not fire on every frame.
		if(Gdx.input.isKeyPressed(Keys.BACK) && time<System.currentTimeMillis())
		{
			time=System.currentTimeMillis()+400;
			if(Resolver.myActionResolver!=null)
			{
				// The exit only happens when an action resolver has been registered.
				Gdx.app.exit();
			}
			
		}
		// spin the rays for a second before switching to the level screen
		if(playBool)
			{
				playTime+=Gdx.graphics.getDeltaTime();
				// Adds one unit per frame rather than scaling by delta, so at 60 fps the rays turn
				// about 60 degrees during the one-second wait.
				rotate+=1;
				if(playTime>1)
					{
					playBool=false;
					// The flag is cleared first so a frame that runs before the switch takes
					// effect cannot start a second level screen.
					startGameObj.setScreen(new LevelScreen(startGameObj));
					}
			}
		
		if(Gdx.input.justTouched())
		{
			if(pref.getSoundOn())
			{
				// Restarts the music on any tap while sound is on, which brings it back if it was
				// paused, for example by resume.
				Assets.instance.sound.back_music.play();
			}
			// Converts touch pixels, which have y pointing down, into world coordinates so they
			// can be tested against the rectangles.
			camera.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(),0));
			if(playBtnRect.contains(touchPoint.x, touchPoint.y))
			{
				if(pref.getSoundOn())
				{
					Assets.instance.sound.click_sound.play();	
				}
				playBool=true;
			}
			else if(soundRect.contains(touchPoint.x, touchPoint.y))
			{
				if(pref.getSoundOn())
				{
					pref.setSoundOn(false);
					Assets.instance.sound.back_music.pause();	
				}
				else
				{
					pref.setSoundOn(true);
					Assets.instance.sound.back_music.play();
				}
				
			}
			else if(creditsRect.contains(touchPoint.x, touchPoint.y))
			{
				if(pref.getSoundOn())
				{
					Assets.instance.sound.click_sound.play();	
				}
				startGameObj.setScreen(new CreditScreen(startGameObj));
			}
			else if(statsRect.contains(touchPoint.x, touchPoint.y))
			{
				if(pref.getSoundOn())
				{
					Assets.instance.sound.click_sound.play();	
				}
				startGameObj.setScreen(new StatsScreen(startGameObj));
			}
			
			
			
		}
	}

	public void draw()
	{
		camera.update();
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(Assets.instance.mainMenu.mainMenuBg,0,0,GamePlayScreen.frustrumWidth,GamePlayScreen.frustrumHeight);
		
		// Draws the rays rotated by rotate around their own centre and scaled by 1.5, which is why
		// the offsets from the play rectangle are negative.
		batch.draw(Assets.instance.mainMenu.backRays, playBtnRect.x-70, playBtnRect.y-40, Assets.instance.mainMenu.backRays.getRegionWidth()/2, Assets.instance.mainMenu.backRays.getRegionHeight()/2,Assets.instance.mainMenu.backRays.getRegionWidth(), Assets.instance.mainMenu.backRays.getRegionHeight(), 1.5f, 1.5f, rotate);
		
		batch.draw(Assets.instance.mainMenu.playCircle, playBtnRect.x-40, playBtnRect.y-25,playBtnRect.width+60,playBtnRect.height+60);
		
		batch.draw(Assets.instance.mainMenu.playBtn, playBtnRect.x,playBtnRect.y,Assets.instance.mainMenu.playBtn.getRegionWidth()/2,Assets.instance.mainMenu.playBtn.getRegionHeight()/2,Assets.instance.mainMenu.playBtn.getRegionWidth(),Assets.instance.mainMenu.playBtn.getRegionHeight(),1,1,0);
		if(pref.getSoundOn())
			{
				batch.draw(Assets.instance.mainMenu.soundOn, soundRect.x+4, soundRect.y+12);
			}
		else
			{
				batch.draw(Assets.instance.mainMenu.soundOff, soundRect.x+4, soundRect.y+12);
			}
				// The frame time grows by a fixed 0.035 on each drawn frame, so the looping
				// animation runs at a speed tied to the frame rate.
				eye_animation=Assets.instance.mainMenu.glowingEyes.getKeyFrame(eyeDeltaTime, true);
				eyeDeltaTime+=0.035;
		
		batch.draw(eye_animation, 10, 233);
		batch.draw(eye_animation, 940, 233);
		
		
		
		
		batch.end();
		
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
		Assets.instance.sound.back_music.pause();
	}

	@Override
	public void dispose() {
		camera=null;
	}

}
