/*
 * Level-select map: builds 25 tappable level boxes at fixed world positions, locks every box past
 * the saved current level, and draws the map each frame with its animated fire, unlocked pyramids
 * with number badges, and drifting smoke. The constructor fills levelRect, locks part of it and
 * registers this object as the gesture listener. render runs update (back key) and then draw.
 * Dragging pans the camera unless a boundary probe point is on screen, in which case the camera is
 * pushed back. Tapping an unlocked box starts GamePlayScreen for that level. levelRect, camera and
 * touchPoint are shared between the drawing code and the gesture callbacks.
 */
package com.tortenia.treasurehunt.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.tortenia.treasurehunt.StartGame;
import com.tortenia.treasurehunt.utils.Assets;
import com.tortenia.treasurehunt.utils.LevelRectangle;
import com.tortenia.treasurehunt.utils.PreferenceTracker;

public class LevelScreen implements Screen, GestureDetector.GestureListener {

    /**
     * Index i holds level i+1, because tap and draw address boxes by fixed indices 0 to 24. draw
     * reads exactly 25 entries, so the list must not be shorter.
     */
    public Array<LevelRectangle> levelRect;
    public float delta;
    private boolean lerpBool;
    private StartGame startGameObj;
    /**
     * World point used as the starting camera position when the saved level is from 4 to 9.
     */
    private Vector3 endPosition;
    private PreferenceTracker pref;
    private int level;
    private BitmapFont font;
    /**
     * smokeOffset is the shared x offset of the four smoke sprites. fireDeltaTime is the state
     * time passed to the fire animation. Both advance by a fixed amount per drawn frame.
     */
    private float smokeOffset, fireDeltaTime;
    private TextureRegion fire_animation;
    private OrthographicCamera camera;
    /**
     * Reused for every unprojected touch so taps and pans allocate nothing. It keeps the last tap
     * or pan position, which update prints.
     */
    private Vector3 touchPoint;
    /**
     * Probe points tested against the camera frustum in pan. Right probes sit at x = 1890 (2860 -
     * 970) and left probes at x = 40, each at y = 500, 1000 and 1500. The top probe is at twice
     * the frustum height plus 450, and the bottom probe is at y = 10.
     */
    private Vector3 camRightLimit, camRightLimit2, camRightLimit3, camLeftLimit, camLeftLimit2, camLeftLimit3,
            camTopLimit, camBotLimit, startPosition;
    private SpriteBatch batch;
    boolean camLimit;

    public LevelScreen(StartGame gameObj) {
        this.startGameObj = gameObj;
        startPosition = new Vector3();
        endPosition = new Vector3(GamePlayScreen.frustrumWidth / 2 + 150, GamePlayScreen.frustrumHeight / 2 + 350, 0);
        pref = new PreferenceTracker();
        level = pref.getCurrentLevel();
        font = new BitmapFont();
        // The level numbers themselves are drawn with Assets' levelFont, not with this font.
        font.getData().scale(2f);
        smokeOffset = Gdx.graphics.getDeltaTime();
        fireDeltaTime = Gdx.graphics.getDeltaTime();
        camera = new OrthographicCamera(GamePlayScreen.frustrumWidth, GamePlayScreen.frustrumHeight);
        // Chooses the starting view from the saved level, and the branch order matters. Levels
        // below 4 use (1300, 712), levels 16 to 22 use (951, 1263), levels 4 to 9 use endPosition,
        // and everything else, such as 12 or 24, falls to (1377, 1263).
        if (pref.getCurrentLevel() < 4) {
            camera.position.set(1300, 712, 0);
            startPosition.set(camera.position);
        } else if (pref.getCurrentLevel() < 23 && pref.getCurrentLevel() > 15) {
            camera.position.set(951, 1263, 0);
            startPosition.set(camera.position);
        } else if (level >= 4 && level < 10) {
            camera.position.set(endPosition);
            startPosition.set(camera.position);
        } else {
            camera.position.set(1377, 1263, 0);
            startPosition.set(camera.position);
        }
        touchPoint = new Vector3();
        // 2860 - 970 = 1890, so each right probe becomes visible just before the view reaches the
        // map's right side.
        camRightLimit = new Vector3(2860 - 970, 1000, 0);
        camRightLimit2 = new Vector3(2860 - 970, 1500, 0);
        camRightLimit3 = new Vector3(2860 - 970, 500, 0);
        camLeftLimit = new Vector3(40, 1000, 0);
        camLeftLimit2 = new Vector3(40, 1500, 0);
        camLeftLimit3 = new Vector3(40, 500, 0);
        camTopLimit = new Vector3(1024, (GamePlayScreen.frustrumHeight * 2) + 450, 0);
        camBotLimit = new Vector3(1024, 10, 0);
        // Replaces whatever input processor was active, so tap and pan reach this screen only
        // while it is current.
        GestureDetector gest = new GestureDetector(this);
        Gdx.input.setInputProcessor(gest);
        // The batch belongs to StartGame and is only borrowed, so dispose leaves it alone.
        batch = startGameObj.batch;
        levelRect = new Array<LevelRectangle>();
        // Must run before the locking loop below, which indexes the filled list.
        initalizeLevelRects();
        // Boxes are created unlocked, and this loop relocks indices from level upward. With a
        // saved level of 3, indices 3 to 24 (levels 4 to 25) lock and levels 1 to 3 stay open. A
        // level of 0 locks everything, and 25 or more locks nothing.
        for (int i = level; i < levelRect.size; i++)
            levelRect.get(i).setIsUnlocked(false);
    }

