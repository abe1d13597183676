package com.tortenia.treasurehunt;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the device's EGL, which Robolectric lacks: the device has OpenGL ES 2.0. */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		// Reports GL ES 2.0 as present, so AndroidApplication builds its view instead of failing
		// its GL check.
		return true;
	}
}
