/*
 * Central asset registry for the game, built on a libGDX AssetManager and exposed as one shared
 * instance. init() creates the manager and queues every texture, atlas, font, music and sound
 * path. The caller must then let the manager finish loading before calling getLoadedAssests(),
 * because each holder's constructor pulls finished assets with get(), which throws for anything
 * not yet loaded. The holder classes are inner (non-static) classes, so they share the outer
 * manager and path constants. They cache regions, fonts, sounds and animations as fields, and
 * several release their paths through unload() when disposed, while disposing the outer object
 * disposes the whole manager.
 */
package com.tortenia.treasurehunt.utils;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;

public class Assets implements Disposable {

    /**
     * Eager singleton; the private constructor keeps other code from creating a second registry
     * with its own manager.
     */
    public static final Assets instance = new Assets();

    /**
     * Null until init() runs, so every load, get and holder constructor depends on init() having
     * been called first.
     */
    public AssetManager assetManager;


    //-------------------------------------
    // Assets Pack Objects

    public AssestPlayScreen playScreen;
    /**
     * Holder fields stay null until getLoadedAssests() builds them, so screens reading them
     * earlier see null.
     */
    public AssetLaser laser;


    public AssetMainMenuScreen mainMenu;
    public AssetLevelScreen levelScreen;
    public AssetDialogue dialogue;
    public AssetSound sound;
    public AssetStory story;

    //---------------------------------------//
    // Texture Atlas Pack Path //

    private final String GRID_ELEMENTS = "data/gridElements/block.txt";
    /**
     * Each path string is the key for load, get and unload alike, resolved by the default internal
     * file resolver; .txt paths are loaded as TextureAtlas packs and .fnt paths as BitmapFont.
     */
    private final String LEVEL_ELEMENTS = "data/levelScreenElements/level.txt";
    private final String LEVEL_BACKGROUND = "data/levelScreenElements/level_bg.jpg";
    private final String LASER_ELEMENTS = "data/gridElements/laser.txt";
    private final String HUD_ELEMENTS = "data/hudElements/water.txt";
    private final String PLAY_BACKGROUND = "data/hudElements/water_background.jpg";
    private final String MAINMENU_BACKGROUND = "data/mainMenuElements/menu_background.jpg";
    private final String MAINMENU_ELEMENTS = "data/mainMenuElements/menu.txt";
    private final String DIALOUGE_ELEMENTS = "data/dialogue/dialog.txt";
    private final String DIALOUGE_BACKGROUND = "data/dialogue/dialog_background.jpg";
    private final String FIRE_BACKGROUND = "data/hudElements/fire_background.jpg";
    private final String FONTS = "data/fonts/stat.fnt";
    private final String LEVEL_FONT = "data/fonts/level.fnt";
    private final String INGAME_FONT = "data/fonts/dialog.fnt";
    /**
     * Despite the text-like name, this path is loaded as a TextureAtlas, not read as plain text.
     */
    private final String CREDIT_TEXT = "data/dialogue/credit.txt";
    private final String HELP_ELEMENTS = "data/hudElements/help_text.txt";
    private final String GOOGLE_SERVICE = "data/mainMenuElements/google_service.jpg";
    private final String STORY_BG = "data/story/story_bg.jpg";
    private final String STORY_TEXT = "data/story/story.txt";

////////////////////////////////SOUNDS//////////////////////////////

    private final String MUSIC = "data/sound/bg.ogg";
    /**
     * MUSIC is loaded as streamed Music, the rest as Sound effects held fully in memory.
     */
    private final String CLICK_SOUND = "data/sound/click.ogg";
    private final String PLACE_SOUND = "data/sound/placing.ogg";
    private final String LEVEL_SOUND = "data/sound/level_up.ogg";
    private final String MATCH_SOUND = "data/sound/match.ogg";

    private Assets() {
    }

    /**
     * Only queues work, so no asset is usable until the manager reports that loading has finished.
     */
    public void init() {
        assetManager = new AssetManager();

        loadAssests();
    }

