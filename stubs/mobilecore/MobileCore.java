package mobilecore;

import android.app.Activity;
import android.widget.Toast;

/**
 * Stand-in for the MobileCore ad network, which cannot be had here. It is not the ad SDK: it keeps
 * the developer hash given to init and, where the game would show an ad, shows a plain Toast that
 * names the kind of ad.
 */
public class MobileCore {

	private static String devHash;

	public static void init(Activity activity, String hash) {
		devHash = hash;
	}

	public static void showAd(Activity activity, String kind) {
		Toast.makeText(activity, kind + " ad (" + devHash + ")", Toast.LENGTH_SHORT).show();
	}
}
