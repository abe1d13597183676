/*
 * Boots MainActivity under Robolectric, with ShadowAndroidGraphics reporting OpenGL ES 2.0 so the
 * Android backend can build its view, and checks what onCreate wires up. Ad requests go from
 * Resolver.myActionResolver to mobileCoreHandler and on to MobileCore.showAd, whose Toast text
 * starts with the ad kind, so each ad test reads the latest Toast after running the main looper.
 */
package com.tortenia.treasurehunt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.mivivel.laser.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class MainActivityTest {

	private MainActivity activity;

	@Before
	public void start() {
		// setup() runs onCreate, so the game view and resolver are in place before every test.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void holdsTheGameViewAndCatchesBack() {
		ViewGroup container = activity.findViewById(R.id.my_game_view);
		assertSame(((AndroidGraphics) activity.getGraphics()).getView(), container.getChildAt(0));
		assertTrue(Resolver.myActionResolver instanceof ActionResolverAndroid);
		assertTrue(Gdx.input.isCatchKey(Keys.BACK));
	}

	@Test
	public void anAdLeavesTheGameRunning() {
		Resolver.myActionResolver.showAd(false);
		// The request arrives as a message on the main looper; idling delivers it before the Toast
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("interstitial ad"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void theExitAdClosesTheGame() {
		Resolver.myActionResolver.showAd(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("exit ad"));
		// Message 0 calls finish() after the exit ad, which isFinishing then reports.
		assertTrue(activity.isFinishing());
	}
}