    /**
     * Only queues requests; AssetManager reads them as update() or finishLoading() is called.
     * Loading a path that is already loaded adds a reference instead of a second copy.
     */
    public void loadAssests() {

        assetManager.load(PLAY_BACKGROUND, Texture.class);
        assetManager.load(MAINMENU_BACKGROUND, Texture.class);
        assetManager.load(MAINMENU_ELEMENTS, TextureAtlas.class);
        assetManager.load(LEVEL_BACKGROUND, Texture.class);
        assetManager.load(LEVEL_ELEMENTS, TextureAtlas.class);
        assetManager.load(CREDIT_TEXT, TextureAtlas.class);
        assetManager.load(DIALOUGE_ELEMENTS, TextureAtlas.class);
        assetManager.load(DIALOUGE_BACKGROUND, Texture.class);
        assetManager.load(FONTS, BitmapFont.class);
        assetManager.load(INGAME_FONT, BitmapFont.class);
        assetManager.load(LEVEL_FONT, BitmapFont.class);
        assetManager.load(FIRE_BACKGROUND, Texture.class);
        assetManager.load(HELP_ELEMENTS, TextureAtlas.class);
        assetManager.load(GOOGLE_SERVICE, Texture.class);

        assetManager.load(MUSIC, Music.class);
        assetManager.load(LEVEL_SOUND, Sound.class);
        assetManager.load(CLICK_SOUND, Sound.class);
        assetManager.load(PLACE_SOUND, Sound.class);
        assetManager.load(MATCH_SOUND, Sound.class);

        assetManager.load(STORY_BG, Texture.class);
        assetManager.load(STORY_TEXT, TextureAtlas.class);

        // These three atlases go through the helper below, which has the same effect as the direct
        // load calls above.
        loadTextureAtlas(LASER_ELEMENTS);
        loadTextureAtlas(GRID_ELEMENTS);
        loadTextureAtlas(HUD_ELEMENTS);

    }

    /**
     * Queues one Texture by path and returns before the file is read.
     */
    public void loadTexture(String fileName) {

        assetManager.load(fileName, Texture.class);

    }

    /**
     * Queues one TextureAtlas by path; the atlas becomes available through get() only after
     * loading finishes.
     */
    public void loadTextureAtlas(String fileName) {

        assetManager.load(fileName, TextureAtlas.class);

    }

    /**
     * Returns nothing and builds every holder from already loaded assets, so it must run after the
     * queue from loadAssests() completes. The laser, main-menu and level holders call load() in
     * their constructors, so each call here adds one more reference to their paths.
     */
    public void getLoadedAssests() {

        playScreen = new AssestPlayScreen();
        laser = new AssetLaser();
        mainMenu = new AssetMainMenuScreen();
        levelScreen = new AssetLevelScreen();
        dialogue = new AssetDialogue();
        sound = new AssetSound();
        story = new AssetStory();

    }

    /**
     * Holds the play-screen grid, HUD and help graphics plus the stat font; every field comes from
     * assets queued by loadAssests(), so building it issues no new load.
     */
    public class AssestPlayScreen implements Disposable {

        private final TextureAtlas gridElements;

        private final TextureAtlas HUDElements;

        public final Texture Background;

        public final Texture FireBackground;

        private final TextureAtlas HelpElements;

        public final BitmapFont font;

        /**
         * Names ending in _red map to atlas entries with a trailing 1, e.g. red_goal_red is
         * "redcircle1"; findRegion returns null for a name the atlas lacks, and that null is
         * stored as is.
         */
        public final AtlasRegion mirror, obstacle, obstacle_red, block1, block2, block3, block4, sider, red_glow, blue_glow,
                green_glow, white_glow, red_glow_red, blue_glow_red, green_glow_red, white_glow_red, laser_initial, prism,
                white_goal, red_goal, blue_goal, green_goal, white_goal_red, red_goal_red, blue_goal_red, green_goal_red, HUDRight, HUDFire;

        // Help Texture Region
        public final AtlasRegion drag, finger, tap, prismHelp, completed, color_text;

