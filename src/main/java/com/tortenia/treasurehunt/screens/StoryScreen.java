/*
 * Plays a timed story sequence in which picture panels and caption images appear in stages as
 * seconds pass since the screen opened. It has no automatic exit: the player leaves only through
 * the skip area in the bottom-right corner or the back key, and both lead to a new main menu. Each
 * render call runs update before draw, so the elapsed time already includes the current frame when
 * the stage is chosen.
 */
package com.tortenia.treasurehunt.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.tortenia.treasurehunt.StartGame;
import com.tortenia.treasurehunt.utils.Assets;
import com.tortenia.treasurehunt.utils.PreferenceTracker;

public class StoryScreen implements Screen{

	private SpriteBatch batch;
	public OrthographicCamera camera;
	private StartGame startGameObj;
	private PreferenceTracker pref;
	private Vector3 touchPoint;
	private Rectangle SkipBtn;
	/**
	 * Counts the seconds since this screen was created, fed by the frame delta in update.
	 */
	float deltaTime;
	public StoryScreen(StartGame gameObj)
	{
		startGameObj=gameObj;
		camera=new OrthographicCamera(GamePlayScreen.frustrumWidth,GamePlayScreen.frustrumHeight);
		camera.position.set(GamePlayScreen.frustrumWidth/2, GamePlayScreen.frustrumHeight/2, 0);
		batch=startGameObj.batch;
		pref=new PreferenceTracker();
		touchPoint=new Vector3();
		// The skip area covers the bottom-right 300 by 100 world units.
		SkipBtn=new Rectangle(GamePlayScreen.frustrumWidth-300,0,300,100);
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
		
		batch.draw(Assets.instance.story.story_bg,0,0);
		// story panels appear one after another as time passes
		if(deltaTime>8)
		{
			batch.draw(Assets.instance.story.story1,32,390);
			batch.draw(Assets.instance.story.story2,160,300);
			batch.draw(Assets.instance.story.story3,290,200);
			batch.draw(Assets.instance.story.story4,440,100);
		
		}else if(deltaTime>5)
		{
			batch.draw(Assets.instance.story.story1,32,390);
			batch.draw(Assets.instance.story.story2,160,300);
			batch.draw(Assets.instance.story.story3,290,200);
			batch.draw(Assets.instance.story.storyText3,100,100);
			
		}else if(deltaTime>2)
		{
			batch.draw(Assets.instance.story.story1,32,390);
			batch.draw(Assets.instance.story.story2,160,300);
			batch.draw(Assets.instance.story.storyText2,100,100);
			
			
		}else if(deltaTime>0.2)
		{
			batch.draw(Assets.instance.story.story1,32,390);
		}
		
		batch.end();

	}

	private void update() {
		deltaTime+=Gdx.graphics.getDeltaTime();
		// Uses the main menu's shared back-key lock, so a back press that just opened this screen
		// does not leave it at once.
		if(Gdx.input.isKeyPressed(Keys.BACK) && MainMenuScreen.time<System.currentTimeMillis())
		{
			MainMenuScreen.time=System.currentTimeMillis()+400;
			startGameObj.setScreen(new MainMenuScreen(startGameObj));
		}
		
		if(Gdx.input.justTouched())
		{
			camera.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(),0));
			System.out.println(touchPoint.x+" Y :: "+touchPoint.y);
			if(SkipBtn.contains(touchPoint.x, touchPoint.y))
			{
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
