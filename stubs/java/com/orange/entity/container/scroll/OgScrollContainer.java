// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.entity.container.scroll;

import com.orange.entity.Entity;
import com.orange.entity.IEntity;
import com.orange.entity.group.EntityGroup;
import com.orange.entity.scene.Scene;
import com.orange.input.touch.TouchEvent;
import com.orange.util.color.Color;

/**
 * A list box: items keep the positions their callers give them and stand moved by the scroll;
 * touches reach them only inside the box. A drag that was pressed inside the box scrolls along the
 * axes allowed, within the visible items' extent (the items start where placed and stop at the
 * box's far edge); its release is no tap.
 */
public class OgScrollContainer extends EntityGroup {
	private boolean mCanHorizontalScroll = true, mCanVerticalScroll = true;
	private float mScrollX, mScrollY, mTouchX, mTouchY;
	private boolean mHeld, mDragged;

	public OgScrollContainer(float pX, float pY, float pWidth, float pHeight, Scene pScene) {
		super(pX, pY, pWidth, pHeight, pScene);
	}

	public void attachItem(IEntity pItem) {
		attachChild(pItem);
	}

	public void setBackGroundColor(Color pColor) {
		setColor(pColor);
	}

	public void setScrollBarColor(Color pColor) {
	}

	public void setAwlayVisableScrollBar(boolean pAlways) {
	}

	public void setCanHorizontalScroll(boolean pCan) {
		mCanHorizontalScroll = pCan;
	}

	public void setCanVerticalScroll(boolean pCan) {
		mCanVerticalScroll = pCan;
	}

	@Override
	protected float getScrollX() {
		return mScrollX;
	}

	@Override
	protected float getScrollY() {
		return mScrollY;
	}

	@Override
	public boolean dispatchTouchEvent(TouchEvent pEvent, float pX, float pY) {
		float x = pX - getX();
		float y = pY - getY();
		if (pEvent.getAction() == TouchEvent.ACTION_DOWN) {
			mHeld = isVisible() && x >= 0 && y >= 0 && x <= getWidth() && y <= getHeight();
			mDragged = false;
		} else if (mHeld && pEvent.getAction() == TouchEvent.ACTION_MOVE) {
			float right = 0, bottom = 0;
			for (Entity item : getChildren()) {
				if (item.isVisible()) {
					right = Math.max(right, item.getRightX());
					bottom = Math.max(bottom, item.getBottomY());
				}
			}
			if (mCanHorizontalScroll) {
				mScrollX = Math.max(Math.min(0, getWidth() - right), Math.min(0, mScrollX + x - mTouchX));
			}
			if (mCanVerticalScroll) {
				mScrollY = Math.max(Math.min(0, getHeight() - bottom), Math.min(0, mScrollY + y - mTouchY));
			}
			mDragged = true;
		}
		boolean dragged = mDragged;
		mTouchX = x;
		mTouchY = y;
		if (pEvent.getAction() == TouchEvent.ACTION_UP) {
			mHeld = mDragged = false;
		}
		return dragged || super.dispatchTouchEvent(pEvent, pX, pY);
	}
}
