/*
 * Drives the real screens headlessly through GdxTestSupport: a test loads assets, sets a screen on
 * the game, renders frames and feeds touches at world points or Back presses, then checks which
 * screen StartGame holds and what PreferenceTracker stored. Preferences start empty in each test
 * because each run gets a fresh folder.
 */
package com.tortenia.treasurehunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Screen;
import com.tortenia.treasurehunt.screens.CompanyScreen;
import com.tortenia.treasurehunt.screens.CreditScreen;
import com.tortenia.treasurehunt.screens.LevelScreen;
import com.tortenia.treasurehunt.screens.MainMenuScreen;
import com.tortenia.treasurehunt.screens.StatsScreen;
import com.tortenia.treasurehunt.screens.StoryScreen;

import org.junit.Test;

/** The screens as StartGame joins them, driven by touches and the Back key. */
public class ScreensTest extends GdxTestSupport {

	/**
	 * Sets a fresh menu and renders one frame; calling it twice gives two menus in the same run,
	 * which the ad test depends on.
	 */
	private Screen menu() {
		loadAssets();
		game.setScreen(new MainMenuScreen(game));
		render(1);
		return game.getScreen();
	}

	@Test
	public void startCountsAGameAndTheSplashHandsOverToTheStoryOnceAllIsLoaded() {
		pref.setGamesPlayed(4);
		game.create();
		// create adds one game to the stored 4.
		assertEquals(5, pref.getGamesPlayed());
		assertTrue(game.getScreen() instanceof CompanyScreen);
		// The splash switches only when loading has finished, which takes real time, so frames run
		// until the screen changes; the 20 second wall-clock cap makes a stuck load fail the
		// assertion instead of hanging.
		long end = System.currentTimeMillis() + 20000;
		while (game.getScreen() instanceof CompanyScreen && System.currentTimeMillis() < end) {
			game.render();
		}
		assertTrue(game.getScreen() instanceof StoryScreen);
	}

	@Test
	public void storySkipAndBackOpenTheMenu() {
		loadAssets();
		game.setScreen(new StoryScreen(game));
		render(1);
		// A touch in the story body leaves the story up; only the skip area at (870, 50) opens the
		// menu.
		touch(500, 300);
		assertTrue(game.getScreen() instanceof StoryScreen);
		touch(870, 50);
		assertTrue(game.getScreen() instanceof MainMenuScreen);

		game.setScreen(new StoryScreen(game));
		render(1);
		back();
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void playSpinsTheRaysForASecondThenOpensTheLevelMap() {
		menu();
		// At 0.1 s a frame, the touch frame plus 5 frames reach 0.6 s, still on the menu; 10 more
		// reach 1.6 s, past the one second of spinning rays.
		delta = 0.1f;
		touch(540, 305);
		render(5);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		render(10);
		assertTrue(game.getScreen() instanceof LevelScreen);
	}

	@Test
	public void theSoundBoxFlipsTheStoredSetting() {
		menu();
		// Sound starts off with fresh preferences, and each touch on the box at (980, 630) flips
		// the stored value.
		assertFalse(pref.getSoundOn());
		touch(980, 630);
		assertTrue(pref.getSoundOn());
		touch(980, 630);
		assertFalse(pref.getSoundOn());
	}

	@Test
	public void creditsOpensTheCreditsAndBackReturns() {
		menu();
		touch(806, 440);
		assertTrue(game.getScreen() instanceof CreditScreen);
		render(1);
		back();
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void statsShowsThePlayTimeAndItsMenuButtonAndBackReturn() throws Exception {
		// 3725000 ms is 3725 s, which is 3600 + 120 + 5, so 1 h 2 min 5 s, shown padded to two
		// digits.
		pref.setTimePlayed(3725000);
		menu();
		touch(208, 428);
		assertTrue(game.getScreen() instanceof StatsScreen);
		StatsScreen stats = (StatsScreen) game.getScreen();
		assertEquals("01 : 02 : 05", field(stats, "disHour") + " : " + field(stats, "disMinu") + " : " + field(stats, "disSec"));
		render(1);
		touch(512, 100);
		assertTrue(game.getScreen() instanceof MainMenuScreen);

		touch(208, 428);
		render(1);
		back();
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void backOnTheMenuExitsOnlyWithAResolver() {
		menu();
		back();
		// With no resolver Back on the menu never exits; once one is set, the same Back calls
		// app.exit.
		verify(app, never()).exit();

		Resolver.myActionResolver = mock(ActionResolver.class);
		menu();
		back();
		verify(app).exit();
	}

	@Test
	public void theFirstMenuOfARunAsksForAnAdUnlessAdFree() {
		ActionResolver resolver = mock(ActionResolver.class);
		Resolver.myActionResolver = resolver;
		pref.setAdFree(true);
		menu();
		verify(resolver, never()).showAd(false);

		// The flag is static and outlives screens, so it is reset to its start-of-run value; two
		// menus then ask for exactly one ad.
		MainMenuScreen.showAd = false;
		pref.setAdFree(false);
		menu();
		menu();
		verify(resolver, times(1)).showAd(false);
	}

	@Test
	public void theLevelMapUnlocksUpToTheSavedLevelAndBackReturns() {
		pref.setCurrentLevel(3);
		loadAssets();
		game.setScreen(new LevelScreen(game));
		LevelScreen map = (LevelScreen) game.getScreen();
		// levelRect counts from 0, so with level 3 saved, index 2 (level 3) is open and index 3
		// (level 4) is locked.
		assertTrue(map.levelRect.get(2).getIsUnlocked());
		assertFalse(map.levelRect.get(3).getIsUnlocked());
		render(1);
		back();
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void disposeAddsTheSessionToTheStoredPlayTime() throws Exception {
		pref.setTimePlayed(1000);
		game.create();
		// The 50 ms slept between create and dispose must be added to the stored 1000 ms, giving
		// at least 1050.
		Thread.sleep(50);
		game.dispose();
		assertTrue(pref.getTimePlayed() >= 1050);
	}
}
