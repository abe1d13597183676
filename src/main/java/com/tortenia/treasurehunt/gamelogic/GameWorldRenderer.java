/*
 * Draws one frame of a level from the GameWorld's state in three SpriteBatch passes. The first
 * pass draws the background and level number at camera zoom 1. The second draws the grid,
 * obstacles, goals, mirrors, prisms and laser beams at the world's zoomRatio. The third draws the
 * HUD, the remaining mirror and prism counts and the tutorial hints, again at zoom 1. Before each
 * pass the shared camera's zoom is set, the camera updated and the batch projection reset, so the
 * camera is left at zoom 1 after every frame. Levels above 10 switch to the Fire and _red art
 * variants.
 */
package com.tortenia.treasurehunt.gamelogic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.tortenia.treasurehunt.objects.LaserBeam;
import com.tortenia.treasurehunt.screens.GamePlayScreen;
import com.tortenia.treasurehunt.utils.Assets;

/**
 * This class draws all the properties of the game world
 * according to level,thus it needs an object of game world.
 * 
 *
 */
public class GameWorldRenderer {

	private GameWorld gameWorldObj;
	private SpriteBatch batch;
	int k = 0;
	int obsCount = 0;
	int laserCount = 0;
	float gridBoxX;
	float gridBoxY;
	private float newOriginX;
	private float newOriginY;
	/**
	 * Refers to the same camera object as gameWorldObj.camera, so the zoom changes made in draw
	 * are seen by the world too.
	 */
	public OrthographicCamera OuterCamera;
	/**
	 * Interpolation factor for the tutorial finger animation; it persists across frames and is
	 * shared by the level 1 and level 5 animations.
	 */
	private float delta;
	public static boolean mirrorTouched;
	public static boolean mirrorPlaced;
	public static boolean prismPlaced;
	BitmapFont font;
	private boolean lerpBool = true;
	/**
	 * The two start vectors are moved in place by lerp each frame; the end vectors stay fixed and
	 * are also used as anchors for the static hint images.
	 */
	private Vector3 startPostionP;
	private Vector3 endPostionP;
	private Vector3 startPostion;
	private Vector3 endPostion;

	/**
	 * The constructor which gets game world object as one of the parameters
	 * along with the Sprite Batch object shared among all the classes.
	 * @param world
	 * @param batch
	 */
	public GameWorldRenderer(GameWorld world, SpriteBatch batch) {
		gameWorldObj = world;
		OuterCamera = gameWorldObj.camera;
		this.batch = batch;
		// The statics are reset for every new renderer, so a fresh renderer shows the tutorial
		// hints from their first step.
		mirrorPlaced = false;
		mirrorTouched = false;
		prismPlaced = false;
		gridBoxX = gameWorldObj.posX;
		gridBoxY = gameWorldObj.posY;
		font = new BitmapFont();
		font.getData().scale(2);

		startPostionP = new Vector3(gameWorldObj.HUDPrism.x,
				gameWorldObj.HUDPrism.y + 150, 0);
		endPostionP = new Vector3(380, 400, 0);
		startPostion = new Vector3(gameWorldObj.HUDMirror.x,
				gameWorldObj.HUDMirror.y, 0);
		endPostion = new Vector3(427, 470, 0);
	}

