package com.tortenia.treasurehunt;

/**
 * This is the resolver class which needs a Action Resolver property which can be used
 * for setting intents in the android Main Activity.
 * 
 *
 */
public class Resolver extends StartGame {
	
	public static ActionResolver myActionResolver;
	
	/**
	 * constructor to get the action resolver object for the purpose of instantiating the resolver.
	 * @param action
	 */
	public Resolver(ActionResolver action) {
		// The action resolver is stored in a static field, so the instance built last replaces it
		// for all code that reads it.
		myActionResolver = action;
	}
	
}
