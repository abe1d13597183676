/*
 * Models one straight laser segment: a start point, a direction of 0, 90, 180 or 270 degrees, a
 * colour type and a length. From these it derives a 20-unit-thick collision rectangle, plus the
 * pivot and piece sizes used to draw it. The constructor and setLength compute that geometry, and
 * setDirection and setPosition rerun setLength so the derived values follow the new state. draw
 * renders a start cap, a stretched middle and an end cap from an atlas, all rotated about one
 * pivot and tinted by the type's colour.
 */
package com.tortenia.treasurehunt.objects;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.tortenia.treasurehunt.utils.Assets;

import java.util.ArrayList;

public class Laser {

	// ---------- Normal Light-Ray Animation Assets ----------
	TextureAtlas atlas;
	TextureRegion startCapBg;
	TextureRegion startCapOverlay;
	TextureRegion endCapBg;
	TextureRegion endCapOverlay;
	TextureRegion MiddleBg;
	TextureRegion MiddleOverlay;

	// A frustum width value used for calculations
	private float frustumWidth = 500;
	private float length;
	private float r = 0.0f;
	private float g = 0.0f;
	private float b = 0.0f;
	private float a = 0.0f;

	/**
	 * These are small overlaps that pull the middle and end pieces back onto the piece before
	 * them; with a frustum width of 500 they come to about 2.93 and 3.91.
	 */
	private final float midRegionAdjust = (frustumWidth / 170.5f);
	private final float endRegionAdjust = (frustumWidth / 128.0f);
	
	public  float initialX;
	public  float initialY;
	int direction;
	short type;

	private float middleRegionLength;
	private float EndX;
	private float drawX;
	private float drawY;
	private ArrayList<Vector2> aniamtionPosList;

	private Rectangle laserRectangle;

	public Laser() {

	}

	/**
	 * Any direction other than the four right angles throws IllegalStateException before any state
	 * is set; the laser starts with length 500, the frustum width.
	 */
	public Laser(float startX, float startY, short t, int d) {
		if (d != 0 && d != 90 && d != 180 && d != 270) {
			throw new IllegalStateException(
					"Distance has to be either 0,90,180,270 ONLY");
		}
		initialX = startX;
		initialY = startY;
		direction = d;
		type = t;
		// Assets
		atlas = Assets.instance.laser.lasers;
		length = frustumWidth;
		getAssets();

		aniamtionPosList = new ArrayList<Vector2>();

		middleRegionLength = frustumWidth;
		EndX = middleRegionLength;

		// Place Beams
		switch (d) {
		// For 90, 180 and 270 the pivot is offset by the start cap's region height, because draw
		// rotates every piece about (drawX, drawY). The rectangle extends from the start toward
		// the direction, so for 180 and 270 its corner sits length left of or below the start.
		case 0: // Right
			drawX = initialX;
			drawY = initialY;

			for (int j = 0; j < length; j += 50) {
				aniamtionPosList.add(new Vector2(initialX + j, initialY));
			}

			// Rectangle
			laserRectangle = new Rectangle(initialX, initialY, length, 20);
			break;

		case 90: // Up
			drawX = initialX + startCapBg.getRegionHeight();
			drawY = initialY;

			for (int j = 0; j < length; j += 50) {
				aniamtionPosList.add(new Vector2(initialY, initialY + j));
			}

			// Rectangle
			laserRectangle = new Rectangle(initialX, initialY, 20, length);
			break;

		case 180: // Left
			drawX = initialX + startCapBg.getRegionHeight();
			drawY = initialY + startCapBg.getRegionHeight();

			for (int j = 0; j < length; j += 50) {
				aniamtionPosList.add(new Vector2(initialX - j, initialY));
			}

			// Rectangle
			laserRectangle = new Rectangle(initialX - length, initialY, length,
					20);
			break;

		case 270: // Down
			drawX = initialX;
			drawY = initialY + startCapBg.getRegionHeight();

			for (int j = 0; j < length; j += 50) {
				aniamtionPosList.add(new Vector2(initialY, initialY - j));
			}

			// Rectangle
			laserRectangle = new Rectangle(drawX, initialY - length, 20, length);
			break;
		}

		// r, g and b all start at 0, so each coloured case sets only its own channel; type 1 and
		// unknown types give white.
		a= 0.7f;
		switch (t) {
		case 1:
			// white color
			r = 1.0f;
			g = 1.0f;
			b = 1.0f;
			break;
			
		case 2:
			// Red Color
			r=1.0f;
			break;
		
		case 3:
			// Green Color 
			g=1.0f;
			break;
		
		case 4:
			// Blue Color 
			b=1.0f;
			break;
		
		default:
			// White Color initially
			r=1.0f;
			g=1.0f;
			b=1.0f;
			break;
		}
	}
	
