// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.entity;

import com.orange.engine.handler.timer.TimerHandler;
import com.orange.entity.container.scroll.OgScrollContainer;
import com.orange.entity.modifier.IEntityModifier;
import com.orange.input.touch.TouchEvent;
import com.orange.util.color.Color;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What every displayable thing has: a top-left position in its parent, a size, children kept in
 * z-index then attach order (the last is on top), visibility, alpha, colour, modifiers and update
 * handlers.
 */
public class Entity implements IEntity {
	private float mX, mY, mWidth, mHeight;
	private boolean mVisible = true;
	private boolean mIgnoreTouch = true;
	private float mAlpha = 1;
	private Color mColor = Color.WHITE;
	private float mRotation, mScaleX = 1, mScaleY = 1;
	private int mZIndex;
	private Entity mParent;
	private final List<Entity> mChildren = new CopyOnWriteArrayList<Entity>();
	private final List<IEntityModifier> mModifiers = new CopyOnWriteArrayList<IEntityModifier>();
	private final List<TimerHandler> mUpdateHandlers = new CopyOnWriteArrayList<TimerHandler>();

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void attachChild(IEntity pEntity) {
		Entity child = (Entity) pEntity;
		if (child.mParent != null) {
			child.mParent.detachChild(child);
		}
		int i = mChildren.size();
		while (i > 0 && mChildren.get(i - 1).mZIndex > child.mZIndex) {
			i--;
		}
		mChildren.add(i, child);
		child.mParent = this;
	}

	public void attachChild(IEntity pEntity, int pZIndex) {
		((Entity) pEntity).setZIndex(pZIndex);
		attachChild(pEntity);
	}

	public boolean detachChild(IEntity pEntity) {
		boolean removed = mChildren.remove(pEntity);
		if (removed) {
			((Entity) pEntity).mParent = null;
		}
		return removed;
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public List<Entity> getChildren() {
		return Collections.unmodifiableList(mChildren);
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setX(float pX) {
		mX = pX;
	}

	public void setPositionX(float pX) {
		mX = pX;
	}

	public void setPositionY(float pY) {
		mY = pY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}

	public float getLeftX() {
		return mX;
	}

	public float getRightX() {
		return mX + getWidth();
	}

	public float getTopY() {
		return mY;
	}

	public float getBottomY() {
		return mY + getHeight();
	}

	public float getCentreX() {
		return mX + getWidth() / 2;
	}

	public float getCentreY() {
		return mY + getHeight() / 2;
	}

	public void setCentrePosition(float pX, float pY) {
		setCentrePositionX(pX);
		setCentrePositionY(pY);
	}

	public void setCentrePositionX(float pX) {
		mX = pX - getWidth() / 2;
	}

	public void setCentrePositionY(float pY) {
		mY = pY - getHeight() / 2;
	}

	public void setLeftPositionX(float pX) {
		mX = pX;
	}

	public void setRightPositionX(float pX) {
		mX = pX - getWidth();
	}

	public void setTopPositionY(float pY) {
		mY = pY;
	}

	/** The left edge in scene coordinates. */
	public float getSceneX() {
		return mParent == null ? mX : mParent.getSceneX() + mParent.getScrollX() + mX;
	}

	/** The top edge in scene coordinates. */
	public float getSceneY() {
		return mParent == null ? mY : mParent.getSceneY() + mParent.getScrollY() + mY;
	}

	/** How far the children stand from where they were placed: a scroll container's scroll. */
	protected float getScrollX() {
		return 0;
	}

	protected float getScrollY() {
		return 0;
	}

	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setColor(Color pColor) {
		mColor = pColor;
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		mColor = new Color(pRed, pGreen, pBlue, 1);
	}

	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public void setScale(float pScaleX, float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public void setZIndex(int pZIndex) {
		mZIndex = pZIndex;
	}

	public float getRotationCenterX() {
		return getWidth() / 2;
	}

	public float getRotationCenterY() {
		return getHeight() / 2;
	}

	// Rotation and scale are kept but nothing is drawn, so there is no centre to reset.
	public void resetRotationCenter() {
	}

	public void resetScaleCenter() {
	}

	public void resetSkewCenter() {
	}

	/** Whether the point, in the parent's coordinates, lies inside this entity. */
	public boolean contains(float pX, float pY) {
		return pX >= getLeftX() && pX <= getRightX() && pY >= getTopY() && pY <= getBottomY();
	}

	public void setIgnoreTouch(boolean pIgnoreTouch) {
		mIgnoreTouch = pIgnoreTouch;
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * Offers a touch at (pX, pY) in the parent's coordinates: visible children first, the last
	 * attached first, where they now stand, then this entity if it takes touches and the point is
	 * inside it. A scroll container's children are only reached inside the container. Returns
	 * whether it was taken.
	 */
	public boolean dispatchTouchEvent(TouchEvent pEvent, float pX, float pY) {
		if (!mVisible) {
			return false;
		}
		float x = pX - mX;
		float y = pY - mY;
		boolean inside = x >= 0 && y >= 0 && x <= getWidth() && y <= getHeight();
		// a group given no size of its own (a slider bar) spans its children
		for (Entity child : mChildren) {
			inside |= getWidth() == 0 && getHeight() == 0 && child.isVisible() && child.contains(x, y);
		}
		if (inside || !(this instanceof OgScrollContainer)) {
			Entity[] children = mChildren.toArray(new Entity[0]);
			for (int i = children.length - 1; i >= 0; i--) {
				if (children[i].dispatchTouchEvent(pEvent, x - getScrollX(), y - getScrollY())) {
					return true;
				}
			}
		}
		return !mIgnoreTouch && inside && onAreaTouched(pEvent, x, y);
	}

	public void registerEntityModifier(IEntityModifier pModifier) {
		mModifiers.add(pModifier);
	}

	public void registerUpdateHandler(TimerHandler pHandler) {
		mUpdateHandlers.add(pHandler);
	}

	public void unregisterUpdateHandler(TimerHandler pHandler) {
		mUpdateHandlers.remove(pHandler);
	}

	/** One tick: update handlers, modifiers, then the children, whether visible or not. */
	public void onUpdate(float pSecondsElapsed) {
		for (TimerHandler handler : mUpdateHandlers) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (IEntityModifier modifier : mModifiers) {
			if (modifier.onUpdate(pSecondsElapsed, this)) {
				mModifiers.remove(modifier);
			}
		}
		for (Entity child : mChildren) {
			if (child.mParent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}
}
