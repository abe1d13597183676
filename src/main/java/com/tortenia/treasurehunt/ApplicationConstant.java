package com.tortenia.treasurehunt;

/**
 * This is a constant file,it has all the string values that are shared
 * across the application,if i want to change some values,the changes can be made here only.
 *
 */
public class ApplicationConstant {
	
	/**
	 * This id is for bugsense which helps in identifying any bugs in the game
	 */
	public static final String BugSenseId="BUGSENSE_API_KEY";
	/**
	 * This id is for flurryanalytics, this helps in tracking the user engagement
	 */
	public static final String FlurryId="FLURRY_API_KEY";
	/**
	 * This is an id used for the in app purchase,this should be same as for 
	 * whichever product on google checkout, one wants to make purchase.
	 */
	public static final String inAppKey="remove_ads";
	/**
	 * This is the id for mobilecore advertisement
	 */
	public static final String MobileCore= "MOBILECORE_DEV_HASH";
	/**
	 * The package name of the application.
	 */
	public static String packageName="com.tortenia.treasurehunt";
	
	/**
	 * The name of the game image.
	 */
	public static String gameImageName="pyramid.png";
}
