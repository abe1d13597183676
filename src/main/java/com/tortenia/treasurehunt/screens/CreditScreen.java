/*
 * Shows the credits over the dialogue background with two glowing eyes, and goes back to the main
 * menu on the back key. It borrows the game's shared batch and GamePlayScreen's 1024 by 682 view
 * size. It also starts the background music if the sound preference is on.
 */
package com.tortenia.treasurehunt.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.tortenia.treasurehunt.StartGame;
import com.tortenia.treasurehunt.utils.Assets;
import com.tortenia.treasurehunt.utils.PreferenceTracker;

public class CreditScreen implements Screen {


	private TextureRegion eye_animation;
	/**
	 * Grows by a fixed 0.035 per drawn frame, so the eyes' speed follows the frame rate rather
	 * than real time.
	 */
	private float eyeDeltaTime;
	private StartGame startGameObj;
	public  OrthographicCamera camera;
	private SpriteBatch batch;
	private Vector3 touchPoint;
	private PreferenceTracker pref;
	
	public CreditScreen(StartGame gameObj) {
		
		 startGameObj = gameObj;
		 camera = new OrthographicCamera(GamePlayScreen.frustrumWidth,GamePlayScreen.frustrumHeight);
		 camera.position.set(GamePlayScreen.frustrumWidth/2,GamePlayScreen.frustrumHeight/2,0);
		 batch = startGameObj.batch;
			
		 
			pref = new PreferenceTracker();
		 if(pref.getSoundOn()) {
				Assets.instance.sound.back_music.play();
			}
	}

	@Override
	 public void render (float delta) {
		
		update();
		draw();
		
	}

	private void draw() {
		
		// Clearing Screen
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		camera.update();
		
		batch.setProjectionMatrix(camera.combined);
		
		batch.begin();
		
		batch.draw(Assets.instance.dialogue.dialogueBg, 0, 0);
		// Centred by its unscaled width at y 50, then scaled 1.04 by 1.03 from its bottom-left
		// origin, so it reaches slightly right of true centre.
		batch.draw(Assets.instance.dialogue.creditText, GamePlayScreen.frustrumWidth/2 - Assets.instance.dialogue.creditText.getRegionWidth()/2, 50,0,0,Assets.instance.dialogue.creditText.getRegionWidth(),Assets.instance.dialogue.creditText.getRegionHeight(),1.04f,1.03f,0);
		eye_animation = Assets.instance.mainMenu.glowingEyes.getKeyFrame(eyeDeltaTime, true);
		eyeDeltaTime += .035;
		batch.draw(eye_animation,155,362);
		batch.draw(eye_animation,792,362);
		
		batch.end();
		
	}

	private void update() {
		
		if (Gdx.input.isKeyPressed(Keys.BACK)) { 
			// The back key reads as pressed on every frame it is held. Pushing the shared
			// MainMenuScreen.time 400 ms ahead lets only the first of those frames switch screens.
			if(MainMenuScreen.time < System.currentTimeMillis()) {
				 MainMenuScreen.time = System.currentTimeMillis() + 400;
				startGameObj.setScreen(new MainMenuScreen(startGameObj));
			}
		}
		
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
	
		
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
