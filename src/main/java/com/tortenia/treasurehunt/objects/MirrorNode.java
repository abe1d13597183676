/*
 * Models a mirror with a rotation, a previous rectangle, a current rectangle and a grid flag.
 * mirrorLaserInteract takes the beam and the index of the laser that hit the mirror, cuts the beam
 * there and stops that laser at the mirror. It then appends a turned laser of the same type that
 * starts at the mirror's corner.
 */
package com.tortenia.treasurehunt.objects;

import com.badlogic.gdx.math.Rectangle;

public class MirrorNode {

	private int rotaion;
	private Rectangle previousRect;
	private Rectangle currentRect;
	boolean inGrid;
	
	public MirrorNode(int rot,Rectangle pRect,Rectangle cRect){
		rotaion=rot;
		previousRect=pRect;
		currentRect=cRect;
		inGrid = false;
	}
	
	
	public boolean getInGrid() {
		return inGrid;
	}

	public void setInGrid(boolean inGrid) {
		this.inGrid = inGrid;
	}

	public int getRotaion() {
		return rotaion;
	}
	
	public void setRotaion(int rotaion) {
		this.rotaion = rotaion;
	}
	
	public Rectangle getPreviousRect() {
		return previousRect;
	}
	
	/**
	 * Edits the existing rectangle in place, so any other holder of it sees the new position.
	 */
	public void setPreviousRect(float x,float y) {
		previousRect.x = x;
		previousRect.y = y;
	}
	
	public Rectangle getCurrentRect() {
		return currentRect;
	}
	
	/**
	 * Replaces the reference, unlike the four-float overload, which edits the current rectangle in
	 * place.
	 */
	public void setCurrentRect(Rectangle rect){
		currentRect = rect;
	}
	
	public void setCurrentRect(float x,float y,float width, float height){
		currentRect.x = x;
		currentRect.y = y;
		currentRect.width = width;
		currentRect.height = height;
	}
	
	public void mirrorLaserInteract(LaserBeamCollection b,int laserIndex,int index, int mIndex){
    	LaserBeam beam = b.get(laserIndex);
    	Laser l = beam.get(index);	
    	// cut the beam after the hit laser and stop that laser at the mirror
    	
        		while(index<beam.size()-1){
        			beam.removeLast();
        		}
        		// The length becomes the absolute gap on the travel axis between the laser's start
        		// and the mirror's corner; for example, a vertical laser from y=50 meeting a
        		// mirror at y=210 gets 160.
        		if (l.getDirection() == 0 || l.getDirection() == 180 )
        			l.setLength(l.getInitialX()-this.getCurrentRect().x);
        		else
        			l.setLength(l.getInitialY()-this.getCurrentRect().y);
        		
        // push the new Laser
        		Laser newLaser = createNewMirrorLaser(l,mIndex);
        		beam.add(newLaser);
    }
    
	
	/**
	 * Rotation 0 swaps direction 0 with 90 and 180 with 270; rotation 90 swaps 0 with 270 and 90
	 * with 180. Any other direction or rotation returns null, which mirrorLaserInteract still
	 * appends to the beam.
	 */
	private Laser createNewMirrorLaser(Laser currentLaser,int mIndex){
		
		if(currentLaser.getDirection()==0 && getRotaion() == 0)
			 return new Laser(this.getCurrentRect().x,this.getCurrentRect().y, currentLaser.getType(), 90);
        else	
        	if(currentLaser.getDirection()==0 && getRotaion() == 90)
        		return new Laser(this.getCurrentRect().x,this.getCurrentRect().y,currentLaser.getType(),270);
        	else
        		if(currentLaser.getDirection()==180 && getRotaion() == 0)
        			return new Laser(this.getCurrentRect().x,this.getCurrentRect().y,currentLaser.getType(),270);
        		else
        			if(currentLaser.getDirection()==180 && getRotaion() == 90)
        				return new Laser(this.getCurrentRect().x,this.getCurrentRect().y,currentLaser.getType(),90);
        			else
        				if(currentLaser.getDirection()==90 && getRotaion() == 0)
        					return new Laser(this.getCurrentRect().x,this.getCurrentRect().y,currentLaser.getType(),0);
        				else
        					if(currentLaser.getDirection()==90 && getRotaion() == 90)
        						return new Laser(this.getCurrentRect().x,this.getCurrentRect().y,currentLaser.getType(),180);
        					else
        						if(currentLaser.getDirection()==270 && getRotaion() == 0)
        							return new Laser(this.getCurrentRect().x,this.getCurrentRect().y,currentLaser.getType(),180);
        						else
        							if(currentLaser.getDirection()==270 && getRotaion() == 90)
        								return	new Laser(this.getCurrentRect().x,this.getCurrentRect().y,currentLaser.getType(),0);
        							
        			
		return null;
		
	}
}
