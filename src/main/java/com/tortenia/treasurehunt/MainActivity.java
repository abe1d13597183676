package com.tortenia.treasurehunt;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.mivivel.laser.R;

import mobilecore.MobileCore;

/**
 * The Android start: hosts the game view in layout main and hands the game a Resolver whose
 * ActionResolverAndroid posts ad requests to mobileCoreHandler.
 */
public class MainActivity extends AndroidApplication {

	/**
	 * This handler is only handed to ActionResolverAndroid; nothing in this class posts to it.
	 */
	Handler handler = new Handler();

	/**
	 * Message 1 shows an ad; message 0 (exit) shows the exit ad and then closes the activity.
	 */
	Handler mobileCoreHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				MobileCore.showAd(MainActivity.this, "exit");
				// finish() follows the exit ad, so the activity is finishing once the message is
				// handled. MainActivityTest checks this.
				finish();
			} else {
				MobileCore.showAd(MainActivity.this, "interstitial");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// init comes before the game view is built, so the developer hash is already set when the
		// first menu asks for an ad.
		MobileCore.init(this, ApplicationConstant.MobileCore);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		ViewGroup gameView = (ViewGroup) findViewById(R.id.my_game_view);
		// The game's view becomes the first child of my_game_view. MainActivityTest checks this.
		gameView.addView(initializeForView(new Resolver(new ActionResolverAndroid(this, handler, mobileCoreHandler)), config));
		// Every screen reads Back through Gdx.input; uncaught, Back would close the activity.
		Gdx.input.setCatchKey(Keys.BACK, true);
	}
}
