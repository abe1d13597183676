/*
 * Represents a coloured target with a rectangle and an activation flag. goalLaserInteract receives
 * a beam and the index of the laser that reached the goal, activates the goal on a colour match
 * and ends the beam there.
 */
package com.tortenia.treasurehunt.objects;

import com.badlogic.gdx.math.Rectangle;

public class Goal {

	private short colour;
	private Rectangle goalRect;
	private boolean isActivated;
	

	public Goal(short c,Rectangle r,boolean act) {
		colour = c;
		goalRect = r;
		isActivated = act;
	}
	
	public boolean getIsActivated() {
		return isActivated;
	}
	
	public void setActivated(boolean b){
		isActivated = b;
	}
	
	
	public short getColour() {
		return colour;
	}

	public void setColour(short colour) {
		this.colour = colour;
	}

	public Rectangle getGoalRect() {
		return goalRect;
	}

	public void setGoalRect(Rectangle goalRect) {
		this.goalRect = goalRect;
	}


	/**
	 * Removes every laser after index so the hit laser ends the beam, then cuts that laser at the
	 * goal edge. For example, a right-going laser from x=100 that meets a goal at x=300 gets
	 * length |100-300| = 200.
	 */
	public void goalLaserInteract(LaserBeamCollection b,int laserIndex,int index, int gIndex){
		LaserBeam beam = b.get(laserIndex);
		Laser l = beam.get(index);
		if(l.getType()==this.getColour()){
			this.setActivated(true);
		}
		while(index<beam.size()-1){
    		beam.removeLast();
    	}
		if (l.getDirection() == 0 || l.getDirection() == 180 )
			l.setLength(l.getInitialX()-this.getGoalRect().x);
		else
			l.setLength(l.getInitialY()-this.getGoalRect().y);
	}
	
}