        public AssestPlayScreen() {

            // Each get() uses the exact path passed to load(), and the returned type is inferred
            // from the field being assigned.
            gridElements = assetManager.get(GRID_ELEMENTS);

            HUDElements = assetManager.get(HUD_ELEMENTS);

            Background = assetManager.get(PLAY_BACKGROUND);

            FireBackground = assetManager.get(FIRE_BACKGROUND);

            HelpElements = assetManager.get(HELP_ELEMENTS);

            font = assetManager.get(FONTS);

            // Linear filtering on the font page and both backgrounds smooths them when they are
            // drawn at a size other than their pixel size; textures without this call keep the
            // default filter.
            font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

            Background.setFilter(TextureFilter.Linear, TextureFilter.Linear);

            FireBackground.setFilter(TextureFilter.Linear, TextureFilter.Linear);

            // Store Region Names Here
            mirror = gridElements.findRegion("mirror");
            obstacle = gridElements.findRegion("obstacle");
            obstacle_red = gridElements.findRegion("obstacle1");
            block1 = gridElements.findRegion("gridbg1");
            block2 = gridElements.findRegion("gridbg2");
            block3 = gridElements.findRegion("gridbg3");
            block4 = gridElements.findRegion("gridbg4");
            sider = gridElements.findRegion("sider");
            red_glow = gridElements.findRegion("redcircle_glow");
            blue_glow = gridElements.findRegion("bluecircle_glow");
            green_glow = gridElements.findRegion("greencircle_glow");
            white_glow = gridElements.findRegion("whitecircle_glow");
            red_glow_red = gridElements.findRegion("redcircle_glow1");
            blue_glow_red = gridElements.findRegion("bluecircle_glow1");
            green_glow_red = gridElements.findRegion("greencircle_glow1");
            white_glow_red = gridElements.findRegion("whitecircle_glow1");
            laser_initial = gridElements.findRegion("white_box");
            prism = gridElements.findRegion("prism");
            white_goal = gridElements.findRegion("whitecircle");
            red_goal = gridElements.findRegion("redcircle");
            blue_goal = gridElements.findRegion("bluecircle");
            green_goal = gridElements.findRegion("greencircle");
            white_goal_red = gridElements.findRegion("whitecircle1");
            red_goal_red = gridElements.findRegion("redcircle1");
            blue_goal_red = gridElements.findRegion("bluecircle1");
            green_goal_red = gridElements.findRegion("greencircle1");
            // The HUD atlas supplies only these two right-side panels.
            HUDRight = HUDElements.findRegion("water_right");
            HUDFire = HUDElements.findRegion("fire_right");

            drag = HelpElements.findRegion("arrow");
            finger = HelpElements.findRegion("finger");
            tap = HelpElements.findRegion("TAP");
            prismHelp = HelpElements.findRegion("prism_split");
            completed = HelpElements.findRegion("complete");
            color_text = HelpElements.findRegion("use_mirror");
        }

        /**
         * Queues the grid and HUD atlases again after dispose() has released them; get() on them
         * works only once that loading completes.
         */
        public void load() {

            assetManager.load(GRID_ELEMENTS, TextureAtlas.class);
            assetManager.load(HUD_ELEMENTS, TextureAtlas.class);

        }

        @Override
        public void dispose() {

            // unload() drops one reference, and the atlas is freed only when its count reaches
            // zero, after which this holder's regions must not be drawn.
            assetManager.unload(GRID_ELEMENTS);

            assetManager.unload(HUD_ELEMENTS);

        }

    }

    /**
     * Holds the laser atlas and its start, middle and end pieces in two variants, suffixed O and B
     * after the atlas names "-o" and "-b".
     */
    public class AssetLaser implements Disposable {
        public final TextureAtlas lasers;
        public final AtlasRegion startO, startB, endO, endB, midO, midB;

        public AssetLaser() {

            // get() right after load() succeeds only because loadAssests() has already loaded this
            // atlas; the extra load() just adds one more reference.
            assetManager.load(LASER_ELEMENTS, TextureAtlas.class);
            lasers = assetManager.get(LASER_ELEMENTS);

            startO = lasers.findRegion("start-o");
            startB = lasers.findRegion("start-b");
            endO = lasers.findRegion("end-o");
            endB = lasers.findRegion("end-b");
            midO = lasers.findRegion("mid-o");
            midB = lasers.findRegion("mid-b");
        }

        @Override
        public void dispose() {
            assetManager.unload(LASER_ELEMENTS);


        }
    }

    /**
     * Main-menu holder; it queues its own three paths before reading them and relies on
     * loadAssests() having loaded them already, so get() succeeds at once.
     */
    public class AssetMainMenuScreen implements Disposable {

        private final TextureAtlas menu;

        public final Texture menuBg, googleService;

        public TextureRegion mainMenuBg;

        public AtlasRegion playBtn, backRays, flyingDots, playCircle, soundOn, soundOff, later, buy, adBtn;

