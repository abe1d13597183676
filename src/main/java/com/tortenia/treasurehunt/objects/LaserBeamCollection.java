/*
 * Indexed list of every LaserBeam; prisms append one new beam per split colour.
 */
package com.tortenia.treasurehunt.objects;

import java.util.Vector;

public class LaserBeamCollection extends Vector<LaserBeam> {
	
	private static final long serialVersionUID = 3368878042994362157L;
	
	public LaserBeamCollection(){ 
	}
	
}