	/**
	 * this is the drawing method called in every render cycle,it draws all the elements
	 * on the screen
	 */
	public void draw() {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// background and HUD are drawn with camera.zoom=1, the level itself
		// with zoomRatio; the newOrigin points keep them aligned

		newOriginX = OuterCamera.position.x - GamePlayScreen.frustrumWidth / 2;
		newOriginY = OuterCamera.position.y - GamePlayScreen.frustrumHeight / 2;

		OuterCamera.zoom = 1f;
		OuterCamera.update();
		batch.setProjectionMatrix(OuterCamera.combined);
		batch.begin();

		if (GamePlayScreen.currentLevel > 10) {
			batch.draw(Assets.instance.playScreen.FireBackground, newOriginX,
					newOriginY);
		} else {
			batch.draw(Assets.instance.playScreen.Background, newOriginX,
					newOriginY);
		}
		// The level plate is top-aligned: its y is the frustum top minus the plate's own height.
		batch.draw(
				Assets.instance.dialogue.levelNo,
				newOriginX,
				newOriginY
						+ GamePlayScreen.frustrumHeight
						- Assets.instance.dialogue.levelNo.getRegionHeight()
				);
		// The level digits sit 130 right of the origin and 29 below the top, inside the plate.
		Assets.instance.playScreen.font.draw(batch, GamePlayScreen.currentLevel
				+ "", newOriginX + 130, newOriginY + GamePlayScreen.frustrumHeight - 29);
		batch.end();

		// The second pass uses the world's zoom ratio; grid, goal and node rectangles are in world
		// coordinates, so the zoom alone scales them.
		OuterCamera.zoom = gameWorldObj.zoomRatio;
		OuterCamera.update();
		batch.setProjectionMatrix(OuterCamera.combined);
		batch.begin();

		// The order sets layering: cells, obstacles and goals first, then mirrors and prisms over
		// them, then beams on top.
		drawGrid();
		drawMirror();
		drawPrism();
		drawLaser();

		// The completed badge shares the top alignment of the level plate, offset 350 to the
		// right.
		if (gameWorldObj.LEVEL_COMPLETE) {
			batch.draw(
					Assets.instance.playScreen.completed, newOriginX + 350,
					newOriginY
							+ GamePlayScreen.frustrumHeight
							- Assets.instance.dialogue.levelNo
									.getRegionHeight());
		}

		batch.end();

		// The HUD pass returns to zoom 1, which also leaves the camera at zoom 1 for the next
		// frame's first pass.
		OuterCamera.zoom = 1f;
		OuterCamera.update();
		batch.setProjectionMatrix(OuterCamera.combined);
		batch.begin();
		
		if (GamePlayScreen.currentLevel > 10) {
			// The HUD is right-aligned: x is the frustum's right edge minus the region width.
			batch.draw(
					Assets.instance.playScreen.HUDFire,
					newOriginX + GamePlayScreen.frustrumWidth
							- Assets.instance.playScreen.HUDFire
									.getRegionWidth(), newOriginY);
		} else {
			batch.draw(
					Assets.instance.playScreen.HUDRight,
					newOriginX + GamePlayScreen.frustrumWidth
							- Assets.instance.playScreen.HUDRight
									.getRegionWidth(), newOriginY);
		}
		
		// Each count is drawn 100 right of and 15 above its HUD slot position.
		Assets.instance.dialogue.levelFont.draw(batch,
				String.valueOf(gameWorldObj.remainingMirror), newOriginX
						+ gameWorldObj.hUDMirrorPos.x + 100, newOriginY
						+ gameWorldObj.hUDMirrorPos.y + 15);

		Assets.instance.dialogue.levelFont.draw(batch,
				String.valueOf(gameWorldObj.remainingPrism), newOriginX
						+ gameWorldObj.hUDPrismPos.x + 100, newOriginY
						+ gameWorldObj.hUDPrismPos.y + 15);
		
		if (GamePlayScreen.currentLevel == 1) {
			if (lerpBool) {
				// Each frame lerps with the previous delta, then sets delta = (delta + frameTime)
				// * 0.66. At 1/60 s frames, delta goes 0, 0.011, 0.018 and so on, settling near
				// 0.032. The finger therefore eases toward the end point; the reset to 0 applies
				// only if delta grows past 1.
				if (delta <= 1) {
					startPostion.lerp(endPostion, delta);
					delta += Gdx.graphics.getDeltaTime();
					delta = delta * 0.66f;
				} else {
					delta = 0;
				}
				// Once the finger is within 2 units of the target, it jumps back to the HUD
				// mirror, so the animation loops.
				if (startPostion.epsilonEquals(endPostion, 2)) {
					startPostion.set(gameWorldObj.HUDMirror.x,
							gameWorldObj.HUDMirror.y, 0);
				}
			} else {
				// With lerpBool false, the finger rests at the end point instead of animating.
				startPostion.set(endPostion);
			}
			
			// Until a mirror is placed, the moving finger is shown. After placement, and until a
			// mirror is touched, a static finger and a tap hint are shown beside the end point.
			// After that, nothing is drawn.
			if (!mirrorPlaced) {
				batch.draw(Assets.instance.playScreen.finger, newOriginX
						+ startPostion.x, newOriginY + startPostion.y);
			} else if (!mirrorTouched) {
				batch.draw(Assets.instance.playScreen.finger, newOriginX
						+ endPostion.x + 20, newOriginY + endPostion.y);
				batch.draw(Assets.instance.playScreen.tap, newOriginX
						+ endPostion.x - 160, newOriginY + endPostion.y + 80);
			}
		} else if (GamePlayScreen.currentLevel == 4) {
			// Level 4 shows only a static colour hint, positioned from the prism end point.
			batch.draw(Assets.instance.playScreen.color_text, newOriginX
					+ endPostionP.x - 220, newOriginY + endPostionP.y + 100);
		} else if (GamePlayScreen.currentLevel == 5) {
			
			// The same looping ease as level 1, applied to the prism path and reusing the same
			// delta.
			if (lerpBool) {
				if (delta <= 1) {
					startPostionP.lerp(endPostionP, delta);
					delta += Gdx.graphics.getDeltaTime();
					delta = delta * 0.66f;
				} else {
					delta = 0;
				}
				if (startPostionP.epsilonEquals(endPostionP, 2)) {
					startPostionP.set(gameWorldObj.HUDPrism.x,
							gameWorldObj.HUDPrism.y + 150, 0);
				}
			} else {
				startPostionP.set(endPostionP);
			}
			
			// The finger and prism help stay until prismPlaced becomes true.
			if (!prismPlaced) {
				batch.draw(Assets.instance.playScreen.finger, newOriginX
						+ startPostionP.x, newOriginY + startPostionP.y - 120);
				batch.draw(Assets.instance.playScreen.prismHelp, newOriginX
						+ endPostionP.x - 160, newOriginY + endPostionP.y + 80);
			}

		}

		batch.end();

	}