    /**
     * Adds boxes in level order 1 to 25 so the index equals the level number minus 1. Each box is
     * 140 by 140 world units, except levels 21 and 25, which are 150 by 150.
     */
    private void initalizeLevelRects() {
        levelRect.add(new LevelRectangle(new Rectangle(1288, 405, 140, 140), true, 1));
        levelRect.add(new LevelRectangle(new Rectangle(1269, 633, 140, 140), true, 2));
        levelRect.add(new LevelRectangle(new Rectangle(931, 661, 140, 140), true, 3));
        levelRect.add(new LevelRectangle(new Rectangle(666, 631, 140, 140), true, 4));
        levelRect.add(new LevelRectangle(new Rectangle(373, 573, 140, 140), true, 5));
        levelRect.add(new LevelRectangle(new Rectangle(207, 648, 140, 140), true, 6));
        levelRect.add(new LevelRectangle(new Rectangle(465, 706, 140, 140), true, 7));
        levelRect.add(new LevelRectangle(new Rectangle(765, 783, 140, 140), true, 8));
        levelRect.add(new LevelRectangle(new Rectangle(1055, 822, 140, 140), true, 9));
        levelRect.add(new LevelRectangle(new Rectangle(1030, 946, 140, 140), true, 10));
        levelRect.add(new LevelRectangle(new Rectangle(1244, 996, 140, 140), true, 11));
        levelRect.add(new LevelRectangle(new Rectangle(1453, 1061, 140, 140), true, 12));
        levelRect.add(new LevelRectangle(new Rectangle(1624, 1145, 140, 140), true, 13));
        levelRect.add(new LevelRectangle(new Rectangle(1469, 1247, 140, 140), true, 14));
        levelRect.add(new LevelRectangle(new Rectangle(1260, 1215, 140, 140), true, 15));
        levelRect.add(new LevelRectangle(new Rectangle(1090, 1127, 140, 140), true, 16));
        levelRect.add(new LevelRectangle(new Rectangle(918, 1063, 140, 140), true, 17));
        levelRect.add(new LevelRectangle(new Rectangle(651, 1128, 140, 140), true, 18));
        levelRect.add(new LevelRectangle(new Rectangle(480, 1225, 140, 140), true, 19));
        levelRect.add(new LevelRectangle(new Rectangle(657, 1320, 140, 140), true, 20));
        levelRect.add(new LevelRectangle(new Rectangle(806, 1422, 150, 150), true, 21));
        levelRect.add(new LevelRectangle(new Rectangle(982, 1320, 140, 140), true, 22));
        levelRect.add(new LevelRectangle(new Rectangle(1180, 1332, 140, 140), true, 23));
        levelRect.add(new LevelRectangle(new Rectangle(1365, 1403, 140, 140), true, 24));
        levelRect.add(new LevelRectangle(new Rectangle(1150, 1520, 150, 150), true, 25));
    }

