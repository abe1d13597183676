/*
 * Runs one level and the dialogues around it, switching on a static state that is running, paused,
 * level complete or game complete. Each render updates for the current state and then draws for
 * it. While running, the game world updates and its renderer draws; otherwise a dialogue with
 * menu, retry, resume or next buttons is drawn, and touches are tested against those buttons in
 * world units. Leaving a dialogue builds a new screen: the main menu, or a fresh GamePlayScreen
 * for the same or the next level. state, currentLevel and touchPoint are static, and the
 * constructor overwrites all three.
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
import com.tortenia.treasurehunt.gamelogic.GameWorld;
import com.tortenia.treasurehunt.gamelogic.GameWorldRenderer;
import com.tortenia.treasurehunt.utils.Assets;
import com.tortenia.treasurehunt.utils.PreferenceTracker;

public class GamePlayScreen implements Screen{
	
	public static Vector3 touchPoint;
	/**
	 * Holds one of the four constants below. Update and draw both dispatch on it within the same
	 * render, so a change made in update is drawn that frame.
	 */
	public static int state;
	public static final int GAME_RUNNING = 1;
	public static final int GAME_PAUSED = 2;
	public static final int GAME_COMPLETE = 3;
	public static final int LEVEL_COMPLETE = 4;
	/**
	 * Landscape view size, also read by other screens such as CreditScreen to size their cameras.
	 */
	public static float frustrumWidth = 1024;
	public static float frustrumHeight = 682;
	/**
	 * Advanced 0.035 per dialogue frame, so the eye animation follows the frame rate.
	 */
	private float eyeDeltaTime;
	private TextureRegion eye_animation;
	StartGame startGameObj;
	public  OrthographicCamera camera;
	private SpriteBatch batch;
	private Rectangle resumeBtn;
	private Rectangle mainMenuBtn ;
	private Rectangle retryBtn;
	private Rectangle nextBtn;
	float deltaTime;
	GameWorld gameWorldObj;
	GameWorldRenderer gameWorldRendererObj;
	PreferenceTracker pref;
	/**
	 * Level of the most recently built screen; the dialogues show it, and retry and next build
	 * from it.
	 */
	public static int currentLevel;
	
	
	public GamePlayScreen(StartGame gameObj,int lvl) {
		
		startGameObj = gameObj;
		state = GAME_RUNNING;
		 camera = new OrthographicCamera(frustrumWidth,frustrumHeight);
		 camera.position.set(frustrumWidth/2,frustrumHeight/2,0);
		 camera.update();
		 currentLevel = lvl;
		 batch = startGameObj.batch;
		 // The world and its renderer get the same shared batch this screen uses to draw the
		 // dialogues.
		 gameWorldObj = new GameWorld(batch,currentLevel);
		 gameWorldRendererObj = new GameWorldRenderer(gameWorldObj,batch);
		 pref = new PreferenceTracker();
		 
		 touchPoint = new Vector3();
		 // Every hit area is 100 by 100 at y 110. Next takes resume's x, so the two share one
		 // spot, and only one of them is drawn in any dialogue.
		 resumeBtn = new Rectangle(frustrumWidth/2 - Assets.instance.dialogue.resume.getRegionWidth()/2,110,100,100);
		  mainMenuBtn = new Rectangle(320,110,100,100);
		  retryBtn = new Rectangle(620,110,100,100);
		  nextBtn = new Rectangle(resumeBtn.x,110,100,100);
		 
		 if(pref.getSoundOn()) {
				Assets.instance.sound.back_music.play();
				Assets.instance.sound.back_music.setVolume(0.7f);
			}
	}

	@Override
	 public void render (float delta) {
	
		updatePlaying(delta);
		drawPlaying(delta);
		
		
	}


	private void drawPlaying(float delta) {
		// There is no default case, so a state outside the four constants leaves both update and
		// draw doing nothing.
		switch (state) {
		case GAME_RUNNING:
			drawRunning(delta);
			break;
			
		case GAME_PAUSED:
			drawPaused();
			break;
			
		case GAME_COMPLETE:
			drawGameComplete();
			break;
			
		case LEVEL_COMPLETE:
			drawLevelComplete();
			break;
		}
	}
	
	private void drawGameComplete() {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		
		batch.begin();
		batch.draw(Assets.instance.dialogue.dialogueBg, 0, 0);
		
		eye_animation = Assets.instance.mainMenu.glowingEyes.getKeyFrame(eyeDeltaTime, true);
				eyeDeltaTime += .035;
				batch.draw(eye_animation,155,362);
				batch.draw(eye_animation,792,362);
		
		batch.draw(Assets.instance.dialogue.comingSoon, frustrumWidth/2 - Assets.instance.dialogue.comingSoon.getRegionWidth()/2, 470);
		Assets.instance.playScreen.font.draw(batch, "Stay Tuned ",mainMenuBtn.x + 40,380);
		
		
		batch.draw(Assets.instance.dialogue.menu, mainMenuBtn.x,  mainMenuBtn.y);
		batch.draw(Assets.instance.dialogue.retry, retryBtn.x, retryBtn.y);
		// Drawn last, so the 200-unit smoke strip covers the lower part of the dialogue, buttons
		// included.
		batch.draw(Assets.instance.levelScreen.smoke,0,0,frustrumWidth,200);
		
		
		
		batch.end();
	}

	private void drawLevelComplete() {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		
		batch.begin();
		batch.draw(Assets.instance.dialogue.dialogueBg, 0, 0);
		
		eye_animation = Assets.instance.mainMenu.glowingEyes.getKeyFrame(eyeDeltaTime, true);
				eyeDeltaTime += .035;
				batch.draw(eye_animation,155,362);
				batch.draw(eye_animation,792,362);
		
		batch.draw(Assets.instance.dialogue.game_completed, frustrumWidth/2 - Assets.instance.dialogue.game_completed.getRegionWidth()/2, 500);
		Assets.instance.dialogue.ingameFont.draw(batch, "Next",frustrumWidth/2 - 63 ,430);
		Assets.instance.dialogue.ingameFont.draw(batch, "Level",frustrumWidth/2 - 70 ,380);
		
		// Two-digit numbers start 15 units further left to stay centred: next level 10 is drawn at
		// x 482, level 5 at 497.
		if(currentLevel + 1 >9)
			Assets.instance.playScreen.font.draw(batch, ""+(currentLevel + 1),frustrumWidth/2 - 30 ,330);
		else
			Assets.instance.playScreen.font.draw(batch, ""+(currentLevel + 1),frustrumWidth/2 - 15 ,330);
		
		
		batch.draw(Assets.instance.dialogue.menu, mainMenuBtn.x,  mainMenuBtn.y);
		batch.draw(Assets.instance.dialogue.retry, retryBtn.x, retryBtn.y);
		batch.draw(Assets.instance.dialogue.next, nextBtn.x, nextBtn.y);
		batch.draw(Assets.instance.levelScreen.smoke,0,0,frustrumWidth,200);
		
		
		
		batch.end();
	}
	
	private void drawPaused() {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		
		batch.begin();
		batch.draw(Assets.instance.dialogue.dialogueBg, 0, 0);
		
		eye_animation = Assets.instance.mainMenu.glowingEyes.getKeyFrame(eyeDeltaTime, true);
		eyeDeltaTime += .035;
		batch.draw(eye_animation,155,362);
		batch.draw(eye_animation,792,362);
		
		batch.draw(Assets.instance.dialogue.game_paused, frustrumWidth/2 - Assets.instance.dialogue.game_paused.getRegionWidth()/2, 500);
		Assets.instance.dialogue.ingameFont.draw(batch, "Current",frustrumWidth/2 - 105 ,430);
		Assets.instance.dialogue.ingameFont.draw(batch, "Level",frustrumWidth/2 - 70 ,380);
		
		// The paused level number is always drawn at x 492, whatever its digit count.
		Assets.instance.playScreen.font.draw(batch, ""+currentLevel,frustrumWidth/2 - 20 ,330);
		
		batch.draw(Assets.instance.dialogue.menu, mainMenuBtn.x,  mainMenuBtn.y);
		batch.draw(Assets.instance.dialogue.resume, resumeBtn.x, resumeBtn.y);
		
		batch.draw(Assets.instance.dialogue.retry, retryBtn.x, retryBtn.y);
		batch.draw(Assets.instance.levelScreen.smoke,0,0,frustrumWidth,200);
		batch.end();
	}

	private void drawRunning(float delta) {
		gameWorldRendererObj.render();
	}

	private void updatePlaying(float delta) {
		// touchPoint is in screen pixels here; the dialogue handlers reset and unproject it to
		// world units before testing buttons.
		touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),0);
		
		if(Gdx.input.justTouched()){
			System.out.println("X:: "+touchPoint.x+"  y:: "+touchPoint.y);
		}
		
		switch (state) {
		case GAME_RUNNING:
			updateRunning();
			break;
			
		case GAME_PAUSED:
			updatePaused();
			break;
			
		case GAME_COMPLETE:
			updateGameComplete();
			break;
			
		case LEVEL_COMPLETE:
			updateLevelComplete();
			break;
		}
	}
	
	private void updateGameComplete() {
		if (Gdx.input.justTouched()) {
			// unproject turns pixels into world units with y pointing up, matching the rectangles'
			// coordinates.
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			
			if (mainMenuBtn.contains(touchPoint.x, touchPoint.y)) {
				
				if(pref.getSoundOn())
					Assets.instance.sound.click_sound.play();
				startGameObj.setScreen(new MainMenuScreen(startGameObj));
			
			}else if (retryBtn.contains(touchPoint.x, touchPoint.y)) {
				if(pref.getSoundOn())
					Assets.instance.sound.click_sound.play();
				// A retry builds a fresh screen, whose constructor resets the static state to
				// running.
				startGameObj.setScreen(new GamePlayScreen(startGameObj,currentLevel));
			}
		}
	}

	private void updateLevelComplete() {
		if (Gdx.input.justTouched()) {
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			
			if (nextBtn.contains(touchPoint.x, touchPoint.y)) {
				
				if(pref.getSoundOn())
					Assets.instance.sound.click_sound.play();
				
				// Level 25 is the last: its next button switches this screen to the game-complete
				// dialogue instead of building level 26.
				if(currentLevel == 25) {
					state = GAME_COMPLETE;
				}else
					startGameObj.setScreen(new GamePlayScreen(startGameObj,currentLevel + 1));
			}else if (mainMenuBtn.contains(touchPoint.x, touchPoint.y)) {
				
				if(pref.getSoundOn())
					Assets.instance.sound.click_sound.play();
				startGameObj.setScreen(new MainMenuScreen(startGameObj));
			
			}else if (retryBtn.contains(touchPoint.x, touchPoint.y)) {
				
				if(pref.getSoundOn())
					Assets.instance.sound.click_sound.play();
				
				startGameObj.setScreen(new GamePlayScreen(startGameObj,currentLevel));
			}
		}
	}
	
	private void updatePaused() {
		// Runs on every paused frame, not only when the pause begins.
		Assets.instance.sound.back_music.pause();
		
		if (Gdx.input.justTouched()) {
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			System.out.println("X :: "+touchPoint.x+" Y :: "+ touchPoint.y);
			
			if (resumeBtn.contains(touchPoint.x, touchPoint.y)) {
				
				// Music restarts only when sound is on, while play resumes either way.
				if(pref.getSoundOn()) {
					Assets.instance.sound.click_sound.play();
					Assets.instance.sound.back_music.play();
				}
				state = GAME_RUNNING;
			
			}else if (mainMenuBtn.contains(touchPoint.x, touchPoint.y)) {
				
				if(pref.getSoundOn())
					Assets.instance.sound.click_sound.play();
				startGameObj.setScreen(new MainMenuScreen(startGameObj));
			
			}else if (retryBtn.contains(touchPoint.x, touchPoint.y)) {
				
				if(pref.getSoundOn())
					Assets.instance.sound.click_sound.play();
				
				startGameObj.setScreen(new GamePlayScreen(startGameObj,currentLevel));
			}
		}
	}

	private void updateRunning() {
		
		
		// Holding back keeps setting the paused state. The paused handler ignores the key, so
		// holding it can't toggle back to running.
		if ((Gdx.input.isKeyPressed(Keys.BACK))) {
			   Gdx.app.log("vin", "Pasue");
			   state = GAME_PAUSED;
		}
		
		// The world still updates on the frame the back key pauses the game.
		gameWorldObj.update();
		
		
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
		// Pausing the app during play puts the game into the paused dialogue; a finished level keeps
		// its dialogue.
		if (state == GAME_RUNNING)
			state = GAME_PAUSED;
	}

	@Override
	public void resume() {
		// The same check on resume means returning to the app mid-play also opens the paused
		// dialogue.
		if (state == GAME_RUNNING)
			state = GAME_PAUSED;
	}

	@Override
	public void dispose() {
		
	}

}