	/**
	 * Ends the batch opened by draw, so each beam segment receives the batch while it is not
	 * drawing. Standard alpha blending is then restored and the batch reopened, so draw's later
	 * batch.end() stays balanced.
	 */
	private void drawLaser() {
		batch.end();
		// Each LaserBeam holds a sequence of segments, and every segment of every beam is drawn.
		// The inner k shadows the field k.
		for (int j = 0; j < gameWorldObj.beams.size(); j++) {

			LaserBeam laserBeam = gameWorldObj.beams.get(j);

			for (int k = 0; k < laserBeam.size(); k++) {
				laserBeam.get(k).draw(batch);
			}
		}
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		batch.begin();

	}

	/**
	 * Each mirror is sized to one grid cell and rotated about the cell's centre, using half the
	 * width and height as the origin, by the node's rotation.
	 */
	private void drawMirror() {
		for (int i = 0; i < gameWorldObj.mirrorNode.size; i++) {
			batch.draw(Assets.instance.playScreen.mirror,
					gameWorldObj.mirrorNode.get(i).getCurrentRect().x,
					gameWorldObj.mirrorNode.get(i).getCurrentRect().y,
					gameWorldObj.gridBoxWidth / 2, gameWorldObj.gridBoxHeight
							/ 2, gameWorldObj.gridBoxWidth,
					gameWorldObj.gridBoxHeight, 1, 1,
					gameWorldObj.mirrorNode.get(i).getRotaion());
		}
	}

