package com.tortenia.treasurehunt;

/**
 * This is responsible for storing all the char FINAL values that are used without needing
 * the instance of the class.
 * 
 * 
 */
public class Constants {

	/**
	 * Use these constants for comparing the grid array for placing objects.
	 */
	public static final char OBSTACLE_LETTER='o';
	/**
	 * Grid cells hold one char each, and these letters are what a level grid is compared against
	 * when objects are placed.
	 */
	public static final char LASER_RED='r';
	public static final char LASER_GREEN='g';
	public static final char LASER_BLUE='b';
	public static final char LASER_WHITE='w';
	
	/**
	 * The same four laser colours come in four rotations (0, 90, 180, 270), and each rotation has
	 * its own letter.
	 */
	public static final char LASER_RED_90='s';
	public static final char LASER_GREEN_90='h';
	public static final char LASER_BLUE_90='c';
	public static final char LASER_WHITE_90='x';
	
	public static final char LASER_RED_180='t';
	public static final char LASER_GREEN_180='i';
	public static final char LASER_BLUE_180='d';
	public static final char LASER_WHITE_180='y';
	
	public static final char LASER_RED_270='u';
	public static final char LASER_GREEN_270='j';
	public static final char LASER_BLUE_270='e';
	public static final char LASER_WHITE_270='z';
	
	/**
	 * Goal letters are the upper-case forms of the base laser letters, so the lookup depends on
	 * case.
	 */
	public static final char LASER_RED_GOAL='R';
	public static final char LASER_GREEN_GOAL='G';
	public static final char LASER_BLUE_GOAL='B';
	public static final char LASER_WHITE_GOAL='W';
	
	/**
	 * Two background letters, separate from every object letter.
	 */
	public static final char BACKGROUND_GRID1='p';
	public static final char BACKGROUND_GRID2='q';
	
	
	
}
