/*
 * Runs one level of a grid puzzle in which laser beams are traced across cells, obstacles,
 * emitters, goals and player-placed mirrors and prisms until every goal reports itself activated.
 * The constructor reads the level's block of text and counts its cells. It then builds the grid
 * rectangles and the emitters' beams, registers itself as the libGDX gesture listener and traces
 * the beams once. The touch handlers share selection state in MirrorTouched, PrismTouched,
 * movableIndex, CurrentMirrorRect and their prism twins: touchDown picks a piece, pan drags it or
 * scrolls the camera, and tap or panStop rotates or drops it and then calls laserMirrorCollision
 * to retrace everything. update advances a timer by the frame delta after a solved level and eases
 * the camera home after an over-pan.
 */
package com.tortenia.treasurehunt.gamelogic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.tortenia.treasurehunt.Constants;
import com.tortenia.treasurehunt.Resolver;
import com.tortenia.treasurehunt.objects.Goal;
import com.tortenia.treasurehunt.objects.Laser;
import com.tortenia.treasurehunt.objects.LaserBeam;
import com.tortenia.treasurehunt.objects.LaserBeamCollection;
import com.tortenia.treasurehunt.objects.MirrorNode;
import com.tortenia.treasurehunt.objects.Prism;
import com.tortenia.treasurehunt.screens.GamePlayScreen;
import com.tortenia.treasurehunt.utils.Assets;
import com.tortenia.treasurehunt.utils.PreferenceTracker;

import java.util.ArrayList;

public class GameWorld implements GestureDetector.GestureListener {



    /**
     * Internal asset holding every level's grid; levelTextFileParsing reads the whole file on each
     * construction and cuts one level's block out of it by searching for the level number as text.
     */
    public final String GRID_FILE = "data/GridDesign.txt";
    /**
     * Obstacle cells, one Rectangle per obstacle character. The array is sized from obstacleCount
     * in the constructor and positioned by initGridRectangles, so its length must match the
     * obstacle characters in singleBlockMatrix.
     */
    public Rectangle obstacleRect[];
    /**
     * Free cells a piece may snap to, filled in scan order only by the two background characters.
     */
    Rectangle gridRect[];
    /**
     * Emitter cells. Entry n lines up with beams entry n because both are filled in the same scan,
     * and laserMirrorCollision uses this length to tell emitter beams from later ones.
     */
    Rectangle laserRect[];
    /**
     * Goals rebuilt by initGridRectangles. Each gets the same colour code, 1 to 4, as the emitters
     * in the matching case labels, and all must be activated for the level to end.
     */
    Array<Goal> goalNode;
    private FileHandle file;
    private String gridText;
    /**
     * Index into mirrorNode of the mirror picked by the last touchDown; it stays -10 until a
     * mirror has been picked.
     */
    private int movableIndex = -10;
    /**
     * Index into prismNode of the picked prism, -10 until one has been picked.
     */
    private int movableprismIndex = -10;
    /**
     * Layout cursor. initGridRectangles resets it to posX and posY and moves it one cell per
     * recognised character, so after layout it no longer marks the grid origin.
     */
    float gridBoxX;
    float gridBoxY;
    SpriteBatch batch;
    char asciivalue;
    int columns;
    int rows;
    float gridBoxWidth;
    float gridBoxHeight;
    /**
     * Zoom chosen by pinching. Touch handlers copy it into camera.zoom before unprojecting board
     * touches, and panStop sets it back to 1 after an over-pan.
     */
    public float zoomRatio;
    public int LEVEL_NO;
    private int goalCount;
    public boolean MirrorTouched;
    /**
     * zoomRatio as it stood at the last touchDown; zoom() multiplies it by the pinch ratio, so
     * each pinch scales from the zoom at its start instead of compounding per event.
     */
    float initialScale;
    /**
     * One rotation counter shared by every mirror; tap steps it 0, 90, 0, and initAll hands its
     * current value to newly built mirrors.
     */
    int rotateMirrorBy;
    private float time;
    OrthographicCamera camera;
    /**
     * Camera home at the frustum centre, and the target update eases the camera back to after an
     * over-pan.
     */
    private Vector3 startPostion;
    private Vector3 endPostion;
    private Vector3 camRightLimit;
    private Vector3 camLeftLimit;
    private Vector3 camTopLimit;
    private Vector3 camBotLimit;
    private Vector3 camRandomLimit;
    private PreferenceTracker pref;
    ArrayList<Laser> lasers;

    /**
     * Beams traced by laserMirrorCollision. The first laserRect.length entries are the emitters'
     * beams in the order initGridRectangles met them; any entries after those are dropped at the
     * start of every trace.
     */
    LaserBeamCollection beams;
    private Rectangle pauseBtn;
    Rectangle resetRect;

    /**
     * The current level's text block, rescanned by initGridRectangles on every layout, including
     * after a reset.
     */
    public String singleBlockMatrix;

    private float gridWidth;
    private float gridHeight;

    float gridCenterX;
    float gridCenterY;
    float screenMidX;
    float screenMidY;

    /**
     * Loop index shared by the constructor, initAll and initGridRectangles. Because it is a field,
     * one such loop must end before another starts; initAll only calls initGridRectangles after
     * its own loops are done.
     */
    int i;
    /**
     * rows times columns; gridBlocks is what is left once obstacle, emitter and goal cells are
     * taken away.
     */
    int totalBlocks;
    private int gridBlocks;

    int obstacleCount;
    int laserCount;
    boolean gridRectSet;
    boolean laserMirrorCollision;
    /**
     * Set only by laserMirrorCollision once every goal is activated; it stops touchDown from
     * picking pieces and starts the countdown in update.
     */
    public boolean LEVEL_COMPLETE;

    /**
     * Top-left cell origin after centering, fixed at construction. initGridRectangles restarts
     * every row from posX, and the drop bounds in setDeflectorsInGrid are measured from posX and
     * posY.
     */
    public final float posX;
    public final float posY;
    /**
     * Anchor points of the HUD mirror and prism slots, kept so panStop can put the HUD hit
     * rectangles back after a pan has shifted them.
     */
    Vector2 hUDMirrorPos;
    Vector2 hUDPrismPos;
    /**
     * Mirrors and prisms not yet in the grid; touchDown recounts them from each piece's inGrid
     * flag before using them.
     */
    int remainingMirror;
    int remainingPrism;

    /**
     * initialDistance minus distance of the latest pinch event: positive while the fingers close,
     * negative while they spread.
     */
    private float draggedInOut;
    /**
     * lerpBool asks update to ease the camera home; delta is the lerp fraction it uses.
     */
    private boolean lerpBool;
    private float delta;

