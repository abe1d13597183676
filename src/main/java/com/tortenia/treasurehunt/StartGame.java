package com.tortenia.treasurehunt;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.tortenia.treasurehunt.screens.CompanyScreen;
import com.tortenia.treasurehunt.utils.Assets;
import com.tortenia.treasurehunt.utils.PreferenceTracker;

/**
 * This is the the first method that is executed and initializes the class in
 * multi screen environment. This should be started on first screen.
 * 
 *
 */
public class StartGame extends Game {
	private PreferenceTracker pref;
	private long startTime;
	private long endTime;
	public SpriteBatch batch;

	@Override
	public void create() {
		System.out.println("on create");
		batch = new SpriteBatch();

		pref = new PreferenceTracker();

		startTime = System.currentTimeMillis();
		// Each create() is counted as one more game played in the saved preferences.
		pref.setGamesPlayed(pref.getGamesPlayed() + 1);
		setScreen(new CompanyScreen(StartGame.this));

	}

	@Override
	public void dispose() {
		System.out.println("game disposed");
		endTime = System.currentTimeMillis();
		// Play time is the milliseconds from create() to dispose(), added to the saved running
		// total.
		pref.setTimePlayed(pref.getTimePlayed() + (endTime - startTime));
		// Assets are cleared before super.dispose().
		Assets.instance.assetManager.clear();
		batch.dispose();
		super.dispose();
	}

}