	/**
	 * Prisms use the same cell size and centre origin as mirrors, but are never rotated.
	 */
	private void drawPrism() {
		for (int i = 0; i < gameWorldObj.prismNode.size; i++) {
			batch.draw(Assets.instance.playScreen.prism,
					gameWorldObj.prismNode.get(i).getCurrentRect().x,
					gameWorldObj.prismNode.get(i).getCurrentRect().y,
					gameWorldObj.gridBoxWidth / 2, gameWorldObj.gridBoxHeight
							/ 2, gameWorldObj.gridBoxWidth,
					gameWorldObj.gridBoxHeight, 1, 1, 0);

		}
	}

	/**
	 * Cell textures alternate by index in gridRect: even indices use block1 (block3 above level
	 * 10) and odd indices use block2 (block4).
	 */
	private void drawGrid() {
		if (GamePlayScreen.currentLevel > 10) {
			for (int z = 0; z < gameWorldObj.gridRect.length; z++) {
				if (z % 2 == 0)
					batch.draw(Assets.instance.playScreen.block3,
							gameWorldObj.gridRect[z].x,
							gameWorldObj.gridRect[z].y);
				else
					batch.draw(Assets.instance.playScreen.block4,
							gameWorldObj.gridRect[z].x,
							gameWorldObj.gridRect[z].y);

			}
		} else {
			for (int z = 0; z < gameWorldObj.gridRect.length; z++) {
				if (z % 2 == 0)
					batch.draw(Assets.instance.playScreen.block1,
							gameWorldObj.gridRect[z].x,
							gameWorldObj.gridRect[z].y);
				else
					batch.draw(Assets.instance.playScreen.block2,
							gameWorldObj.gridRect[z].x,
							gameWorldObj.gridRect[z].y);

			}
		}
		// Obstacles are stretched to exactly one grid cell, whatever their texture size.
		if (GamePlayScreen.currentLevel > 10) {
			for (int k = 0; k < gameWorldObj.obstacleRect.length; k++) {

				batch.draw(Assets.instance.playScreen.obstacle_red,
						gameWorldObj.obstacleRect[k].x,
						gameWorldObj.obstacleRect[k].y,
						gameWorldObj.gridBoxWidth, gameWorldObj.gridBoxHeight);
			}
		} else {
			for (int k = 0; k < gameWorldObj.obstacleRect.length; k++) {

				batch.draw(Assets.instance.playScreen.obstacle,
						gameWorldObj.obstacleRect[k].x,
						gameWorldObj.obstacleRect[k].y,
						gameWorldObj.gridBoxWidth, gameWorldObj.gridBoxHeight);
			}
		}
		// Colour codes 1 to 4 select white, red, green and blue goal art, and an activated goal
		// uses the glow variant. A goal with any other code is not drawn. Goals are drawn at their
		// texture's own size.
		if (GamePlayScreen.currentLevel > 10) {
			for (int k = 0; k < gameWorldObj.goalNode.size; k++) {

				if (gameWorldObj.goalNode.get(k).getColour() == 1)
				{
						if(gameWorldObj.goalNode.get(k).getIsActivated())
								batch.draw(Assets.instance.playScreen.white_glow_red,gameWorldObj.goalNode.get(k).getGoalRect().x,gameWorldObj.goalNode.get(k).getGoalRect().y);
						else
								batch.draw(Assets.instance.playScreen.white_goal_red,gameWorldObj.goalNode.get(k).getGoalRect().x,gameWorldObj.goalNode.get(k).getGoalRect().y);
						
				}
				else if (gameWorldObj.goalNode.get(k).getColour() == 2)
				{
						if(gameWorldObj.goalNode.get(k).getIsActivated())
								batch.draw(Assets.instance.playScreen.red_glow_red,gameWorldObj.goalNode.get(k).getGoalRect().x,gameWorldObj.goalNode.get(k).getGoalRect().y);
						else
								batch.draw(Assets.instance.playScreen.red_goal_red,gameWorldObj.goalNode.get(k).getGoalRect().x,gameWorldObj.goalNode.get(k).getGoalRect().y);
				}

				else if (gameWorldObj.goalNode.get(k).getColour() == 3)
				{
						if(gameWorldObj.goalNode.get(k).getIsActivated())
								batch.draw(Assets.instance.playScreen.green_glow_red,gameWorldObj.goalNode.get(k).getGoalRect().x,gameWorldObj.goalNode.get(k).getGoalRect().y);
						else
								batch.draw(Assets.instance.playScreen.green_goal_red,gameWorldObj.goalNode.get(k).getGoalRect().x,gameWorldObj.goalNode.get(k).getGoalRect().y);
				
				}
				else if (gameWorldObj.goalNode.get(k).getColour() == 4)
				{
						if(gameWorldObj.goalNode.get(k).getIsActivated())
								batch.draw(Assets.instance.playScreen.blue_glow_red,gameWorldObj.goalNode.get(k).getGoalRect().x,gameWorldObj.goalNode.get(k).getGoalRect().y);
						else		
								batch.draw(Assets.instance.playScreen.blue_goal_red,gameWorldObj.goalNode.get(k).getGoalRect().x,gameWorldObj.goalNode.get(k).getGoalRect().y);
				}

			}
		} else {
			for (int k = 0; k < gameWorldObj.goalNode.size; k++) {

				if (gameWorldObj.goalNode.get(k).getColour() == 1)
				{
						if(gameWorldObj.goalNode.get(k).getIsActivated())
								batch.draw(Assets.instance.playScreen.white_glow,gameWorldObj.goalNode.get(k).getGoalRect().x,gameWorldObj.goalNode.get(k).getGoalRect().y);
						else
								batch.draw(Assets.instance.playScreen.white_goal,gameWorldObj.goalNode.get(k).getGoalRect().x,gameWorldObj.goalNode.get(k).getGoalRect().y);
				}
				else if (gameWorldObj.goalNode.get(k).getColour() == 2)
				{
						if(gameWorldObj.goalNode.get(k).getIsActivated())
								batch.draw(Assets.instance.playScreen.red_glow,gameWorldObj.goalNode.get(k).getGoalRect().x,gameWorldObj.goalNode.get(k).getGoalRect().y);
						else
								batch.draw(Assets.instance.playScreen.red_goal,gameWorldObj.goalNode.get(k).getGoalRect().x,gameWorldObj.goalNode.get(k).getGoalRect().y);
				}

				else if (gameWorldObj.goalNode.get(k).getColour() == 3)
				{
						if(gameWorldObj.goalNode.get(k).getIsActivated())
								batch.draw(Assets.instance.playScreen.green_glow,gameWorldObj.goalNode.get(k).getGoalRect().x,gameWorldObj.goalNode.get(k).getGoalRect().y);
						else
								batch.draw(Assets.instance.playScreen.green_goal,gameWorldObj.goalNode.get(k).getGoalRect().x,gameWorldObj.goalNode.get(k).getGoalRect().y);
				
				}
				else if (gameWorldObj.goalNode.get(k).getColour() == 4)
				{
						if(gameWorldObj.goalNode.get(k).getIsActivated())
								batch.draw(Assets.instance.playScreen.blue_glow,gameWorldObj.goalNode.get(k).getGoalRect().x,gameWorldObj.goalNode.get(k).getGoalRect().y);
						else		
								batch.draw(Assets.instance.playScreen.blue_goal,gameWorldObj.goalNode.get(k).getGoalRect().x,gameWorldObj.goalNode.get(k).getGoalRect().y);
				}

			}

		}

	}

	/**
	 * calling of draw method
	 */
	public void render() {
		// Rendering is just draw, so both entry points produce the same frame.
		draw();
	}
}