        /**
         * Two frames at 0.7 s each give a 1.4 s cycle; the -1 index asks the atlas for the frame
         * stored without an index number.
         */
        public Animation<TextureRegion> glowingEyes;

        /**
         * The repeated load() calls add references to assets that are already loaded. dispose()
         * releases all three.
         */
        public AssetMainMenuScreen() {

            assetManager.load(MAINMENU_BACKGROUND, Texture.class);
            assetManager.load(MAINMENU_ELEMENTS, TextureAtlas.class);
            assetManager.load(GOOGLE_SERVICE, Texture.class);

            menu = assetManager.get(MAINMENU_ELEMENTS);
            menuBg = assetManager.get(MAINMENU_BACKGROUND);
            menuBg.setFilter(TextureFilter.Linear, TextureFilter.Linear);

            googleService = assetManager.get(GOOGLE_SERVICE);
            googleService.setFilter(TextureFilter.Linear, TextureFilter.Linear);

            // Region starting at x 0, y 342 in texel coordinates from the top-left, 1024 wide and
            // 682 tall, so its last row is 342 + 682 - 1 = 1023.
            mainMenuBg = new TextureRegion(menuBg, 0, 342, 1024, 682);

            // Finding Texture Region
            playBtn = menu.findRegion("play");
            backRays = menu.findRegion("rays");
            flyingDots = menu.findRegion("dot");
            playCircle = menu.findRegion("play_circle");
            soundOn = menu.findRegion("SOUND");
            soundOff = menu.findRegion("MUTE");
            later = menu.findRegion("later_text");
            buy = menu.findRegion("buy_text");
            adBtn = menu.findRegion("removead_btn");

            // Animation
            glowingEyes = new Animation<TextureRegion>(0.700f, menu.findRegion("eyes", -1), menu.findRegion("eyes1", -1));

        }

        @Override
        public void dispose() {

            assetManager.unload(MAINMENU_BACKGROUND);
            assetManager.unload(MAINMENU_ELEMENTS);
            assetManager.unload(GOOGLE_SERVICE);

        }

    }

    /**
     * Level-select holder; like the main-menu holder it adds its own references with load() before
     * get(), and its dispose() removes those two.
     */
    public class AssetLevelScreen implements Disposable {

        private final Texture levelBg;
        private final TextureAtlas level;

        public TextureRegion levelScreenBg;

        public AtlasRegion greenPyramid, green_number, smoke;

        /**
         * Four frames at 0.2 s each give a 0.8 s cycle, again using the unindexed frame of each
         * name.
         */
        public Animation<TextureRegion> fireAnimation;

        public AssetLevelScreen() {

            assetManager.load(LEVEL_BACKGROUND, Texture.class);
            assetManager.load(LEVEL_ELEMENTS, TextureAtlas.class);

            levelBg = assetManager.get(LEVEL_BACKGROUND);
            levelBg.setFilter(TextureFilter.Linear, TextureFilter.Linear);

            level = assetManager.get(LEVEL_ELEMENTS);

            // Covers texels 0 to 1023 on both axes, a 1024 by 1024 square from the top-left
            // corner.
            levelScreenBg = new TextureRegion(levelBg, 0, 0, 1024, 1024);

            // Finding TextureRegion

            greenPyramid = level.findRegion("greenpyramid");
            green_number = level.findRegion("green_number");
            smoke = level.findRegion("smoke");

            // Animation
            fireAnimation = new Animation<TextureRegion>(0.200f, level.findRegion("fire1", -1), level.findRegion("fire2", -1),
                    level.findRegion("fire3", -1), level.findRegion("fire4", -1));

        }

        @Override
        public void dispose() {

            // With one reference from loadAssests() and one from the constructor, each count goes
            // from 2 to 1 here, so the texture and atlas stay loaded.
            assetManager.unload(LEVEL_BACKGROUND);
            assetManager.unload(LEVEL_ELEMENTS);

        }

    }

    /**
     * Dialogue holder for the pause, game-over, completion, stats and credit panels plus the
     * in-game and level fonts; all of it is read without new load() calls.
     */
    public class AssetDialogue implements Disposable {

        private final TextureAtlas dialogueElements;

        public final Texture dialogueBg;

        private final TextureAtlas creditElements;

        public final BitmapFont ingameFont;

