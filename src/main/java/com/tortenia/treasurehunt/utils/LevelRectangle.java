/*
 * Plain mutable record tying a level's screen rectangle to its number and to whether it is
 * unlocked, with no checks or behavior beyond getters and setters.
 */
package com.tortenia.treasurehunt.utils;

import com.badlogic.gdx.math.Rectangle;

public class LevelRectangle {

	private Rectangle rect;
	private boolean isUnlocked;
	private int levelNo;

	/**
	 * Keeps the given Rectangle itself, so later changes to it show here.
	 */
	public LevelRectangle(Rectangle rect, boolean isUnlocked, int levelNo) {
		this.rect = rect;
		this.isUnlocked = isUnlocked;
		this.levelNo = levelNo;

	}

	public int getLevelNo() {
		return levelNo;
	}

	public void setLevelNo(int levelNo) {
		this.levelNo = levelNo;
	}

	public Rectangle getRect() {
		return rect;
	}

	public void setRect(Rectangle rect) {
		this.rect = rect;
	}

	public boolean getIsUnlocked() {
		return isUnlocked;
	}

	public void setIsUnlocked(boolean isUnlocked) {
		this.isUnlocked = isUnlocked;
	}

}
