/*
 * An ordered chain of Laser segments forming one beam's path; interactions truncate and extend it.
 */
package com.tortenia.treasurehunt.objects;

import java.util.LinkedList;

public class LaserBeam extends LinkedList<Laser>{
	private static final long serialVersionUID = 1L;
	
	public LaserBeam() {
	}
	
	
}