        public final BitmapFont levelFont;

        // AtlasRegion
        public final AtlasRegion game_over, game_completed, game_paused, next, resume, retry, menu, gamesPlayed,
                timePlayed, levelCompeleted, comingSoon, creditText, stats, levelNo;

        public AssetDialogue() {

            dialogueElements = assetManager.get(DIALOUGE_ELEMENTS);

            dialogueBg = assetManager.get(DIALOUGE_BACKGROUND);

            dialogueBg.setFilter(TextureFilter.Linear, TextureFilter.Linear);

            ingameFont = assetManager.get(INGAME_FONT);

            ingameFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

            levelFont = assetManager.get(LEVEL_FONT);

            levelFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

            // The credit atlas supplies only the credit_text region; every other region here comes
            // from the dialogue atlas.
            creditElements = assetManager.get(CREDIT_TEXT);
            // Atlas Regions

            game_over = dialogueElements.findRegion("game_over");
            game_completed = dialogueElements.findRegion("completed");
            game_paused = dialogueElements.findRegion("paused");
            next = dialogueElements.findRegion("next");
            resume = dialogueElements.findRegion("resume");
            retry = dialogueElements.findRegion("retry");
            menu = dialogueElements.findRegion("menu");
            gamesPlayed = dialogueElements.findRegion("gameplayed");
            timePlayed = dialogueElements.findRegion("timespent");
            levelCompeleted = dialogueElements.findRegion("levelcompleted");
            comingSoon = dialogueElements.findRegion("coming_soon");
            creditText = creditElements.findRegion("credit_text");

            stats = dialogueElements.findRegion("stats");
            levelNo = dialogueElements.findRegion("level_bar");

        }

        /**
         * Re-queues the dialogue atlas and background after dispose(); the fonts and credit atlas
         * are not part of this pair.
         */
        public void load() {

            assetManager.load(DIALOUGE_ELEMENTS, TextureAtlas.class);
            assetManager.load(DIALOUGE_BACKGROUND, Texture.class);

        }

        @Override
        public void dispose() {

            // Only the atlas and background references are dropped; the fonts and credit atlas
            // keep theirs until the manager itself is disposed.
            assetManager.unload(DIALOUGE_ELEMENTS);
            assetManager.unload(DIALOUGE_BACKGROUND);

        }

    }

    /**
     * Sound holder; the music is set to loop at full volume, 1 on the 0 to 1 scale, before any
     * screen plays it.
     */
    public class AssetSound implements Disposable {

        public final Music back_music;
        public final Sound place_sound, click_sound, level_sound, match_sound;

        public AssetSound() {

            back_music = assetManager.get(MUSIC);
            back_music.setLooping(true);
            back_music.setVolume(1);

            place_sound = assetManager.get(PLACE_SOUND);
            click_sound = assetManager.get(CLICK_SOUND);
            // Sets volume 0.2 on the sound instance whose id is 0; Sound instance ids come from
            // play().
            click_sound.setVolume(0, 0.2f);
            level_sound = assetManager.get(LEVEL_SOUND);
            match_sound = assetManager.get(MATCH_SOUND);

        }

        @Override
        public void dispose() {


        }
    }

    /**
     * Story holder with a background, four frames and two text panels; storyText2 and storyText3
     * map to atlas names story_text1 and story_text2.
     */
    public class AssetStory implements Disposable {

        public final Texture story_bg;
        private final TextureAtlas story_text;

        public final AtlasRegion story1, story2, story3, story4, storyText2, storyText3;

        public AssetStory() {

            story_bg = assetManager.get(STORY_BG);

            story_bg.setFilter(TextureFilter.Linear, TextureFilter.Linear);

            story_text = assetManager.get(STORY_TEXT);
            // Atlas Regions
            story1 = story_text.findRegion("frame1");
            story2 = story_text.findRegion("frame2");
            story3 = story_text.findRegion("frame3");
            story4 = story_text.findRegion("frame4");
            storyText2 = story_text.findRegion("story_text1");
            storyText3 = story_text.findRegion("story_text2");

        }

        @Override
        public void dispose() {

        }
    }


    /**
     * Disposes the manager and every asset it still holds, whatever their reference counts, so
     * holders built earlier must not be used afterwards.
     */
    @Override
    public void dispose() {
        assetManager.dispose();
    }
}
