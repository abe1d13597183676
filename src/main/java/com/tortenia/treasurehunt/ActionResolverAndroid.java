package com.tortenia.treasurehunt;

import android.os.Handler;
import android.util.Log;

/**
 * This class is predominantly for performing instructions on android
 * platform,you should be familiar with android main activity
 * 
 *
 */
public class ActionResolverAndroid implements ActionResolver {

	MainActivity context;
	Handler handler;
	Handler mobileCoreHandler;
	/**
	 * Static, so these values are shared by every instance instead of being held per resolver.
	 */
	public static int achievementLevel;
	public static int totalLevel;
	
	public ActionResolverAndroid(MainActivity cont, Handler handler, Handler mobileCoreHandler) {
		context = cont;
		this.handler = handler;
		this.mobileCoreHandler = mobileCoreHandler;
	}

	@Override
	public void showAd(boolean onExit) {
		Log.i("vin", String.valueOf(onExit));
		// Exit requests send message 0 and all other requests send message 1, so the handler has
		// to tell the two cases apart by these codes alone.
		if(onExit)
			mobileCoreHandler.sendEmptyMessage(0);
			else
			mobileCoreHandler.sendEmptyMessage(1);	
		
	}
}
