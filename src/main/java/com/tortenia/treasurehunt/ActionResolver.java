package com.tortenia.treasurehunt;

/** Interface used to provide platform-specific functionality. */
public interface ActionResolver {
	/**
	 * 
	 * @param onExit this  will decide on which action ad is to be shown.
	 */
	public void showAd(boolean onExit);
}