	public float getInitialX() {
		return initialX;
	}

	public void setInitialX(float initialX) {
		this.initialX = initialX;
	}

	public float getInitialY() {
		return initialY;
	}

	public void setInitialY(float initialY) {
		this.initialY = initialY;
	}

	void setAlpha(float alpha) {
		this.a = alpha;
	}
	void setAssets(TextureAtlas atlas) {
		this.atlas = atlas;
	}

	void getAssets() {
		startCapBg = atlas.findRegion("start-b");
		startCapOverlay = atlas.findRegion("start-o");
		endCapBg = atlas.findRegion("end-b");
		endCapOverlay = atlas.findRegion("end-o");
		MiddleBg = atlas.findRegion("mid-b");
		MiddleOverlay = atlas.findRegion("mid-o");
	}

	public void update(float deltaTime) {

	}

	/**
	 * Opens and closes the batch itself, so it must not be called between another begin and end on
	 * the same batch.
	 */
	public void draw(SpriteBatch batch) {

		batch.begin();
		
		batch.setColor(r, g, b, a);

		batch.enableBlending();
		// Additive blending: the tinted colour, scaled by alpha, is added to what is already
		// drawn, so crossing beams brighten.
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		// Draw the start cap
		batch.draw(startCapBg, drawX, drawY, 0f, 0f,
				startCapBg.getRegionWidth(), startCapBg.getRegionHeight(),
				1.0f, 1.0f, direction);

		batch.draw(startCapOverlay, drawX, drawY, 0f, 0f,
				startCapBg.getRegionWidth(), startCapBg.getRegionHeight(),
				1.0f, 1.0f, direction);

		// Middle region
		batch.draw(MiddleBg, drawX
				+ startCapBg.getRegionWidth() - midRegionAdjust, drawY,
				-(startCapBg.getRegionWidth() - midRegionAdjust), 0f,
				middleRegionLength, MiddleBg.getRegionHeight(), 1.0f, 1.0f,
				direction);

		// Each piece is drawn at drawX plus an offset and given the negated offset as its origin,
		// so every piece rotates about the same point (drawX, drawY). The middle piece, for
		// example, sits at drawX + capWidth - 2.93 with origin -(capWidth - 2.93).
		batch.draw(MiddleOverlay, drawX
				+ startCapBg.getRegionWidth() - midRegionAdjust, drawY,
				-(startCapBg.getRegionWidth() - midRegionAdjust), 0f,
				middleRegionLength, MiddleBg.getRegionHeight(), 1.0f, 1.0f,
				direction);

		// Draw the end cap
		batch.draw(endCapBg, drawX + startCapBg.getRegionWidth()
				+ middleRegionLength - endRegionAdjust, drawY, 
				-(startCapBg.getRegionWidth() + middleRegionLength - endRegionAdjust), 0f,
				endCapBg.getRegionWidth(), endCapBg.getRegionHeight(), 1.0f,
				1.0f, direction);
			
		batch.draw(
				endCapOverlay,
				middleRegionLength + (drawX + startCapBg.getRegionWidth() - endRegionAdjust), drawY,
				-(startCapBg.getRegionWidth() + middleRegionLength - endRegionAdjust), 0f,
				endCapBg.getRegionWidth(), endCapBg.getRegionHeight(), 1.0f,
				1.0f, direction);

		for (Vector2 v : aniamtionPosList) {
		}
		
		batch.end();
		// Restores the tint to opaque white so later users of the batch are not tinted by this
		// laser.
		batch.setColor(1, 1, 1, 1);

	}