    @Override
    public void render(float delta) {
        // Handles the back key before drawing, so a screen switch requested this frame happens
        // before the map is drawn.
        update();
        draw();
    }

    public void draw() {

        // Applies any position change made by pan since the last frame before the combined matrix
        // is handed to the batch.
        camera.update();
        // Clears to white, so any area not covered by the background shows white.
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        // Draws the background first so the pyramids, numbers and smoke drawn afterward sit on top
        // of it.
        drawFire();
        // The loop bound is fixed at 25 rather than levelRect.size.
        for (int i = 0; i < 25; i++) {
            // Unlocked levels 21 and 25 are excluded, so this loop draws no pyramid or number for
            // them.
            if (levelRect.get(i).getIsUnlocked() && levelRect.get(i).getLevelNo() != 21 && levelRect.get(i).getLevelNo() != 25) {
                // The pyramid is scaled 2x about its bottom-left corner, which is placed at the
                // box corner.
                batch.draw(Assets.instance.levelScreen.greenPyramid, levelRect.get(i).getRect().x,
                        levelRect.get(i).getRect().y, 0, 0,
                        Assets.instance.levelScreen.greenPyramid.getRegionWidth(),
                        Assets.instance.levelScreen.greenPyramid.getRegionHeight(), 2, 2, 0);
                // Levels 15 and 9 place the badge at (+100, +80) from the box corner; all others
                // use (+40, +100). The badge is drawn 15 units smaller than its region in each
                // axis, then doubled.
                if (levelRect.get(i).getLevelNo() != 15 && levelRect.get(i).getLevelNo() != 9) {
                    batch.draw(Assets.instance.levelScreen.green_number, levelRect.get(i).getRect().x + 40,
                            levelRect.get(i).getRect().y + 100, 0, 0,
                            Assets.instance.levelScreen.green_number.getRegionWidth() - 15,
                            Assets.instance.levelScreen.green_number.getRegionHeight() - 15, 2, 2, 0);
                } else {
                    batch.draw(Assets.instance.levelScreen.green_number, levelRect.get(i).getRect().x + 100,
                            levelRect.get(i).getRect().y + 80, 0, 0,
                            Assets.instance.levelScreen.green_number.getRegionWidth() - 15,
                            Assets.instance.levelScreen.green_number.getRegionHeight() - 15, 2, 2, 0);
                }
                // Sets the colour on the local font, while the text below is drawn with levelFont.
                font.setColor(1, 1, 1, 1);
                // Text offsets differ by case: 15 uses x+105 and 9 uses x+120, both at y+130.
                // Other single digits use x+60 and two-digit numbers use x+47, both at y+150. For
                // example, level 12 at (1453, 1061) gets its text at (1500, 1211).
                if (levelRect.get(i).getLevelNo() == 15) {
                    Assets.instance.dialogue.levelFont.draw(batch, String.valueOf(levelRect.get(i).getLevelNo()),
                            105 + levelRect.get(i).getRect().x, levelRect.get(i).getRect().y + 130);
                } else if (levelRect.get(i).getLevelNo() == 9) {
                    Assets.instance.dialogue.levelFont.draw(batch, String.valueOf(levelRect.get(i).getLevelNo()),
                            120 + levelRect.get(i).getRect().x, levelRect.get(i).getRect().y + 130);
                } else if (levelRect.get(i).getLevelNo() < 10) {
                    Assets.instance.dialogue.levelFont.draw(batch, String.valueOf(levelRect.get(i).getLevelNo()),
                            60 + levelRect.get(i).getRect().x, levelRect.get(i).getRect().y + 150);
                } else {
                    Assets.instance.dialogue.levelFont.draw(batch, String.valueOf(levelRect.get(i).getLevelNo()),
                            47 + levelRect.get(i).getRect().x, levelRect.get(i).getRect().y + 150);
                }
            }
        }
        // smokeOffset moves the four smoke sprites to the right together, each one starting at its
        // own x and y.
        batch.draw(Assets.instance.levelScreen.smoke, smokeOffset, GamePlayScreen.frustrumWidth / 2, 0, 0,
                Assets.instance.levelScreen.smoke.getRegionWidth(), Assets.instance.levelScreen.smoke.getRegionHeight(),
                2, 2, 0);
        // Each sprite's y is a multiple of the frustum width, which spreads the four puffs up the
        // map.
        batch.draw(Assets.instance.levelScreen.smoke, 110 + smokeOffset, GamePlayScreen.frustrumWidth * 0.7f, 0, 0,
                Assets.instance.levelScreen.smoke.getRegionWidth(), Assets.instance.levelScreen.smoke.getRegionHeight(),
                2, 2, 0);
        batch.draw(Assets.instance.levelScreen.smoke, 50 + smokeOffset, GamePlayScreen.frustrumWidth * 1.1f, 0, 0,
                Assets.instance.levelScreen.smoke.getRegionWidth(), Assets.instance.levelScreen.smoke.getRegionHeight(),
                2, 2, 0);
        batch.draw(Assets.instance.levelScreen.smoke, 200 + smokeOffset, GamePlayScreen.frustrumWidth * 1.5f, 0, 0,
                Assets.instance.levelScreen.smoke.getRegionWidth(), Assets.instance.levelScreen.smoke.getRegionHeight(),
                2, 2, 0);
        // The step is a fixed 0.9 units per frame rather than being scaled by delta, so the drift
        // speed follows the frame rate.
        smokeOffset += 0.9f;
        // Once the offset passes 1.6 times the frustum width it resets to 0, so the puffs jump
        // back to their starting x values.
        if (smokeOffset > GamePlayScreen.frustrumWidth * 1.6) {
            smokeOffset = 0;
        }
        batch.end();
    }

