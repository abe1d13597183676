/*
 * Plays levels of GamePlayScreen by calling GameWorld's gesture callbacks directly, then checks
 * the grid, beams, goals, dialogs and saved progress. cellX and cellY rebuild a cell's corner from
 * the world's posX/posY origin with 50-unit cells and rows running downward; drag and tap flip y
 * from world to screen as GestureDetector would, and mirror and prism drag the next piece from its
 * HUD slot. solve replays one line of the solutions.txt resource, whose first token is the level
 * and each later token a piece letter followed by row,column. Static screen state such as
 * GamePlayScreen.state and currentLevel carries over from one play to the next.
 */
package com.tortenia.treasurehunt.gamelogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.tortenia.treasurehunt.ActionResolver;
import com.tortenia.treasurehunt.GdxTestSupport;
import com.tortenia.treasurehunt.Resolver;
import com.tortenia.treasurehunt.objects.MirrorNode;
import com.tortenia.treasurehunt.screens.GamePlayScreen;
import com.tortenia.treasurehunt.screens.LevelScreen;
import com.tortenia.treasurehunt.screens.MainMenuScreen;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;

/**
 * Plays levels through GameWorld's GestureListener as GestureDetector hands it a player's touches,
 * in screen coordinates (y down) of the 1024x682 view.
 */
public class GameWorldTest extends GdxTestSupport {

	protected GamePlayScreen screen;
	protected GameWorld world;

	protected GameWorld play(int level) throws Exception {
		loadAssets();
		screen = new GamePlayScreen(game, level);
		game.setScreen(screen);
		// The world is private to the screen, so it is read by reflection.
		world = (GameWorld) field(screen, "gameWorldObj");
		return world;
	}

	protected float cellX(int column) {
		// Column 3, for example, starts 150 to the right of posX.
		return world.posX + 50 * column;
	}

	/** Levels 10 and up start one row lower: their text block opens with the label's line end. */
	protected float cellY(int row) {
		// Row 2 of level 4 starts at posY - 100; row 2 of level 12 starts at posY - 150.
		return world.posY - 50 * (row + (world.LEVEL_NO >= 10 ? 1 : 0));
	}

	protected void drag(float fromX, float fromY, float toX, float toY) {
		// touchDown marks the start point so the pan that follows picks up the piece there; the y
		// delta is fromY - toY because screen y grows downward.
		world.touchDown(fromX, 682 - fromY, 0, 0);
		world.pan(toX, 682 - toY, toX - fromX, fromY - toY);
		world.panStop(toX, 682 - toY, 0, 0);
	}

	protected void tap(float x, float y) {
		world.touchDown(x, 682 - y, 0, 0);
		world.tap(x, 682 - y, 1, 0);
	}

	/** Drags the next mirror from the HUD into a cell. */
	protected void mirror(int row, int column) {
		// (940, 470) is the mirror slot in the HUD; the +5 puts the drop inside the cell rather
		// than on its edge.
		drag(940, 470, cellX(column) + 5, cellY(row) + 5);
	}

	protected void prism(int row, int column) {
		// (920, 285) is the prism slot in the HUD.
		drag(920, 285, cellX(column) + 5, cellY(row) + 5);
	}

	protected MirrorNode mirrorAt(int row, int column) {
		for (MirrorNode m : world.mirrorNode) {
			// An exact float match works because a placed piece snaps to the same corner that
			// cellX and cellY give.
			if (m.getCurrentRect().x == cellX(column) && m.getCurrentRect().y == cellY(row)) {
				return m;
			}
		}
		return null;
	}