	// Rotation of the laser
	public void setDirection(int i) {
		// Rerunning setLength with the current length moves the pivot and rectangle to the new
		// direction; a value outside the four angles matches no case and leaves them unchanged.
		direction = i;
		this.setLength(length);
	}

	public int getDirection() {
		return direction;
	}
	
	public void setPosition(float x,float y) {
		initialX = x;
		initialY = y;
		this.setLength(length);
	}

	public short getType() {
		return type;
	}
	
	/**
	 * Unlike the constructor, this resets all three channels so the new colour does not mix with
	 * the old one; alpha is kept.
	 */
	public void setType(short typ) {
		this.type=typ;
		switch (typ) {
		case 1:
			// white color
			r = 1.0f;
			g = 1.0f;
			b = 1.0f;
			break;
			
		case 2:
			// Red Color
			r=1.0f;
			g=0.0f;
			b=0.0f;
			break;
		
		case 3:
			// Green Color 
			r=0.0f;
			g=1.0f;
			b=0.0f;
			break;
		
		case 4:
			// Blue Color 
			r=0.0f;
			g=0.0f;
			b=1.0f;
			break;
		
		default:
			// white color
			r = 1.0f;
			g = 1.0f;
			b = 1.0f;
			break;
		}
	}
	
	public float getLength() {
		return length;
	}
	
	/**
	 * Needs the four-argument constructor to have run, because laserRectangle and the regions are
	 * set only there. The absolute value lets callers pass a signed start-minus-edge difference:
	 * start x=400 and edge x=250 give 150, and the middle piece becomes 150 minus the start cap's
	 * width.
	 */
	public void setLength(float i) {
		// direction 0 -> right , 90 is up, 180 is left and 270 is down
		length = Math.abs(i);
		
		switch (direction) {
		case 0:
			drawX = initialX;
			drawY = initialY;

			// Rectangle
			laserRectangle.set(initialX, initialY, length, 20);
			break;

		case 90:
			drawX = initialX + startCapBg.getRegionHeight();
			drawY = initialY;
			
			// Rectangle
			laserRectangle.set(initialX, initialY, 20, length);
			break;

		case 180:
			drawX = initialX + startCapBg.getRegionHeight();
			drawY = initialY + startCapBg.getRegionHeight();
			
			// Rectangle
			laserRectangle.set(initialX - length, initialY, length, 20);
			break;

		case 270:
			drawX = initialX;
			drawY = initialY + startCapBg.getRegionHeight();
	
			// Rectangle
			laserRectangle.set(initialX, initialY - length, 20, length);
			break;
		}
		EndX = (initialX + length) ;
		middleRegionLength = length - startCapBg.getRegionWidth() ;
		
		
		aniamtionPosList.clear();
		for (int j = 0; j < middleRegionLength; j += 50) {
			aniamtionPosList.add(new Vector2(initialX + j, initialY));
		}
	}

	public Rectangle getRectangle() {
		return laserRectangle;
	}
	
	/**
	 * Returns the start coordinate along the travel axis: x for 0 and 180, y for 90 and 270, and x
	 * for any other value.
	 */
	public float getStartingPoint(){
		switch(direction){
        case 0:
            return initialX ;
        case 90:
            return initialY ;
        case 180:
            return initialX ;
        case 270:
            return initialY ;
        }
        return initialX ;
	}


}
