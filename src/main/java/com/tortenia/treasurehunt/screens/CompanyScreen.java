/*
 * Shows the company logo animation while the game's assets load, then moves on to the story
 * screen. The constructor builds a portrait 682 by 1024 camera, its own batch and the logo atlas,
 * and starts asset loading through Assets. Each render first runs update, which polls loading,
 * moves or rewinds the logo clock and switches screens once loading is done. It then runs draw,
 * which paints the current logo frame.
 */
package com.tortenia.treasurehunt.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tortenia.treasurehunt.StartGame;
import com.tortenia.treasurehunt.utils.Assets;

public class CompanyScreen implements Screen {
	/**
	 * Portrait view size in world units, used by both the camera and the logo centring.
	 */
	int frustrumwidth = 682;
	int frustrumheight = 1024;
	private StartGame startGameObj;
	private OrthographicCamera camera;
	private SpriteBatch batch;
	/**
	 * Set once loading reports done and never cleared; after that, update switches screens and
	 * render disposes.
	 */
	boolean isAssestLoaded;
	public static TextureAtlas companyTextureAtlas;
	public Animation<TextureRegion> logoAnimation;
	public static Texture texture;
	private TextureRegion region;
	private float stateTime;

	
	public CompanyScreen (StartGame gameObj) {
	
		this.startGameObj = gameObj;
		
		camera = new OrthographicCamera(frustrumwidth, frustrumheight);
		camera.position.set(frustrumwidth/2, frustrumheight/2, 0.0f);
		
		batch = new SpriteBatch();
		
		// The atlas frames named "1" to "26" become a 26-frame animation at 0.2 s each, 5.2 s in
		// all.
		companyTextureAtlas = new TextureAtlas(Gdx.files.internal("data/companyLogo/logo.txt"));
		
		
		//Loading All game asset
		Assets.instance.init();
		
		//Creating a logo animation
		 logoAnimation = new Animation<TextureRegion>(0.2f, companyTextureAtlas.findRegion("1", -1),companyTextureAtlas.findRegion("2", -1),companyTextureAtlas.findRegion("3", -1),
												   			companyTextureAtlas.findRegion("4", -1),companyTextureAtlas.findRegion("5", -1),companyTextureAtlas.findRegion("6", -1),
												   			companyTextureAtlas.findRegion("7", -1),companyTextureAtlas.findRegion("8", -1),companyTextureAtlas.findRegion("9", -1),
												   			companyTextureAtlas.findRegion("10", -1),companyTextureAtlas.findRegion("11", -1),companyTextureAtlas.findRegion("12", -1),
												   			companyTextureAtlas.findRegion("13", -1),companyTextureAtlas.findRegion("14", -1),companyTextureAtlas.findRegion("15", -1),
												   			companyTextureAtlas.findRegion("16", -1),companyTextureAtlas.findRegion("17", -1),companyTextureAtlas.findRegion("18", -1),
												   			companyTextureAtlas.findRegion("19", -1),companyTextureAtlas.findRegion("20", -1),companyTextureAtlas.findRegion("21", -1),
												   			companyTextureAtlas.findRegion("22",-1),companyTextureAtlas.findRegion("23", -1),companyTextureAtlas.findRegion("24",-1),
												   			companyTextureAtlas.findRegion("25",-1),companyTextureAtlas.findRegion("26",-1));

	}

	@Override
	public void render (float delta) {
		
		// update runs first, so on the frame loading finishes the screen switch happens before
		// this screen's last draw.
		update();
		draw();
		// Once the story screen has taken over, this screen has drawn its last frame.
		if(isAssestLoaded) {
			dispose();
		}
		
	}

	private void draw() {
		
		camera.update();
		
		// Clearing Screen
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
				
		batch.enableBlending();
		
		
		batch.begin();
		
		// Frame 0's size sets both the position and the doubled draw size for every frame. Taking
		// a full width off the centre centres the doubled image: a 100-wide frame is drawn 200
		// wide, from x 241 to 441, around 341.
		batch.draw(logoAnimation.getKeyFrame(stateTime, false),(frustrumwidth/2 - logoAnimation.getKeyFrame(0, false).getRegionWidth()),(frustrumheight/2 - logoAnimation.getKeyFrame(0, false).getRegionHeight()), logoAnimation.getKeyFrame(0, false).getRegionWidth()*2, logoAnimation.getKeyFrame(0, false).getRegionHeight()*2);
	
		batch.end();
		
	}

	private void update() {
		
		if(Assets.instance.assetManager.update()) {
			isAssestLoaded=true;
		}
		
		// Past 5.2 s the animation counts as finished when not looping. Rewinding to 4.0 restarts
		// from frame index 20 (4.0 / 0.2), so the last six frames repeat while loading goes on.
		if(logoAnimation.isAnimationFinished(stateTime)) {
			stateTime=4.0f;
		}
				
	     if(isAssestLoaded) {
	    	  //time to update assest 
	    	  //and start the story screen
	    	    Assets.instance.getLoadedAssests();
			    startGameObj.setScreen(new StoryScreen(startGameObj));
		}else {
			// The clock advances by the graphics delta only while loading is unfinished.
			stateTime += Gdx.graphics.getDeltaTime();
		}
		
	}

	@Override
	public void resize (int width, int height) {
	}

	@Override
	public void show () {
	}

	@Override
	public void hide () {
	}

	@Override
	public void pause () {
	}

	@Override
	public void resume () {
	}

	@Override
	public void dispose () {
		// Releases only the batch and atlas created by the constructor; loaded game assets stay
		// with Assets.
		batch.dispose();
		companyTextureAtlas.dispose();
	}
}