    /**
     * Order matters here. levelTextFileParsing must run before the arrays are sized, because it
     * sets rows, columns, the obstacle, emitter and goal counts, and the mirror and prism totals.
     * posX and posY must be fixed before initAll lays cells out from them.
     */
    public GameWorld(SpriteBatch batch, int level) {
        this.batch = batch;
        zoomRatio = 1f;
        LEVEL_NO = level;
        gridBoxX = 0;
        gridBoxY = 0;


        // The parser adds to these counts instead of setting them, so they must start at zero;
        // goalCount starts at its default of zero.
        obstacleCount = 0;
        laserCount = 0;

        gridBoxWidth = 50f;
        gridBoxHeight = 50f;
        MirrorTouched = false;
        initialScale = 1f;
        rotateMirrorBy = 0;
        time = 0;
        // Centring the camera on the frustum makes world units match frustum units at zoom 1,
        // which is what the HUD rectangles below are given in.
        camera = new OrthographicCamera(GamePlayScreen.frustrumWidth, GamePlayScreen.frustrumHeight);
        camera.position.set((GamePlayScreen.frustrumWidth) / 2, (GamePlayScreen.frustrumHeight) / 2, 0f);
        camera.update();
        startPostion = new Vector3();
        endPostion = new Vector3();
        startPostion.set(camera.position);
        endPostion.set(startPostion);

        // Points outside the playfield. If panning brings any of them into view, panStop asks
        // update to ease the camera back; camLeftLimit, for example, sits 300 units left of x 0 at
        // mid-height.
        camRightLimit = new Vector3(1324, GamePlayScreen.frustrumHeight / 2, 0f);
        camLeftLimit = new Vector3(-300, GamePlayScreen.frustrumHeight / 2, 0f);
        camTopLimit = new Vector3(GamePlayScreen.frustrumWidth / 2, GamePlayScreen.frustrumHeight + 300, 0f);
        camBotLimit = new Vector3(GamePlayScreen.frustrumWidth / 2, -300, 0f);
        camRandomLimit = new Vector3(GamePlayScreen.frustrumWidth, -300, 0f);

        pref = new PreferenceTracker();

        lasers = new ArrayList<Laser>();


        beams = new LaserBeamCollection();
        // Hit areas in world coordinates. pan moves them along with the camera so they keep their
        // place in the view, and panStop restores these same values.
        pauseBtn = new Rectangle(GamePlayScreen.frustrumWidth - 170, GamePlayScreen.frustrumHeight - 150, 100, 100);
        resetRect = new Rectangle(GamePlayScreen.frustrumWidth - 150, 50, gridBoxWidth * 2, gridBoxHeight * 2);
        singleBlockMatrix = levelTextFileParsing(LEVEL_NO);
        gridWidth = columns * gridBoxWidth;
        gridHeight = rows * gridBoxHeight;
        // Centering: with 10 columns of 50 units, gridCenterX is 250, so gridBoxX becomes
        // screenMidX minus 250. screenMidX is the middle of the area left of the HUD strip, whose
        // width is the HUDRight region's width.
        gridCenterX = (columns * gridBoxWidth) / 2 + gridBoxX;
        gridCenterY = (rows * gridBoxHeight) / 2 + gridBoxY;
        screenMidX = (GamePlayScreen.frustrumWidth - Assets.instance.playScreen.HUDRight.getRegionWidth()) / 2;
        screenMidY = GamePlayScreen.frustrumHeight / 2;
        gridBoxX += (screenMidX - gridCenterX);
        // gridBoxY becomes the bottom edge of the top row, because rows are laid out downward.
        // With 8 rows gridCenterY is 200, so the top row's bottom edge is screenMidY + 150 and the
        // eighth row's bottom edge is screenMidY - 200.
        gridBoxY += (screenMidY + gridCenterY) - gridBoxWidth;
        totalBlocks = rows * columns;
        System.out.println("ROws:: " + rows + " colum : " + columns + " total Blocks : " + totalBlocks + " obscount " + obstacleCount + " lasercont " + laserCount + " goal cont " + goalCount);
        // Example: an 8 by 8 grid with 4 obstacles, 1 emitter and 2 goals leaves 64 - 7 = 57
        // entries for gridRect.
        gridBlocks = totalBlocks - obstacleCount - laserCount - goalCount;
        obstacleRect = new Rectangle[obstacleCount];
        for (i = 0; i < obstacleRect.length; i++) {
            obstacleRect[i] = new Rectangle();
        }
        System.out.println(gridBlocks);
        gridRect = new Rectangle[gridBlocks];
        for (i = 0; i < gridRect.length; i++) {
            gridRect[i] = new Rectangle();
        }
        laserRect = new Rectangle[laserCount];
        for (i = 0; i < laserRect.length; i++) {
            laserRect[i] = new Rectangle();
        }
        goalNode = new Array<Goal>();

        posX = gridBoxX;
        posY = gridBoxY;
        // Makes a GestureDetector wrapping this object the input processor; it turns raw touches
        // into the touchDown, tap, pan, panStop and zoom calls below.
        GestureDetector gestureDetector = new GestureDetector(this);
        Gdx.input.setInputProcessor(gestureDetector);
        // initAll builds the pieces and lays out the cells, and the first trace gives beams before
        // any touch arrives.
        initAll();
        laserMirrorCollision();
    }

    /**
     * Once the level is done, waits 2.5 seconds before switching screen state: GAME_COMPLETE after
     * level 25, otherwise LEVEL_COMPLETE. An ad is shown on even levels unless ad-free is set.
     */
    public void update() {

        if (LEVEL_COMPLETE) {
            time += Gdx.graphics.getDeltaTime();

            if (time > 2.5f) {
                if (GamePlayScreen.currentLevel == 25) {
                    GamePlayScreen.state = GamePlayScreen.GAME_COMPLETE;
                } else {
                    if (GamePlayScreen.currentLevel % 2 == 0 && Resolver.myActionResolver != null && !pref.getAdFree()) {
                        Resolver.myActionResolver.showAd(false);
                    }
                    GamePlayScreen.state = GamePlayScreen.LEVEL_COMPLETE;
                }


            }
        }

        // Each frame delta grows by the frame time and then loses 10 percent, so it settles near
        // nine frame times. At 0.016 s it runs 0.0144, 0.0274 and on toward 0.144. If a long frame
        // lifts it past 1, the else branch restarts it at 0 for that frame without lerping.
        if (lerpBool) {
            if (delta <= 1) {
                camera.position.lerp(startPostion, delta);
                delta += Gdx.graphics.getDeltaTime();
                delta *= 0.9f;
                System.out.println(delta);
            } else
                delta = 0;
            // Easing stops once each coordinate is within 2 units of startPostion.
            if (camera.position.epsilonEquals(startPostion, 2)) {
                lerpBool = false;
            }

        }
    }


    /**
     * Builds the pieces the level allows, mirrorRequired mirrors and prismRequired prisms, all
     * parked at (-500, -500), then lays out the grid. It runs from the constructor and, after
     * clearAll, on reset; it does not retrace the beams.
     */
    private void initAll() {
        remainingMirror = mirrorRequired;
        remainingPrism = prismRequired;
        hUDMirrorPos = new Vector2(GamePlayScreen.frustrumWidth - 170, GamePlayScreen.frustrumHeight - 300);
        hUDPrismPos = new Vector2(GamePlayScreen.frustrumWidth - 170, GamePlayScreen.frustrumHeight - 450);
        tempMirrorRect = new Rectangle(-500, -500, gridBoxWidth, gridBoxHeight);
        tempPrismRect = new Rectangle(-500, -500, gridBoxWidth, gridBoxHeight);
        CurrentMirrorRect = new Rectangle(-500, -500, gridBoxWidth, gridBoxHeight);
        CurrentPrismRect = new Rectangle(-500, -500, gridBoxWidth, gridBoxHeight);
        tempMirror = new MirrorNode(rotateMirrorBy, new Rectangle(-500, -500, gridBoxWidth, gridBoxHeight), new Rectangle(-500, -500, gridBoxWidth, gridBoxHeight));
        tempPrism = new Prism(new Rectangle(-500, -500, gridBoxWidth, gridBoxHeight), new Rectangle(-500, -500, gridBoxWidth, gridBoxHeight));
        // HUD hit areas are 2.5 cells square, 125 by 125 with 50-unit cells, offset from the HUD
        // anchors; panStop rebuilds them from the same numbers.
        HUDMirror = new Rectangle(hUDMirrorPos.x + 25, hUDMirrorPos.y + 25, gridBoxWidth * 2.5f, gridBoxHeight * 2.5f);
        HUDPrism = new Rectangle(hUDPrismPos.x + 10, hUDPrismPos.y - 10, gridBoxWidth * 2.5f, gridBoxHeight * 2.5f);
        mirrorNode = new Array<MirrorNode>();
        // Every new mirror has inGrid false, which touchDown counts as still waiting in the HUD.
        for (i = 0; i < mirrorRequired; i++) {
            mirrorNode.add(new MirrorNode(rotateMirrorBy, new Rectangle(-500, -500, gridBoxWidth, gridBoxHeight), new Rectangle(-500, -500, gridBoxWidth, gridBoxHeight)));
        }
        prismNode = new Array<Prism>();
        for (i = 0; i < prismRequired; i++) {
            prismNode.add(new Prism(new Rectangle(-500, -500, gridBoxWidth, gridBoxHeight), new Rectangle(-500, -500, gridBoxWidth, gridBoxHeight)));
        }
        initGridRectangles();
    }

