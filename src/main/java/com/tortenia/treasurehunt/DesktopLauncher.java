package com.tortenia.treasurehunt;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start. It stands in for the phone's GL surface and touch screen, which Robolectric
 * lacks: a mouse click is a touch and a mouse drag a pan.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		// 1024x682 is the world size that the screens and the tests in GdxTestSupport assume.
		config.setWindowedMode(1024, 682);
		new Lwjgl3Application(new StartGame(), config);
	}
}