    private void drawFire() {
        // Draws the 1024 by 1024 background region at scale 2, covering world coordinates 0 to
        // 2048 on both axes.
        batch.draw(Assets.instance.levelScreen.levelScreenBg, 0, 0, 0, 0, 1024, 1024, 2, 2, 0);
        // Looping mode lets fireDeltaTime grow without bound while the frames keep cycling.
        fire_animation = Assets.instance.levelScreen.fireAnimation.getKeyFrame(fireDeltaTime, true);
        // Advances by a fixed 0.035 per frame instead of the real frame time.
        fireDeltaTime += 0.035;
        // All nine fires share one key frame at 50 by 100 units, so they flicker in step.
        batch.draw(fire_animation, 790, 1111, 0, 0, 50, 100, 1, 1, 0);
        batch.draw(fire_animation, 860, 1287, 0, 0, 50, 100, 1, 1, 0);
        batch.draw(fire_animation, 1417, 1208, 0, 0, 50, 100, 1, 1, 0);
        batch.draw(fire_animation, 1437, 1018, 0, 0, 50, 100, 1, 1, 0);
        batch.draw(fire_animation, 1557, 1504, 0, 0, 50, 100, 1, 1, 0);
        batch.draw(fire_animation, 1037, 1615, 0, 0, 50, 100, 1, 1, 0);
        batch.draw(fire_animation, 563, 1458, 0, 0, 50, 100, 1, 1, 0);
        batch.draw(fire_animation, 700, 1529, 0, 0, 50, 100, 1, 1, 0);
        batch.draw(fire_animation, 285, 1319, 0, 0, 50, 100, 1, 1, 0);

    }