    /**
     * Empties the lists that initGridRectangles appends to, so the following initAll does not
     * double the beams or goals. The obstacle, emitter and grid rectangles are reused and
     * overwritten in place.
     */
    private void clearAll() {
        remainingMirror = 0;
        remainingPrism = 0;
        lasers.clear();
        beams.clear();
        mirrorNode.clear();
        prismNode.clear();
        goalNode.clear();

    }

    /**
     * Walks singleBlockMatrix one character at a time. Each recognised character places a cell at
     * the cursor and moves the cursor one cell right, and a newline moves it one row down and back
     * to posX. Each emitter adds its rectangle to laserRect and a one-segment LaserBeam to beams,
     * in matching order.
     */
    private void initGridRectangles() {
        gridBoxX = posX;
        gridBoxY = posY;

        int gtemp = 0;
        int obstacleTemp = 0;
        // laserCount is recounted here so that it matches the beams just built, after a reset as
        // well.
        laserCount = 0;
        int lasertemp = 0;

        for (i = 0; i < singleBlockMatrix.length(); i++) {
            asciivalue = singleBlockMatrix.charAt(i);
            switch (asciivalue) {
                case Constants.BACKGROUND_GRID1:
                    // Both background characters make a free cell in gridRect, filled in scan
                    // order by gtemp.
                    gridRect[gtemp].set(gridBoxX, gridBoxY, gridBoxWidth, gridBoxHeight);
                    gridBoxX += gridBoxWidth;
                    gtemp++;
                    break;
                case Constants.BACKGROUND_GRID2:
                    gridRect[gtemp].set(gridBoxX, gridBoxY, gridBoxWidth, gridBoxHeight);
                    gridBoxX += gridBoxWidth;
                    gtemp++;
                    break;
                case Constants.OBSTACLE_LETTER:
                    obstacleRect[obstacleTemp].set(gridBoxX, gridBoxY, gridBoxWidth, gridBoxHeight);
                    gridBoxX += gridBoxWidth;
                    obstacleTemp++;
                    break;
                case Constants.LASER_RED:
                    laserRect[lasertemp++].set(gridBoxX, gridBoxY, gridBoxWidth, gridBoxHeight);
                    LaserBeam redBeam = new LaserBeam();
                    // The emitter cases differ only in the colour code and the direction passed to
                    // their first Laser. The code is 1 for the WHITE constants, 2 for RED, 3 for
                    // GREEN and 4 for BLUE, and the direction is 0, 90, 180 or 270. Each Laser is
                    // built from the cell's corner.
                    redBeam.add(new Laser(gridBoxX, gridBoxY, (short) 2, 0));
                    beams.add(redBeam);
                    gridBoxX += gridBoxWidth;
                    laserCount++;
                    break;
                case Constants.LASER_RED_90:
                    laserRect[lasertemp++].set(gridBoxX, gridBoxY, gridBoxWidth, gridBoxHeight);
                    LaserBeam red_90_Beam = new LaserBeam();
                    red_90_Beam.add(new Laser(gridBoxX, gridBoxY, (short) 2, 90));
                    beams.add(red_90_Beam);
                    gridBoxX += gridBoxWidth;
                    laserCount++;
                    break;
                case Constants.LASER_RED_180:
                    laserRect[lasertemp++].set(gridBoxX, gridBoxY, gridBoxWidth, gridBoxHeight);
                    LaserBeam red_180_Beam = new LaserBeam();
                    red_180_Beam.add(new Laser(gridBoxX, gridBoxY, (short) 2, 180));
                    beams.add(red_180_Beam);
                    gridBoxX += gridBoxWidth;
                    laserCount++;
                    break;
                case Constants.LASER_RED_270:
                    laserRect[lasertemp++].set(gridBoxX, gridBoxY, gridBoxWidth, gridBoxHeight);
                    LaserBeam red_270_Beam = new LaserBeam();
                    red_270_Beam.add(new Laser(gridBoxX, gridBoxY, (short) 2, 270));
                    beams.add(red_270_Beam);
                    gridBoxX += gridBoxWidth;
                    laserCount++;
                    break;
                case Constants.LASER_GREEN:
                    laserRect[lasertemp++].set(gridBoxX, gridBoxY, gridBoxWidth, gridBoxHeight);
                    LaserBeam greenBeam = new LaserBeam();
                    beams.add(greenBeam);
                    greenBeam.add(new Laser(gridBoxX, gridBoxY, (short) 3, 0));
                    gridBoxX += gridBoxWidth;
                    laserCount++;
                    break;
                case Constants.LASER_GREEN_90:
                    laserRect[lasertemp++].set(gridBoxX, gridBoxY, gridBoxWidth, gridBoxHeight);
                    LaserBeam green_90_Beam = new LaserBeam();
                    green_90_Beam.add(new Laser(gridBoxX, gridBoxY, (short) 3, 90));
                    beams.add(green_90_Beam);
                    gridBoxX += gridBoxWidth;
                    laserCount++;
                    break;
                case Constants.LASER_GREEN_180:
                    laserRect[lasertemp++].set(gridBoxX, gridBoxY, gridBoxWidth, gridBoxHeight);
                    LaserBeam green_180_Beam = new LaserBeam();
                    green_180_Beam.add(new Laser(gridBoxX, gridBoxY, (short) 3, 180));
                    beams.add(green_180_Beam);
                    gridBoxX += gridBoxWidth;
                    laserCount++;
                    break;
                case Constants.LASER_GREEN_270:
                    laserRect[lasertemp++].set(gridBoxX, gridBoxY, gridBoxWidth, gridBoxHeight);
                    LaserBeam green_270_Beam = new LaserBeam();
                    green_270_Beam.add(new Laser(gridBoxX, gridBoxY, (short) 3, 270));
                    beams.add(green_270_Beam);
                    gridBoxX += gridBoxWidth;
                    laserCount++;
                    break;
                case Constants.LASER_BLUE:
                    laserRect[lasertemp++].set(gridBoxX, gridBoxY, gridBoxWidth, gridBoxHeight);
                    LaserBeam blueBeam = new LaserBeam();
                    beams.add(blueBeam);
                    blueBeam.add(new Laser(gridBoxX, gridBoxY, (short) 4, 0));
                    gridBoxX += gridBoxWidth;
                    laserCount++;
                    break;
                case Constants.LASER_BLUE_90:
                    laserRect[lasertemp++].set(gridBoxX, gridBoxY, gridBoxWidth, gridBoxHeight);
                    LaserBeam blue_90_Beam = new LaserBeam();
                    blue_90_Beam.add(new Laser(gridBoxX, gridBoxY, (short) 4, 90));
                    beams.add(blue_90_Beam);
                    gridBoxX += gridBoxWidth;
                    laserCount++;
                    break;
                case Constants.LASER_BLUE_180:
                    laserRect[lasertemp++].set(gridBoxX, gridBoxY, gridBoxWidth, gridBoxHeight);
                    LaserBeam blue_180_Beam = new LaserBeam();
                    blue_180_Beam.add(new Laser(gridBoxX, gridBoxY, (short) 4, 180));
                    beams.add(blue_180_Beam);
                    gridBoxX += gridBoxWidth;
                    laserCount++;
                    break;
                case Constants.LASER_BLUE_270:
                    laserRect[lasertemp++].set(gridBoxX, gridBoxY, gridBoxWidth, gridBoxHeight);
                    LaserBeam blue_270_Beam = new LaserBeam();
                    blue_270_Beam.add(new Laser(gridBoxX, gridBoxY, (short) 4, 270));
                    beams.add(blue_270_Beam);
                    gridBoxX += gridBoxWidth;
                    laserCount++;
                    break;
                case Constants.LASER_WHITE:
                    laserRect[lasertemp++].set(gridBoxX, gridBoxY, gridBoxWidth, gridBoxHeight);
                    LaserBeam whiteBeam = new LaserBeam();
                    beams.add(whiteBeam);
                    whiteBeam.add(new Laser(gridBoxX, gridBoxY, (short) 1, 0));
                    gridBoxX += gridBoxWidth;
                    laserCount++;
                    break;
                case Constants.LASER_WHITE_90:
                    laserRect[lasertemp++].set(gridBoxX, gridBoxY, gridBoxWidth, gridBoxHeight);
                    LaserBeam white_90_Beam = new LaserBeam();
                    beams.add(white_90_Beam);
                    white_90_Beam.add(new Laser(gridBoxX, gridBoxY, (short) 1, 90));
                    gridBoxX += gridBoxWidth;
                    laserCount++;
                    break;
                case Constants.LASER_WHITE_180:
                    laserRect[lasertemp++].set(gridBoxX, gridBoxY, gridBoxWidth, gridBoxHeight);
                    LaserBeam white_180_Beam = new LaserBeam();
                    beams.add(white_180_Beam);
                    white_180_Beam.add(new Laser(gridBoxX, gridBoxY, (short) 1, 180));
                    gridBoxX += gridBoxWidth;
                    laserCount++;
                    break;
                case Constants.LASER_WHITE_270:
                    laserRect[lasertemp++].set(gridBoxX, gridBoxY, gridBoxWidth, gridBoxHeight);
                    LaserBeam white_270_Beam = new LaserBeam();
                    white_270_Beam.add(new Laser(gridBoxX, gridBoxY, (short) 1, 270));
                    beams.add(white_270_Beam);
                    gridBoxX += gridBoxWidth;
                    laserCount++;
                    break;
                case Constants.LASER_BLUE_GOAL:
                    // Goal rectangles pass height and then width; with square 50-unit cells this
                    // gives the same rectangle.
                    goalNode.add(new Goal((short) 4, new Rectangle(gridBoxX, gridBoxY, gridBoxHeight, gridBoxWidth), false));
                    gridBoxX += gridBoxWidth;
                    break;
                case Constants.LASER_GREEN_GOAL:
                    goalNode.add(new Goal((short) 3, new Rectangle(gridBoxX, gridBoxY, gridBoxHeight, gridBoxWidth), false));
                    gridBoxX += gridBoxWidth;
                    break;
                case Constants.LASER_RED_GOAL:
                    goalNode.add(new Goal((short) 2, new Rectangle(gridBoxX, gridBoxY, gridBoxHeight, gridBoxWidth), false));
                    gridBoxX += gridBoxWidth;
                    break;
                case Constants.LASER_WHITE_GOAL:
                    goalNode.add(new Goal((short) 1, new Rectangle(gridBoxX, gridBoxY, gridBoxHeight, gridBoxWidth), false));
                    gridBoxX += gridBoxWidth;
                    break;
                // A newline moves the cursor to the row below, back at posX. Characters that match
                // no case leave the cursor where it is.
                case '\n':
                    gridBoxY -= gridBoxHeight;
                    gridBoxX = posX;
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * Retraces every beam from scratch and then checks whether the level is solved. It drops the
     * later beams and resets goals and prism flags. It then tests each segment against every kind
     * of cell and piece, marks prisms reached by code-1 emitter beams, empties later beams that
     * start at an unmarked prism, and counts activated goals.
     */
    private void laserMirrorCollision() {
        int gtemp = 0;
        tempsize = beams.size();
        // Removing index laserRect.length over and over shifts the later beams down, so tempsize -
        // laserRect.length removals leave exactly the emitter beams. With 3 emitters and 5 beams,
        // index 3 is removed twice.
        for (int p = 0; p < tempsize - laserRect.length; p++) {
            beams.removeElementAt(laserRect.length);
        }
        for (int p = 0; p < goalNode.size; p++) {
            goalNode.get(p).setActivated(false);
        }
        for (int a = 0; a < prismNode.size; a++) {
            prismNode.get(a).setTouchedByLaser((short) -1);
        }
        // Both loops re-read size(), so beams or segments added to the collection during the pass
        // are traced in that same pass.
        for (int j = 0; j < beams.size(); j++) {
            LaserBeam laserBeam = beams.get(j);
            for (int k = 0; k < laserBeam.size(); k++) {
                Laser tempLaser = laserBeam.get(k);
                // Every segment is first reset to length 900; the hits below may shorten it or cut
                // off the segments after it.
                tempLaser.setLength(900);
                for (int p = 0; p < obstacleCount; p++) {
                    if (tempLaser.getRectangle().overlaps(obstacleRect[p])) {
                        obstacleLaserInteract(beams, j, k, p);

                    }
                }
                for (int p = 0; p < laserRect.length; p++) {
                    if (tempLaser.getRectangle().overlaps(laserRect[p])) {
                        // An emitter cell that contains the x, y corner of the segment's rectangle
                        // is skipped. Only emitter cells the segment reaches beyond that corner
                        // stop it, and mirrors and prisms below use the same test.
                        if (!laserRect[p].contains(tempLaser.getRectangle().x, tempLaser.getRectangle().y)) {
                            objectLaserInteract(beams, j, k, p);
                        }
                    }
                }
                for (int i = 0; i < mirrorNode.size; i++) {
                    if (tempLaser.getRectangle().overlaps(mirrorNode.get(i).getCurrentRect())) {
                        if (!mirrorNode.get(i).getCurrentRect().contains(tempLaser.getRectangle().x, tempLaser.getRectangle().y)) {
                            mirrorNode.get(i).mirrorLaserInteract(beams, j, k, i);
                        }
                    }
                }
                for (int p = 0; p < goalNode.size; p++) {
                    if (tempLaser.getRectangle().overlaps(goalNode.get(p).getGoalRect())) {
                        goalNode.get(p).goalLaserInteract(beams, j, k, p);
                    }
                }
                for (int x = 0; x < prismNode.size; x++) {
                    if (tempLaser.getRectangle().overlaps(prismNode.get(x).getCurrentRect())) {
                        if (!prismNode.get(x).getCurrentRect().contains(tempLaser.getRectangle().x, tempLaser.getRectangle().y)) {
                            prismNode.get(x).prismLaserInteract(beams, j, k, x);
                        }
                    }
                }
                // If the beam's first segment still measures 850 or more, every segment after k is
                // removed, leaving k + 1. With 4 segments and k = 1, two removeLast calls leave 2.
                if (beams.get(j).get(0).getLength() >= 850) {
                    for (; k < laserBeam.size() - 1; ) {
                        laserBeam.removeLast();
                    }
                }
            }
        }
        // Only emitter beams whose first segment has code 1 reach this check. Each of their
        // segments is stretched by 5 units for the overlap test and then restored, so a segment
        // that ends on a prism's edge still marks that prism with 0.
        for (int j = 0; j < laserRect.length; j++) {
            LaserBeam laserBeam = beams.get(j);
            if (laserBeam.get(0).getType() == 1) {
                for (int k = 0; k < laserBeam.size(); k++) {
                    Laser tempLaser = laserBeam.get(k);
                    tempLaser.setLength(tempLaser.getLength() + 5);
                    for (int x = 0; x < prismNode.size; x++) {
                        if (tempLaser.getRectangle().overlaps(prismNode.get(x).getCurrentRect())) {
                            prismNode.get(x).setTouchedByLaser((short) 0);
                        }
                    }
                    tempLaser.setLength(tempLaser.getLength() - 5);
                }
            }
        }

        // Later beams with a segment starting exactly at the corner of a prism still marked -1 are
        // emptied. The break only leaves the prism loop, and the emptied beam's size of 0 then
        // ends the segment loop.
        for (int m = laserRect.length; m < beams.size(); m++) {
            LaserBeam laserBeam = beams.get(m);
            for (int k = 0; k < laserBeam.size(); k++) {
                for (int x = 0; x < prismNode.size; x++) {
                    if (prismNode.get(x).getTouchedByLaser() == -1 && laserBeam.get(k).getInitialX() == prismNode.get(x).getCurrentRect().x && laserBeam.get(k).getInitialY() == prismNode.get(x).getCurrentRect().y) {
                        laserBeam.clear();
                        break;
                    }
                }
            }
        }
        // gtemp counts activated goals, and the level ends only when it reaches goalNode.size, so
        // a level without goals never completes here.
        for (int p = 0; p < goalNode.size; p++) {
            if (goalNode.get(p).getIsActivated()) {
                gtemp++;

                if (gtemp == goalNode.size) {
                    // Saved progress moves to the next level only if it is not already past this
                    // one, so replaying an earlier level leaves it as it was.
                    if (pref.getCurrentLevel() <= LEVEL_NO) {
                        pref.setCurrentLevel(LEVEL_NO + 1);
                    }
                    if (pref.getSoundOn()) {
                        Assets.instance.sound.level_sound.play();
                    }
                    LEVEL_COMPLETE = true;
                    return;

                }
            }
        }

    }

    /**
     * Stops segment k of beam j at emitter cell i. Later segments of that beam are removed, and
     * the segment's length is set from its start to the cell corner along its axis: x for
     * directions 0 and 180, y otherwise.
     */
    private void objectLaserInteract(LaserBeamCollection beams, int j, int k, int i) {
        LaserBeam beam = beams.get(j);
        Laser laser = beam.get(k);
        for (; k < beam.size() - 1; ) {
            beam.removeLast();
        }
        if (laser.getDirection() == 0 || laser.getDirection() == 180) {
            // Example: a horizontal segment starting at x 300 that meets a cell at x 500 gets 300
            // - 500 = -200, passed to setLength with its sign.
            laser.setLength(laser.getInitialX() - laserRect[i].x);
        } else {
            laser.setLength(laser.getInitialY() - laserRect[i].y);
        }

    }


    /**
     * Same stop as objectLaserInteract, measured to obstacle cell i instead of an emitter cell.
     */
    private void obstacleLaserInteract(LaserBeamCollection beams, int j, int k, int i) {
        LaserBeam beam = beams.get(j);
        Laser laser = beam.get(k);
        for (; k < beam.size() - 1; ) {
            beam.removeLast();
        }
        if (laser.getDirection() == 0 || laser.getDirection() == 180) {
            laser.setLength(laser.getInitialX() - obstacleRect[i].x);
        } else {
            laser.setLength(laser.getInitialY() - obstacleRect[i].y);
        }

    }

    /**
     * Sets the mirror and prism totals, reads the whole grid file and cuts out the text between
     * this level's number and the next level's number. It drops 3 characters at the start and 2 at
     * the end. It then takes rows and columns from the lines and adds every obstacle, emitter and
     * goal character to its count field.
     */
    public String levelTextFileParsing(int level) {
        levelDetails(level);
        file = Gdx.files.internal(GRID_FILE);
        gridText = file.readString();
        // indexOf returns the first place the digits occur anywhere in the file. If the next
        // number is not found, endIndex is -1 and substring throws, so even the last level needs a
        // following number in the file.
        int initalIndex = gridText.indexOf(String.valueOf(level));
        int endIndex = gridText.indexOf(String.valueOf(level + 1));
        String gridMatrix = gridText.substring(initalIndex + 3, endIndex - 2);
        String[] splitMatrix = gridMatrix.split("\\n");
        // The skip of 3 is fixed, so a two-digit label leaves one character more of its line at
        // the start of gridMatrix than a one-digit label does. For levels 10 and up the first
        // piece is therefore not a grid row, so columns come from the second piece and that first
        // piece is left out of rows.
        if (level < 10) {
            columns = splitMatrix[0].length() - 1;
            rows = splitMatrix.length;
        } else {
            columns = splitMatrix[1].length() - 1;
            rows = splitMatrix.length - 1;
        }
        // The scan covers all of gridMatrix, leftover label characters included, and adds to the
        // existing counts, which the constructor zeroed beforehand.
        for (int i = 0; i < gridMatrix.length(); i++) {

            if (gridMatrix.charAt(i) == Constants.OBSTACLE_LETTER) {
                obstacleCount++;
            }
            if (gridMatrix.charAt(i) == Constants.LASER_WHITE || gridMatrix.charAt(i) == Constants.LASER_WHITE_90 || gridMatrix.charAt(i) == Constants.LASER_WHITE_180 || gridMatrix.charAt(i) == Constants.LASER_WHITE_270 || gridMatrix.charAt(i) == Constants.LASER_BLUE || gridMatrix.charAt(i) == Constants.LASER_BLUE_90 || gridMatrix.charAt(i) == Constants.LASER_BLUE_180 || gridMatrix.charAt(i) == Constants.LASER_BLUE_270 || gridMatrix.charAt(i) == Constants.LASER_RED || gridMatrix.charAt(i) == Constants.LASER_RED_90 || gridMatrix.charAt(i) == Constants.LASER_RED_180 || gridMatrix.charAt(i) == Constants.LASER_RED_270 || gridMatrix.charAt(i) == Constants.LASER_GREEN || gridMatrix.charAt(i) == Constants.LASER_GREEN_90 || gridMatrix.charAt(i) == Constants.LASER_GREEN_180 || gridMatrix.charAt(i) == Constants.LASER_GREEN_270) {
                laserCount++;
            }
            if (gridMatrix.charAt(i) == Constants.LASER_BLUE_GOAL || gridMatrix.charAt(i) == Constants.LASER_GREEN_GOAL || gridMatrix.charAt(i) == Constants.LASER_RED_GOAL || gridMatrix.charAt(i) == Constants.LASER_WHITE_GOAL) {
                goalCount++;
            }

        }


        System.out.println(gridMatrix);
        return gridMatrix;
    }

    /**
     * Table of how many mirrors and prisms each of levels 1 to 25 allows; any other number leaves
     * both fields as they were, which is 0 on a fresh GameWorld.
     */
    public void levelDetails(int levelNo) {
        if (levelNo == 1) {
            mirrorRequired = 2;
            prismRequired = 0;
        } else if (levelNo == 2) {
            mirrorRequired = 5;
            prismRequired = 0;
        } else if (levelNo == 3) {
            mirrorRequired = 7;
            prismRequired = 0;
        } else if (levelNo == 4) {
            mirrorRequired = 3;
            prismRequired = 0;
        } else if (levelNo == 5) {
            mirrorRequired = 0;
            prismRequired = 1;
        } else if (levelNo == 6) {
            mirrorRequired = 3;
            prismRequired = 1;
        } else if (levelNo == 7) {
            mirrorRequired = 3;
            prismRequired = 1;
        } else if (levelNo == 8) {
            mirrorRequired = 3;
            prismRequired = 1;
        } else if (levelNo == 9) {
            mirrorRequired = 2;
            prismRequired = 1;
        } else if (levelNo == 10) {
            mirrorRequired = 5;
            prismRequired = 1;
        } else if (levelNo == 11) {
            mirrorRequired = 4;
            prismRequired = 1;
        } else if (levelNo == 12) {
            mirrorRequired = 4;
            prismRequired = 4;
        } else if (levelNo == 13) {
            mirrorRequired = 3;
            prismRequired = 0;
        } else if (levelNo == 14) {
            mirrorRequired = 4;
            prismRequired = 2;
        } else if (levelNo == 15) {
            mirrorRequired = 8;
            prismRequired = 1;
        } else if (levelNo == 16) {
            mirrorRequired = 4;
            prismRequired = 1;
        } else if (levelNo == 17) {
            mirrorRequired = 6;
            prismRequired = 1;
        } else if (levelNo == 18) {
            mirrorRequired = 7;
            prismRequired = 2;
        } else if (levelNo == 19) {
            mirrorRequired = 4;
            prismRequired = 2;
        } else if (levelNo == 20) {
            mirrorRequired = 2;
            prismRequired = 4;
        } else if (levelNo == 21) {
            mirrorRequired = 5;
            prismRequired = 1;
        } else if (levelNo == 22) {
            mirrorRequired = 10;
            prismRequired = 2;
        } else if (levelNo == 23) {
            mirrorRequired = 11;
            prismRequired = 2;
        } else if (levelNo == 24) {
            mirrorRequired = 6;
            prismRequired = 2;
        } else if (levelNo == 25) {
            mirrorRequired = 12;
            prismRequired = 2;
        }
    }


    /**
     * Beam count taken at the start of a trace, before the later beams are removed, so the removal
     * loop has a fixed bound.
     */
    private int tempsize;
    /**
     * The rectangle returned by getCurrentRect() of the mirror picked in touchDown. pan moves it,
     * and panStop and setDeflectorsInGrid snap it or send it back to the mirror's previous
     * rectangle.
     */
    public Rectangle CurrentMirrorRect;
    private Rectangle CurrentPrismRect;
    MirrorNode tempMirror;
    Prism tempPrism;
    Array<MirrorNode> mirrorNode;
    Array<Prism> prismNode;
    /**
     * Where the piece stood before its last snap, copied from getPreviousRect() just before that
     * value is overwritten.
     */
    private Rectangle tempMirrorRect;
    private Rectangle tempPrismRect;
    /**
     * HUD slots that new pieces are dragged out of, tested in world coordinates at zoom 1.
     */
    public Rectangle HUDMirror;
    public Rectangle HUDPrism;
    /**
     * Set by touchDown when a prism is picked and cleared by tap and panStop, like MirrorTouched.
     */
    private boolean PrismTouched;
    int prismRequired;
    int mirrorRequired;


    /**
     * Snaps the dragged piece to the free cell that holds its centre, and sends it back to its
     * previous rectangle if its corner is still outside the grid. A cell match also records the
     * snapped place as the piece's previous rectangle and marks it in the grid.
     */
    private void setDeflectorsInGrid() {
        for (int i = 0; i < gridRect.length; i++) {
            if (gridRect[i].contains(CurrentMirrorRect.x + CurrentMirrorRect.getWidth() / 2, CurrentMirrorRect.y + CurrentMirrorRect.getHeight() / 2)) {
                if (pref.getSoundOn()) {
                    Assets.instance.sound.place_sound.play();
                }
                CurrentMirrorRect.x = gridRect[i].x;
                CurrentMirrorRect.y = gridRect[i].y;
                tempMirrorRect.x = mirrorNode.get(movableIndex).getPreviousRect().x;
                tempMirrorRect.y = mirrorNode.get(movableIndex).getPreviousRect().y;
                mirrorNode.get(movableIndex).setPreviousRect(CurrentMirrorRect.x, CurrentMirrorRect.y);
                mirrorNode.get(movableIndex).setInGrid(true);
            } else if (gridRect[i].contains(CurrentPrismRect.x + CurrentPrismRect.getWidth() / 2, CurrentPrismRect.y + CurrentPrismRect.getHeight() / 2)) {
                CurrentPrismRect.x = gridRect[i].x;
                CurrentPrismRect.y = gridRect[i].y;
                tempPrismRect.x = prismNode.get(movableprismIndex).getPreviousRect().x;
                tempPrismRect.y = prismNode.get(movableprismIndex).getPreviousRect().y;
                prismNode.get(movableprismIndex).setPreviousRect(CurrentPrismRect.x, CurrentPrismRect.y);
                prismNode.get(movableprismIndex).setInGrid(true);
            }
        }
        if (mirrorRequired != 0) {
            // The test is on the corner, with half a cell of slack at the bottom and right. With
            // posX 100, 8 columns and 50-unit cells, x below 100 or above 100 + 400 - 25 = 475
            // sends the mirror back. The y test works the same way from posY down to posY -
            // gridHeight + 25.
            if (MirrorTouched && (CurrentMirrorRect.y < posY - gridHeight + gridBoxWidth / 2 || CurrentMirrorRect.y > posY || CurrentMirrorRect.x < posX || CurrentMirrorRect.x > posX + columns * gridBoxWidth - gridBoxWidth / 2)) {
                CurrentMirrorRect.x = mirrorNode.get(movableIndex).getPreviousRect().x;
                CurrentMirrorRect.y = mirrorNode.get(movableIndex).getPreviousRect().y;
            }
        }
        if (prismRequired != 0) {
            if (PrismTouched && (CurrentPrismRect.y < posY - gridHeight + gridBoxWidth / 2 || CurrentPrismRect.y > posY || CurrentPrismRect.x < posX || CurrentPrismRect.x > posX + columns * gridBoxWidth - gridBoxWidth / 2)) {
                CurrentPrismRect.x = prismNode.get(movableprismIndex).getPreviousRect().x;
                CurrentPrismRect.y = prismNode.get(movableprismIndex).getPreviousRect().y;
            }
        }

    }

    /**
     * Picks a piece at the start of a gesture. HUD slots and the pause and reset buttons are
     * tested at zoom 1 and pieces on the board at zoomRatio, so the touch point is unprojected
     * again whenever the zoom is switched. Nothing happens while the level is complete or the game
     * is not running.
     */
    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        if (GamePlayScreen.state == GamePlayScreen.GAME_RUNNING && !LEVEL_COMPLETE) {
            camera.zoom = 1f;
            camera.update();
            camera.unproject(GamePlayScreen.touchPoint.set(x, y, 0));
            initialScale = zoomRatio;
            // The remaining counts are rebuilt from each piece's inGrid flag, so drops made since
            // the last gesture are reflected.
            remainingMirror = 0;
            for (int i = 0; i < mirrorNode.size; i++) {
                if (mirrorNode.get(i).getInGrid() == false) {
                    remainingMirror++;
                }
            }
            remainingPrism = 0;
            for (int i = 0; i < prismNode.size; i++) {
                if (prismNode.get(i).getInGrid() == false) {
                    remainingPrism++;
                }
            }
            if (pauseBtn.contains(GamePlayScreen.touchPoint.x, GamePlayScreen.touchPoint.y)) {
                GamePlayScreen.state = GamePlayScreen.GAME_PAUSED;
            }
            // Reset rebuilds pieces and cells but does not retrace; the beams stay as
            // initGridRectangles left them until the next tap or panStop.
            if (resetRect.contains(GamePlayScreen.touchPoint.x, GamePlayScreen.touchPoint.y)) {
                clearAll();
                initAll();
            }
            if (HUDMirror.contains(GamePlayScreen.touchPoint.x, GamePlayScreen.touchPoint.y)) {
                if (remainingMirror != 0) {
                    MirrorTouched = true;
                    // The next piece handed out is index mirrorRequired - remainingMirror: with 5
                    // mirrors and 3 still in the HUD, it is mirror 2. Mirrors therefore leave the
                    // HUD in index order.
                    mirrorNode.get(mirrorRequired - remainingMirror).setCurrentRect(HUDMirror.x, HUDMirror.y, gridBoxWidth, gridBoxHeight);
                    CurrentMirrorRect = mirrorNode.get(mirrorRequired - remainingMirror).getCurrentRect();
                    movableIndex = mirrorRequired - remainingMirror;
                }
            } else {
                // A touch outside the HUD slot picks the lowest-indexed mirror whose rectangle
                // holds the touch point in zoomed coordinates.
                camera.zoom = zoomRatio;
                camera.update();
                camera.unproject(GamePlayScreen.touchPoint.set(x, y, 0));
                for (int i = 0; i < mirrorNode.size; i++) {
                    if (mirrorNode.get(i).getCurrentRect().contains(GamePlayScreen.touchPoint.x, GamePlayScreen.touchPoint.y)) {
                        MirrorTouched = true;
                        CurrentMirrorRect = mirrorNode.get(i).getCurrentRect();
                        movableIndex = i;
                        break;
                    }
                }
            }
            // The prism steps repeat the mirror steps. One touch can set both MirrorTouched and
            // PrismTouched, and pan then moves the mirror.
            camera.zoom = 1f;
            camera.update();
            camera.unproject(GamePlayScreen.touchPoint.set(x, y, 0));
            if (HUDPrism.contains(GamePlayScreen.touchPoint.x, GamePlayScreen.touchPoint.y)) {
                if (remainingPrism != 0) {
                    PrismTouched = true;
                    prismNode.get(prismRequired - remainingPrism).setCurrentRect(HUDPrism.x, HUDPrism.y, gridBoxWidth, gridBoxHeight);
                    CurrentPrismRect = prismNode.get(prismRequired - remainingPrism).getCurrentRect();
                    movableprismIndex = prismRequired - remainingPrism;
                }
            } else {
                camera.zoom = zoomRatio;
                camera.update();
                camera.unproject(GamePlayScreen.touchPoint.set(x, y, 0));
                for (int i = 0; i < prismNode.size; i++) {
                    if (prismNode.get(i).getCurrentRect().contains(GamePlayScreen.touchPoint.x, GamePlayScreen.touchPoint.y)) {
                        PrismTouched = true;
                        CurrentPrismRect = prismNode.get(i).getCurrentRect();
                        movableprismIndex = i;
                        break;
                    }
                }
            }
        }
        return false;
    }

    /**
     * GestureDetector calls this when a touch ends without a pan. A tap on the mirror picked by
     * touchDown rotates it, and every tap retraces the beams and ends the selection.
     */
    @Override

    public boolean tap(float x, float y, int count, int button) {
        if (GamePlayScreen.state == GamePlayScreen.GAME_RUNNING) {
            camera.zoom = zoomRatio;
            camera.update();
            camera.unproject(GamePlayScreen.touchPoint.set(x, y, 0));
            if (MirrorTouched && (mirrorNode.get(movableIndex).getCurrentRect().contains(GamePlayScreen.touchPoint.x, GamePlayScreen.touchPoint.y))) {

                if (pref.getSoundOn()) {
                    Assets.instance.sound.click_sound.play();
                }
                // From 0 a tap gives 90, and from 90 it gives 180, which wraps to 0. The counter
                // is not per mirror, so tapping a second mirror continues from whatever value the
                // first one left.
                rotateMirrorBy += 90;
                if (rotateMirrorBy == 180) {
                    rotateMirrorBy = 0;
                }
                mirrorNode.get(movableIndex).setRotaion(rotateMirrorBy);
            }
            // With a mirror selected and mirror 0 at 90, GameWorldRenderer's mirrorTouched flag is
            // raised; it is not lowered here.
            if (MirrorTouched) {
                if (mirrorNode.get(0).getRotaion() == 90) {
                    GameWorldRenderer.mirrorTouched = true;
                }
            }
            laserMirrorCollision();
            MirrorTouched = false;
            PrismTouched = false;
        }
        return false;
    }

    /**
     * Long presses, flings and pinch callbacks do nothing here; returning false reports them as
     * unhandled.
     */
    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        return false;
    }

    /**
     * Drags the selected piece under the finger or, with nothing selected, scrolls the camera.
     * Touches over the HUD strip at the right are ignored.
     */
    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        if (GamePlayScreen.state == GamePlayScreen.GAME_RUNNING) {
            camera.zoom = zoomRatio;
            camera.update();
            camera.unproject(GamePlayScreen.touchPoint.set(x, y, 0));
            if (GamePlayScreen.touchPoint.x < GamePlayScreen.frustrumWidth - Assets.instance.playScreen.HUDRight.getRegionWidth()) {
                if (!MirrorTouched && !PrismTouched) {
                    // Scrolling is only allowed when the grid has more than 8 rows and more than 8
                    // columns.
                    if (rows > 8 && columns > 8) {
                        // The HUD hit rectangles move by the same amount as the camera, so they
                        // keep their place in the view.
                        camera.translate(-deltaX, deltaY);
                        HUDMirror.setPosition(HUDMirror.x - deltaX, HUDMirror.y + deltaY);
                        HUDPrism.setPosition(HUDPrism.x - deltaX, HUDPrism.y + deltaY);
                        resetRect.setPosition(resetRect.x - deltaX, resetRect.y + deltaY);
                        pauseBtn.setPosition(pauseBtn.x - deltaX, pauseBtn.y + deltaY);
                    }

                } else {
                    // The piece's corner, not its centre, follows the touch point; panStop later
                    // tests the centre, 25 units up and right of it with 50-unit cells.
                    if (MirrorTouched) {
                        CurrentMirrorRect.set(GamePlayScreen.touchPoint.x, GamePlayScreen.touchPoint.y, CurrentMirrorRect.width, CurrentMirrorRect.height);
                    } else {
                        CurrentPrismRect.set(GamePlayScreen.touchPoint.x, GamePlayScreen.touchPoint.y, CurrentPrismRect.width, CurrentPrismRect.height);
                    }
                }
            }


        }
        return false;
    }