	/** Plays a line of solutions.txt. */
	protected void solve(String line) {
		String[] pieces = line.trim().split(" ");
		for (int i = 1; i < pieces.length; i++) {
			// A token such as M3,2 means a mirror at row 3, column 2 turned to 90; P places a
			// prism, and any other letter a mirror at 0.
			String[] cell = pieces[i].substring(1).split(",");
			int row = Integer.parseInt(cell[0]);
			int column = Integer.parseInt(cell[1]);
			if (pieces[i].charAt(0) == 'P') {
				prism(row, column);
			} else {
				mirror(row, column);
				int rotation = pieces[i].charAt(0) == 'M' ? 90 : 0;
				// The tap hits the cell centre; the loop stops as soon as the rotation matches and
				// taps at most twice.
				for (int taps = 0; taps < 2 && mirrorAt(row, column).getRotaion() != rotation; taps++) {
					tap(cellX(column) + 25, cellY(row) + 25);
				}
			}
		}
	}

	protected String solution(int level) throws Exception {
		// The level number is matched with a trailing space, so level 1 does not pick up the line
		// of level 12.
		BufferedReader in = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/solutions.txt"), "UTF-8"));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (line.startsWith(level + " ")) {
				return line;
			}
		}
		throw new AssertionError("no solution for level " + level);
	}

	@Test
	public void everyLevelParsesToAConsistentGridAndItsSolutionCompletesIt() throws Exception {
		for (int level = 1; level <= 25; level++) {
			// Storing the played level first lets the final check see it raised by exactly one.
			pref.setCurrentLevel(level);
			play(level);
			// Each cell is exactly one of an empty grid cell, an obstacle, an emitter or a goal,
			// so the four counts add up to rows times columns.
			assertEquals("level " + level, world.rows * world.columns,
					world.gridRect.length + world.obstacleRect.length + world.laserRect.length + world.goalNode.size);
			assertFalse("level " + level + " starts complete", world.LEVEL_COMPLETE);
			solve(solution(level));
			assertTrue("level " + level, world.LEVEL_COMPLETE);
			assertEquals(level + 1, pref.getCurrentLevel());
		}
	}

	private boolean back(int mirror) {
		// A returned piece sits off-screen at x -500 and is not marked as in the grid.
		return world.mirrorNode.get(mirror).getCurrentRect().x == -500 && !world.mirrorNode.get(mirror).getInGrid();
	}

	@Test
	public void dropsOnObstaclesEmittersGoalsOtherPiecesOrOutsideTheGridGoBack() throws Exception {
		play(6);
		mirror(4, 2);
		// Each rejected drop sends mirror 0 back, so the next drag from the HUD hands out mirror 0
		// again.
		assertTrue("obstacle", back(0));
		mirror(6, 0);
		assertTrue("emitter", back(0));
		mirror(1, 6);
		assertTrue("goal", back(0));
		// (100, 100) lies outside the level's grid.
		drag(940, 470, 100, 100);
		assertTrue("outside", back(0));
		mirror(3, 3);
		assertEquals(cellX(3), world.mirrorNode.get(0).getCurrentRect().x, 0);
		mirror(3, 3);
		assertTrue("mirror on mirror", back(1));
		prism(3, 3);
		assertEquals("prism on mirror", -500, world.prismNode.get(0).getCurrentRect().x, 0);
		// Dragging the placed mirror from its centre onto another cell leaves it in its old row.
		drag(cellX(3) + 25, cellY(3) + 25, cellX(2) + 5, cellY(4) + 5);
		assertEquals("a placed mirror goes back to its cell", cellY(3), world.mirrorNode.get(0).getCurrentRect().y, 0);
	}

	@Test
	public void tappingThePlacedMirrorTurnsItAndTheBeamFollows() throws Exception {
		play(1);
		mirror(0, 3);
		// Directions are in degrees: the mirror at row 0, column 3 points the last segment at 90,
		// and one tap turns the mirror to 90 and the segment to 270.
		assertEquals(90, world.beams.get(0).getLast().getDirection());
		assertTrue(GameWorldRenderer.mirrorPlaced);
		tap(cellX(3) + 25, cellY(0) + 25);
		assertEquals(90, mirrorAt(0, 3).getRotaion());
		assertEquals(270, world.beams.get(0).getLast().getDirection());
		assertTrue(GameWorldRenderer.mirrorTouched);
	}

	@Test
	public void aPrismSplitsWhiteIntoRedStraightBlueAndGreenTurnedAndStopsColour() throws Exception {
		play(5);
		prism(3, 3);
		assertTrue(GameWorldRenderer.prismPlaced);
		assertEquals(4, world.beams.size());
		// The prism adds three beams after the emitter's, 4 in all, of types 2, 4 and 3 starting
		// at 0, 90 and 270 degrees in that order.
		short[] types = {2, 4, 3};
		int[] directions = {0, 90, 270};
		for (int i = 0; i < 3; i++) {
			assertEquals(types[i], world.beams.get(i + 1).getFirst().getType());
			assertEquals(directions[i], world.beams.get(i + 1).getFirst().getDirection());
		}

		play(8);
		prism(2, 3);
		// In level 8 the emitter's beam stops 150 long at the prism, and no new beams are added,
		// so there is one beam per emitter.
		assertEquals(150, world.beams.get(0).getFirst().getLength(), 0);
		assertEquals(world.laserRect.length, world.beams.size());
	}

	@Test
	public void aGoalLightsOnlyForItsOwnColour() throws Exception {
		play(4);
		mirror(1, 6);
		// The beam's last segment ends 50 long at the goal, yet the goal stays off because the
		// colours differ.
		assertEquals(50, world.beams.get(0).getLast().getLength(), 0);
		assertFalse(world.goalNode.get(0).getIsActivated());

		play(5);
		assertFalse(world.goalNode.get(1).getIsActivated());
		prism(3, 3);
		assertTrue(world.goalNode.get(1).getIsActivated());
	}

	@Test
	public void completingSavesTheNextLevelAndAfterTwoAndAHalfSecondsOffersNextRetryAndMenu() throws Exception {
		ActionResolver resolver = mock(ActionResolver.class);
		Resolver.myActionResolver = resolver;
		pref.setCurrentLevel(2);
		play(2);
		solve(solution(2));
		assertEquals(3, pref.getCurrentLevel());
		// Five frames of 0.5 s reach exactly 2.5 s and the game is still running; the sixth passes
		// 2.5 s and the dialog appears.
		delta = 0.5f;
		render(5);
		assertEquals(GamePlayScreen.GAME_RUNNING, GamePlayScreen.state);
		render(1);
		assertEquals(GamePlayScreen.LEVEL_COMPLETE, GamePlayScreen.state);
		verify(resolver).showAd(false);
		game.pause();
		game.resume();
		assertEquals("the app's pause leaves the dialog", GamePlayScreen.LEVEL_COMPLETE, GamePlayScreen.state);
		// (512, 160) is the next button: the level becomes 3 and play resumes.
		touch(512, 160);
		assertEquals(3, GamePlayScreen.currentLevel);
		assertEquals(GamePlayScreen.GAME_RUNNING, GamePlayScreen.state);

		play(1);
		solve(solution(1));
		assertEquals("never lowered", 3, pref.getCurrentLevel());
		// Six frames at 0.5 s open the dialog again; (670, 160) is retry, which keeps level 1 on a
		// new screen.
		render(6);
		touch(670, 160);
		assertEquals(1, GamePlayScreen.currentLevel);
		assertTrue(game.getScreen() != screen);
		// After two completed levels in this run the resolver has still seen exactly one ad
		// request.
		verify(resolver).showAd(false);

		play(1);
		solve(solution(1));
		render(6);
		// (370, 160) is the menu button.
		touch(370, 160);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void afterTheLastLevelComesTheGameCompleteDialog() throws Exception {
		play(25);
		solve(solution(25));
		// Three one-second frames pass 2.5 s, and after level 25 the game-complete dialog appears
		// instead.
		delta = 1;
		render(3);
		assertEquals(GamePlayScreen.GAME_COMPLETE, GamePlayScreen.state);
		touch(370, 160);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void resetRebuildsTheLevel() throws Exception {
		play(2);
		mirror(5, 3);
		// The mirror adds a second segment to the beam; the tap at (924, 100) is reset, which
		// sends the mirror back and leaves one segment.
		assertEquals(2, world.beams.get(0).size());
		tap(924, 100);
		assertTrue(back(0));
		assertEquals(1, world.beams.get(0).size());
	}

	@Test
	public void thePauseBoxAndBackPauseAndResumeGoesOn() throws Exception {
		play(1);
		// (904, 582) is the pause box; after one frame the centre button resumes, and Back pauses
		// again.
		tap(904, 582);
		assertEquals(GamePlayScreen.GAME_PAUSED, GamePlayScreen.state);
		render(1);
		touch(512, 160);
		assertEquals(GamePlayScreen.GAME_RUNNING, GamePlayScreen.state);
		back();
		assertEquals(GamePlayScreen.GAME_PAUSED, GamePlayScreen.state);
	}

	@Test
	public void theZoomOnlyMovesBackTowardItsBoundsOncePastThem() throws Exception {
		play(1);
		world.touchDown(300, 300, 0, 0);
		// 100 over 200 gives 0.5, and a further 100 over 400 leaves it at 0.5; 200 over 100 gives
		// 2, and 400 over 100 leaves it at 2.
		world.zoom(100, 200);
		assertEquals(0.5f, world.zoomRatio, 0);
		world.zoom(100, 400);
		assertEquals(0.5f, world.zoomRatio, 0);
		world.zoom(200, 100);
		assertEquals(2f, world.zoomRatio, 0);
		world.zoom(400, 100);
		assertEquals(2f, world.zoomRatio, 0);
		// panStop ends the pinch before the HUD is tapped.
		world.panStop(300, 300, 0, 0);
		tap(904, 582);
		assertEquals("the HUD is tested at zoom 1", GamePlayScreen.GAME_PAUSED, GamePlayScreen.state);
	}

	@Test
	public void draggingPansOnlyGridsLargerThanEightByEight() throws Exception {
		play(1);
		// Level 1's grid keeps the camera at 512, the centre of the 1024-wide view; level 10's
		// grid moves it left by the 40 delta, to 472.
		world.pan(300, 300, 40, 0);
		assertEquals(512, world.camera.position.x, 0);
		play(10);
		world.pan(300, 300, 40, 0);
		assertEquals(472, world.camera.position.x, 0);
	}

	@Test
	public void aTapOnAnUnlockedLevelOfTheMapOpensIt() {
		loadAssets();
		game.setScreen(new LevelScreen(game));
		LevelScreen map = (LevelScreen) game.getScreen();
		render(1);
		// With no saved progress only level 1 is open: (551, 350) hits the box of level 2 and
		// (570, 578) the box of level 1.
		tapMap(map, 551, 350);
		assertTrue("level 2 is locked", game.getScreen() == map);
		tapMap(map, 570, 578);
		assertTrue(game.getScreen() instanceof GamePlayScreen);
		assertEquals(1, GamePlayScreen.currentLevel);

		pref.setCurrentLevel(17);
		game.setScreen(new LevelScreen(game));
		render(1);
		// With level 17 saved, this point opens level 10.
		tapMap((LevelScreen) game.getScreen(), 601, 529);
		assertEquals("the boxes of levels 10 and 17 overlap there", 10, GamePlayScreen.currentLevel);
	}

	private void tapMap(LevelScreen map, int x, int y) {
		// The mocked input reports the same point that is passed to tap, so the map sees it
		// whichever way it reads the position.
		when(input.getX()).thenReturn(x);
		when(input.getY()).thenReturn(y);
		map.tap(x, y, 1, 0);
	}
}