    public void update() {
        // Acts only once the shared MainMenuScreen.time deadline has passed. It then sets a new
        // deadline 400 ms ahead before switching, so a held key does not fire again on any screen
        // that checks the same field within that window.
        if (Gdx.input.isKeyPressed(Keys.BACK)) {
            if (MainMenuScreen.time < System.currentTimeMillis()) {
                MainMenuScreen.time = System.currentTimeMillis() + 400;
                startGameObj.setScreen(new MainMenuScreen(startGameObj));
            }
        }

        if (Gdx.input.justTouched()) {
            // Prints touchPoint, which still holds the previous tap or pan position, because this
            // method never unprojects the new touch.
            System.out.println("X:: " + (touchPoint.x) + "  " + touchPoint.y);
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {

    }

    /**
     * Called when the map is left; every visit builds a new map, so its font is released here.
     */
    @Override
    public void hide() {
        // Screens that finish by calling setScreen trigger hide, so the font is released on every
        // exit through here.
        dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
        // Pauses the background music whenever the app resumes while this screen is set.
        Assets.instance.sound.back_music.pause();

    }

    @Override
    public void dispose() {
        // Only the font is owned here. The batch comes from StartGame, and the textures and sounds
        // come from Assets.
        font.dispose();
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        // Presses are not handled here; taps and drags reach tap and pan.
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        // Reads the pointer from Gdx.input instead of the x and y arguments, then converts screen
        // coordinates to world coordinates using the current camera position.
        camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
        System.out.println("X:: " + (touchPoint.x) + " Y:: " + touchPoint.y);
        // A box starts its level only if the touch is inside it and it is unlocked. A touch on a
        // locked box falls through to the later checks. For example, world point (1300, 420) lies
        // in box 0 (x 1288 to 1428, y 405 to 545), so level 1 starts.
        if (levelRect.get(0).getRect().contains(touchPoint.x, touchPoint.y) && levelRect.get(0).getIsUnlocked()) {
            if (pref.getSoundOn()) {
                Assets.instance.sound.click_sound.play();
            }
            // setScreen hides this screen, which disposes its font. The new GamePlayScreen
            // receives the level number, which is one more than the index.
            startGameObj.setScreen(new GamePlayScreen(startGameObj, 1));        //for level 1

        } else if (levelRect.get(1).getRect().contains(touchPoint.x, touchPoint.y) && levelRect.get(1).getIsUnlocked()) {
            if (pref.getSoundOn()) {
                Assets.instance.sound.click_sound.play();
            }
            startGameObj.setScreen(new GamePlayScreen(startGameObj, 2));        //for level 2

        } else if (levelRect.get(2).getRect().contains(touchPoint.x, touchPoint.y) && levelRect.get(2).getIsUnlocked()) {
            if (pref.getSoundOn()) {
                Assets.instance.sound.click_sound.play();
            }
            startGameObj.setScreen(new GamePlayScreen(startGameObj, 3));        //for level 3

        } else if (levelRect.get(3).getRect().contains(touchPoint.x, touchPoint.y) && levelRect.get(3).getIsUnlocked()) {
            if (pref.getSoundOn()) {
                Assets.instance.sound.click_sound.play();
            }
            startGameObj.setScreen(new GamePlayScreen(startGameObj, 4));        //for level 4

        } else if (levelRect.get(4).getRect().contains(touchPoint.x, touchPoint.y) && levelRect.get(4).getIsUnlocked()) {
            if (pref.getSoundOn()) {
                Assets.instance.sound.click_sound.play();
            }
            startGameObj.setScreen(new GamePlayScreen(startGameObj, 5));        //for level 5

        } else if (levelRect.get(5).getRect().contains(touchPoint.x, touchPoint.y) && levelRect.get(5).getIsUnlocked()) {
            if (pref.getSoundOn()) {
                Assets.instance.sound.click_sound.play();
            }
            startGameObj.setScreen(new GamePlayScreen(startGameObj, 6));        //for level 6

        } else if (levelRect.get(6).getRect().contains(touchPoint.x, touchPoint.y) && levelRect.get(6).getIsUnlocked()) {
            if (pref.getSoundOn()) {
                Assets.instance.sound.click_sound.play();
            }
            startGameObj.setScreen(new GamePlayScreen(startGameObj, 7));        //for level 7

        } else if (levelRect.get(7).getRect().contains(touchPoint.x, touchPoint.y) && levelRect.get(7).getIsUnlocked()) {
            if (pref.getSoundOn()) {
                Assets.instance.sound.click_sound.play();
            }
            startGameObj.setScreen(new GamePlayScreen(startGameObj, 8));        //for level 8

        } else if (levelRect.get(8).getRect().contains(touchPoint.x, touchPoint.y) && levelRect.get(8).getIsUnlocked()) {
            if (pref.getSoundOn()) {
                Assets.instance.sound.click_sound.play();
            }
            startGameObj.setScreen(new GamePlayScreen(startGameObj, 9));        //for level 9

        } else if (levelRect.get(9).getRect().contains(touchPoint.x, touchPoint.y) && levelRect.get(9).getIsUnlocked()) {
            if (pref.getSoundOn()) {
                Assets.instance.sound.click_sound.play();
            }
            startGameObj.setScreen(new GamePlayScreen(startGameObj, 10));        //for level 10

        } else if (levelRect.get(10).getRect().contains(touchPoint.x, touchPoint.y) && levelRect.get(10).getIsUnlocked()) {
            if (pref.getSoundOn()) {
                Assets.instance.sound.click_sound.play();
            }
            startGameObj.setScreen(new GamePlayScreen(startGameObj, 11));        //for level 11

        } else if (levelRect.get(11).getRect().contains(touchPoint.x, touchPoint.y) && levelRect.get(11).getIsUnlocked()) {
            if (pref.getSoundOn()) {
                Assets.instance.sound.click_sound.play();
            }
            startGameObj.setScreen(new GamePlayScreen(startGameObj, 12));        //for level 12

        } else if (levelRect.get(12).getRect().contains(touchPoint.x, touchPoint.y) && levelRect.get(12).getIsUnlocked()) {
            if (pref.getSoundOn()) {
                Assets.instance.sound.click_sound.play();
            }
            startGameObj.setScreen(new GamePlayScreen(startGameObj, 13));        //for level 13

        }
        // The chain goes on for levels 14 to 25, so where two boxes overlap only the first starts.
        else if (levelRect.get(13).getRect().contains(touchPoint.x, touchPoint.y) && levelRect.get(13).getIsUnlocked()) {
            if (pref.getSoundOn()) {
                Assets.instance.sound.click_sound.play();
            }
            startGameObj.setScreen(new GamePlayScreen(startGameObj, 14));        //for level 14

        } else if (levelRect.get(14).getRect().contains(touchPoint.x, touchPoint.y) && levelRect.get(14).getIsUnlocked()) {
            if (pref.getSoundOn()) {
                Assets.instance.sound.click_sound.play();
            }
            startGameObj.setScreen(new GamePlayScreen(startGameObj, 15));        //for level 15

        } else if (levelRect.get(15).getRect().contains(touchPoint.x, touchPoint.y) && levelRect.get(15).getIsUnlocked()) {
            if (pref.getSoundOn()) {
                Assets.instance.sound.click_sound.play();
            }
            startGameObj.setScreen(new GamePlayScreen(startGameObj, 16));        //for level 16

        } else if (levelRect.get(16).getRect().contains(touchPoint.x, touchPoint.y) && levelRect.get(16).getIsUnlocked()) {
            if (pref.getSoundOn()) {
                Assets.instance.sound.click_sound.play();
            }
            startGameObj.setScreen(new GamePlayScreen(startGameObj, 17));        //for level 17

        } else if (levelRect.get(17).getRect().contains(touchPoint.x, touchPoint.y) && levelRect.get(17).getIsUnlocked()) {
            if (pref.getSoundOn()) {
                Assets.instance.sound.click_sound.play();
            }
            startGameObj.setScreen(new GamePlayScreen(startGameObj, 18));        //for level 18

        } else if (levelRect.get(18).getRect().contains(touchPoint.x, touchPoint.y) && levelRect.get(18).getIsUnlocked()) {
            if (pref.getSoundOn()) {
                Assets.instance.sound.click_sound.play();
            }
            startGameObj.setScreen(new GamePlayScreen(startGameObj, 19));        //for level 19

        } else if (levelRect.get(19).getRect().contains(touchPoint.x, touchPoint.y) && levelRect.get(19).getIsUnlocked()) {
            if (pref.getSoundOn()) {
                Assets.instance.sound.click_sound.play();
            }
            startGameObj.setScreen(new GamePlayScreen(startGameObj, 20));        //for level 20

        } else if (levelRect.get(20).getRect().contains(touchPoint.x, touchPoint.y) && levelRect.get(20).getIsUnlocked()) {
            if (pref.getSoundOn()) {
                Assets.instance.sound.click_sound.play();
            }
            startGameObj.setScreen(new GamePlayScreen(startGameObj, 21));        //for level 21

        } else if (levelRect.get(21).getRect().contains(touchPoint.x, touchPoint.y) && levelRect.get(21).getIsUnlocked()) {
            if (pref.getSoundOn()) {
                Assets.instance.sound.click_sound.play();
            }
            startGameObj.setScreen(new GamePlayScreen(startGameObj, 22));        //for level 22

        } else if (levelRect.get(22).getRect().contains(touchPoint.x, touchPoint.y) && levelRect.get(22).getIsUnlocked()) {
            if (pref.getSoundOn()) {
                Assets.instance.sound.click_sound.play();
            }
            startGameObj.setScreen(new GamePlayScreen(startGameObj, 23));        //for level 23

        } else if (levelRect.get(23).getRect().contains(touchPoint.x, touchPoint.y) && levelRect.get(23).getIsUnlocked()) {
            if (pref.getSoundOn()) {
                Assets.instance.sound.click_sound.play();
            }
            startGameObj.setScreen(new GamePlayScreen(startGameObj, 24));        //for level 24

        } else if (levelRect.get(24).getRect().contains(touchPoint.x, touchPoint.y) && levelRect.get(24).getIsUnlocked()) {
            if (pref.getSoundOn()) {
                Assets.instance.sound.click_sound.play();
            }
            startGameObj.setScreen(new GamePlayScreen(startGameObj, 25));        //for level 25

        }
        // Returning false leaves the tap unconsumed.
        return false;
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        // Refreshes the frustum so the probe tests below use the current camera position.
        camera.update();
        // Stores the world position of the drag for update's debug print; the panning below uses
        // only deltaX and deltaY.
        camera.unproject(touchPoint.set(x, y, 0));
        // once a boundary point comes into view, push the camera back instead of panning
        if (!camera.frustum.pointInFrustum(camRightLimit) && !camera.frustum.pointInFrustum(camRightLimit2) && !camera.frustum.pointInFrustum(camRightLimit3)) {
            // Priority order: a visible right probe moves the camera 30 units left, then a visible
            // left probe moves it 30 right, then the top probe moves it 30 down, and the bottom
            // probe moves it 30 up. Only when no probe is visible does the drag apply. Each pan
            // event while a probe is visible pushes the camera back by 30 units rather than
            // panning, until the probe leaves the view.
            if (!camera.frustum.pointInFrustum(camLeftLimit) && !camera.frustum.pointInFrustum(camLeftLimit2) && !camera.frustum.pointInFrustum(camLeftLimit3)) {
                if (camera.frustum.pointInFrustum(camTopLimit)) {
                    camera.position.set(camera.position.x, camera.position.y - 30, 0);
                } else if (camera.frustum.pointInFrustum(camBotLimit)) {
                    camera.position.set(camera.position.x, camera.position.y + 30, 0);
                } else
                    camera.translate(-deltaX, deltaY);
            } else {
                camera.position.set(camera.position.x + 30, camera.position.y, 0);
            }
        } else {
            camera.position.set(camera.position.x - 30, camera.position.y, 0);
        }
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        // Zoom and pinch are ignored, so the camera's zoom never changes on this screen.
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
    public void pinchStop() {
    }

}