    /**
     * GestureDetector calls this when a pan ends. It first pulls the view back if it was scrolled
     * too far, then checks the drop. Landing on another piece, an obstacle, an emitter or a goal
     * sends the piece back to its previous rectangle; otherwise setDeflectorsInGrid snaps it.
     * Every path retraces the beams and clears the selection.
     */
    @Override
    public boolean panStop(float x, float y, int pointer, int button) {

        // The frustum is the one from the last camera.update(). When any limit point lies inside
        // it, the HUD rectangles and the zoom go back to their starting values and update eases
        // the camera to startPostion.
        if (camera.frustum.pointInFrustum(camRightLimit) || camera.frustum.pointInFrustum(camLeftLimit) || camera.frustum.pointInFrustum(camTopLimit) || camera.frustum.pointInFrustum(camBotLimit)||camera.frustum.pointInFrustum(camRandomLimit)) {
            lerpBool = true;
            pauseBtn.set(GamePlayScreen.frustrumWidth - 170, GamePlayScreen.frustrumHeight - 150, 100, 100);
            resetRect.set(GamePlayScreen.frustrumWidth - 150, 50, gridBoxWidth * 2, gridBoxHeight * 2);
            HUDMirror.set(hUDMirrorPos.x + 25, hUDMirrorPos.y + 25, gridBoxWidth * 2.5f, gridBoxHeight * 2.5f);
            HUDPrism.set(hUDPrismPos.x + 10, hUDPrismPos.y - 10, gridBoxWidth * 2.5f, gridBoxHeight * 2.5f);
            zoomRatio = 1f;

        }


        if (GamePlayScreen.state == GamePlayScreen.GAME_RUNNING) {
            camera.zoom = zoomRatio;
            camera.update();
            camera.unproject(GamePlayScreen.touchPoint.set(x, y, 0));


            // A drop is refused when the dragged mirror's rectangle contains the centre of another
            // mirror. With 50-unit cells, a mirror dropped at corner (110, 110) contains the
            // centre (125, 125) of a mirror at (100, 100) and is sent back.
            for (int p = 0; p < mirrorNode.size; p++) {
                if (MirrorTouched && p != movableIndex) {
                    Rectangle currentRect = mirrorNode.get(movableIndex).getCurrentRect();
                    float centerX = mirrorNode.get(p).getCurrentRect().x + mirrorNode.get(p).getCurrentRect().getWidth() / 2;
                    float centerY = mirrorNode.get(p).getCurrentRect().y + mirrorNode.get(p).getCurrentRect().getHeight() / 2;
                    if (currentRect.contains(centerX, centerY)) {
                        CurrentMirrorRect.x = mirrorNode.get(movableIndex).getPreviousRect().x;
                        CurrentMirrorRect.y = mirrorNode.get(movableIndex).getPreviousRect().y;
                        laserMirrorCollision();
                        MirrorTouched = false;
                        PrismTouched = false;
                        return false;
                    }
                }
            }
            for (int p = 0; p < prismNode.size; p++) {
                if (PrismTouched && p != movableprismIndex) {
                    Rectangle currentRect = prismNode.get(movableprismIndex).getCurrentRect();
                    float centerX = prismNode.get(p).getCurrentRect().x + prismNode.get(p).getCurrentRect().getWidth() / 2;
                    float centerY = prismNode.get(p).getCurrentRect().y + prismNode.get(p).getCurrentRect().getHeight() / 2;
                    if (currentRect.contains(centerX, centerY)) {
                        System.out.println("prism on prism");
                        CurrentPrismRect.x = prismNode.get(movableprismIndex).getPreviousRect().x;
                        CurrentPrismRect.y = prismNode.get(movableprismIndex).getPreviousRect().y;
                        laserMirrorCollision();
                        MirrorTouched = false;
                        PrismTouched = false;
                        return false;
                    }
                }
            }
            // The next two loops apply the same centre test between the dragged prism and every
            // mirror, and between the dragged mirror and every prism. The outer loops only single
            // out the selected index.
            for (int p = 0; p < prismNode.size; p++) {
                if (PrismTouched && p == movableprismIndex) {
                    for (int q = 0; q < mirrorNode.size; q++) {
                        Rectangle currentRect = prismNode.get(movableprismIndex).getCurrentRect();
                        float centerX = mirrorNode.get(q).getCurrentRect().x + mirrorNode.get(q).getCurrentRect().getWidth() / 2;
                        float centerY = mirrorNode.get(q).getCurrentRect().y + mirrorNode.get(q).getCurrentRect().getHeight() / 2;
                        if (currentRect.contains(centerX, centerY)) {
                            System.out.println("prism on mirror");
                            CurrentPrismRect.x = prismNode.get(movableprismIndex).getPreviousRect().x;
                            CurrentPrismRect.y = prismNode.get(movableprismIndex).getPreviousRect().y;
                            laserMirrorCollision();
                            MirrorTouched = false;
                            PrismTouched = false;
                            return false;
                        }
                    }
                }
            }

            for (int p = 0; p < mirrorNode.size; p++) {
                if (MirrorTouched && p == movableIndex) {
                    for (int q = 0; q < prismNode.size; q++) {
                        Rectangle currentRect = mirrorNode.get(movableIndex).getCurrentRect();
                        float centerX = prismNode.get(q).getCurrentRect().x + prismNode.get(q).getCurrentRect().getWidth() / 2;
                        float centerY = prismNode.get(q).getCurrentRect().y + prismNode.get(q).getCurrentRect().getHeight() / 2;
                        if (currentRect.contains(centerX, centerY)) {
                            CurrentMirrorRect.x = mirrorNode.get(movableIndex).getPreviousRect().x;
                            CurrentMirrorRect.y = mirrorNode.get(movableIndex).getPreviousRect().y;
                            laserMirrorCollision();
                            MirrorTouched = false;
                            PrismTouched = false;
                            return false;
                        }
                    }
                }
            }
            // Obstacles, emitters and goals are tested against the dragged rectangle's centre.
            // Each loop checks CurrentMirrorRect and CurrentPrismRect in turn, whichever piece was
            // moved.
            for (int i = 0; i < obstacleRect.length; i++) {
                if (obstacleRect[i].contains(CurrentMirrorRect.x + CurrentMirrorRect.getWidth() / 2, CurrentMirrorRect.y + CurrentMirrorRect.getHeight() / 2)) {
                    CurrentMirrorRect.x = mirrorNode.get(movableIndex).getPreviousRect().x;
                    CurrentMirrorRect.y = mirrorNode.get(movableIndex).getPreviousRect().y;
                    laserMirrorCollision();
                    MirrorTouched = false;
                    PrismTouched = false;
                    return false;
                }
                if (obstacleRect[i].contains(CurrentPrismRect.x + CurrentPrismRect.getWidth() / 2, CurrentPrismRect.y + CurrentPrismRect.getHeight() / 2)) {
                    CurrentPrismRect.x = prismNode.get(movableprismIndex).getPreviousRect().x;
                    CurrentPrismRect.y = prismNode.get(movableprismIndex).getPreviousRect().y;
                    laserMirrorCollision();
                    MirrorTouched = false;
                    PrismTouched = false;
                    return false;
                }

            }
            for (int i = 0; i < laserRect.length; i++) {
                if (laserRect[i].contains(CurrentMirrorRect.x + CurrentMirrorRect.getWidth() / 2, CurrentMirrorRect.y + CurrentMirrorRect.getHeight() / 2)) {
                    CurrentMirrorRect.x = mirrorNode.get(movableIndex).getPreviousRect().x;
                    CurrentMirrorRect.y = mirrorNode.get(movableIndex).getPreviousRect().y;
                    laserMirrorCollision();
                    MirrorTouched = false;
                    PrismTouched = false;
                    return false;
                }
                if (laserRect[i].contains(CurrentPrismRect.x + CurrentPrismRect.getWidth() / 2, CurrentPrismRect.y + CurrentPrismRect.getHeight() / 2)) {
                    CurrentPrismRect.x = prismNode.get(movableprismIndex).getPreviousRect().x;
                    CurrentPrismRect.y = prismNode.get(movableprismIndex).getPreviousRect().y;
                    laserMirrorCollision();
                    MirrorTouched = false;
                    PrismTouched = false;
                    return false;
                }
            }
            for (int i = 0; i < goalNode.size; i++) {
                if (goalNode.get(i).getGoalRect().contains(CurrentMirrorRect.x + CurrentMirrorRect.getWidth() / 2, CurrentMirrorRect.y + CurrentMirrorRect.getHeight() / 2)) {
                    CurrentMirrorRect.x = mirrorNode.get(movableIndex).getPreviousRect().x;
                    CurrentMirrorRect.y = mirrorNode.get(movableIndex).getPreviousRect().y;
                    laserMirrorCollision();
                    MirrorTouched = false;
                    PrismTouched = false;
                    return false;
                }
                if (goalNode.get(i).getGoalRect().contains(CurrentPrismRect.x + CurrentPrismRect.getWidth() / 2, CurrentPrismRect.y + CurrentPrismRect.getHeight() / 2)) {
                    CurrentPrismRect.x = prismNode.get(movableprismIndex).getPreviousRect().x;
                    CurrentPrismRect.y = prismNode.get(movableprismIndex).getPreviousRect().y;
                    laserMirrorCollision();
                    MirrorTouched = false;
                    PrismTouched = false;
                    return false;
                }
            }
            // Only a drop that passed every check above reaches the snapping step.
            setDeflectorsInGrid();
            // The renderer's mirrorPlaced and prismPlaced flags rise once piece 0 of that kind is
            // in the grid.
            if (MirrorTouched) {
                if (mirrorNode.get(0).getInGrid() == true) {
                    GameWorldRenderer.mirrorPlaced = true;
                }
            }
            if (PrismTouched) {
                if (prismNode.get(0).getInGrid() == true) {
                    GameWorldRenderer.prismPlaced = true;
                }
            }
            // Retracing after the snap makes the beams follow the new position before the
            // selection ends.
            laserMirrorCollision();
            MirrorTouched = false;
            PrismTouched = false;

        }
        return false;
    }

    /**
     * Turns a pinch into zoomRatio without touching the camera; the next handler copies it into
     * camera.zoom. Between 0.7312 and 1.3 the value follows the pinch freely, and outside that
     * range it only follows a pinch heading back toward it.
     */
    @Override
    public boolean zoom(float initialDistance, float distance) {
        if (GamePlayScreen.state == GamePlayScreen.GAME_RUNNING) {
            // Spreading the fingers makes distance exceed initialDistance, so ratio drops below 1
            // and the view zooms in. From initialScale 1, a pinch from 200 to 250 gives 0.8.
            float ratio = initialDistance / distance;
            draggedInOut = initialDistance - distance;
            if (zoomRatio <= 1.3 && zoomRatio >= 0.7312)
                zoomRatio = initialScale * ratio;
            // Above 1.3 only spreading, where draggedInOut is below 0, is applied, and below
            // 0.7312 only closing. One event can carry the value past a bound, but later events in
            // the same direction cannot push it further.
            if (zoomRatio >= 1.3 && draggedInOut < 0)
                zoomRatio = initialScale * ratio;
            if (zoomRatio <= 0.7312 && draggedInOut > 0)
                zoomRatio = initialScale * ratio;

        }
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
