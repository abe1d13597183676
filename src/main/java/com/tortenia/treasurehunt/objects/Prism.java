/*
 * Models a prism with previous and current rectangles, a grid flag and a touched-by-laser marker.
 * prismLaserInteract cuts the beam at the laser that reached the prism and stops that laser at the
 * prism's corner. A white laser (type 1) is then split into red, blue and green lasers, each in a
 * new beam appended to the collection; a laser of any other colour just ends there.
 */
package com.tortenia.treasurehunt.objects;

import com.badlogic.gdx.math.Rectangle;

public class Prism{

	private Rectangle previousRect;
	private Rectangle currentRect;
	private boolean inGrid;
	private short touchedByLaser;
	
	public Prism(Rectangle pRect,Rectangle cRect){
		previousRect=pRect;
		currentRect=cRect;
		inGrid = false;
		// -1 is the starting value, before setTouchedByLaser records a laser.
		touchedByLaser = -1;
	}
	
	public short getTouchedByLaser(){
		return touchedByLaser;
	}
	
	public void setTouchedByLaser(short i){
		touchedByLaser = i;
	}
	
	public boolean getInGrid() {
		return inGrid;
	}

	public void setInGrid(boolean inGrid) {
		this.inGrid = inGrid;
	}

	public Rectangle getPreviousRect() {
		return previousRect;
	}
	
	/**
	 * Edits the existing rectangle in place; setCurrentRect(Rectangle) instead replaces the
	 * reference.
	 */
	public void setPreviousRect(float x,float y) {
		previousRect.x = x;
		previousRect.y = y;
	}
	
	public Rectangle getCurrentRect() {
		return currentRect;
	}
	
	public void setCurrentRect(Rectangle rect){
		currentRect = rect;
	}
	
	public void setCurrentRect(float x,float y,float width, float height){
		currentRect.x = x;
		currentRect.y = y;
		currentRect.width = width;
		currentRect.height = height;
	}
	
	public void prismLaserInteract(LaserBeamCollection b,int laserIndex,int index, int pIndex){
    	LaserBeam beam = b.get(laserIndex);
    	Laser l = beam.get(index);	
    	
        		// Removes every laser after index so the hit laser ends its beam. Both branches
        		// below then stop that laser at the prism's corner, using the absolute
        		// start-to-corner gap on the travel axis.
        		while(index<beam.size()-1){
        			beam.removeLast();
        		}
        		
        		// Check for the Laser Type from the last laser
        		if (l.getType()!=1){
        			// If the type is not white then just stop the laser at its current position.
        			if (l.getDirection() == 0 || l.getDirection() == 180 )
            			l.setLength(l.getInitialX()-this.getCurrentRect().x);
            		else
            			l.setLength(l.getInitialY()-this.getCurrentRect().y);
        			
        		}else{
        			// If the laser has a white color, check laser direction then split to angles of colors.
        			if (l.getDirection() == 0 || l.getDirection() == 180 )
            			l.setLength(l.getInitialX()-this.getCurrentRect().x);
            		else
            			l.setLength(l.getInitialY()-this.getCurrentRect().y);
        			
        			// Implement the refracted colors into the 3 directions.
        			LaserBeam redBeam = new LaserBeam();
        			// The split beams are added in the order red, blue, green, each holding one
        			// laser that starts at the prism's corner. They land after every existing beam
        			// in b, so b grows by three for each white hit.
        			Laser redLaser = createNewPrismLaser(l,pIndex, (short) 2);
    				redBeam.add(redLaser);
    				b.add(redBeam);
    				
    				
        			LaserBeam blueBeam = new LaserBeam();
        			Laser blueLaser = createNewPrismLaser(l,pIndex, (short) 4);
    				blueBeam.add(blueLaser);
    				b.add(blueBeam);
    				
    				
    				LaserBeam greenBeam = new LaserBeam();
    				Laser greenLaser = createNewPrismLaser(l,pIndex, (short) 3);
    				greenBeam.add(greenLaser);
    				b.add(greenBeam);
        		
        		}
    }
	
	/**
	 * Red keeps the incoming direction, blue adds 90 degrees (0 to 90, 270 to 0) and green
	 * subtracts 90 (0 to 270, 90 to 0). A colour other than 2, 3 or 4, or an unknown direction,
	 * returns null.
	 */
	private Laser createNewPrismLaser(Laser currentLaser,int pIndex,short laserColor){
		
		if (currentLaser.getDirection()==0){
			if (laserColor == 2){
				// red ray
				return new Laser(this.getCurrentRect().x,this.getCurrentRect().y, laserColor, 0);
			}else if(laserColor==4){
				// Blue ray
				return new Laser(this.getCurrentRect().x,this.getCurrentRect().y,laserColor,90);
			}else if(laserColor ==3){
				// green ray
				return new Laser(this.getCurrentRect().x,this.getCurrentRect().y,laserColor,270);
			}
		}else if (currentLaser.getDirection()==90){
			if (laserColor == 2){
				// red ray
				return new Laser(this.getCurrentRect().x,this.getCurrentRect().y, laserColor, 90);
			}else if(laserColor==4){
				// Blue ray
				return new Laser(this.getCurrentRect().x,this.getCurrentRect().y,laserColor,180);
			}else if(laserColor ==3){
				// green ray
				return new Laser(this.getCurrentRect().x,this.getCurrentRect().y,laserColor,0);
			}
				
		}else if (currentLaser.getDirection()==180){
			if (laserColor == 2){
				// red ray
				return new Laser(this.getCurrentRect().x,this.getCurrentRect().y, laserColor, 180);
			}else if(laserColor==4){
				// Blue ray
				return new Laser(this.getCurrentRect().x,this.getCurrentRect().y,laserColor,270);
			}else if(laserColor ==3){
				// green ray
				return new Laser(this.getCurrentRect().x,this.getCurrentRect().y,laserColor,90);
			}
		}else if (currentLaser.getDirection()==270){
			if (laserColor == 2){
				// red ray
				return new Laser(this.getCurrentRect().x,this.getCurrentRect().y, laserColor, 270);
			}else if(laserColor==4){
				// Blue ray
				return new Laser(this.getCurrentRect().x,this.getCurrentRect().y,laserColor,0);
			}else if(laserColor ==3){
				// green ray
				return new Laser(this.getCurrentRect().x,this.getCurrentRect().y,laserColor,180);
			}
		}else{
			return null;
		}
		
		return null;
		
	}
}
