// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.entity.modifier;

import com.orange.entity.Entity;
import com.orange.entity.IEntity;
import com.orange.util.modifier.ease.IEaseFunction;

/**
 * A modifier that runs for a duration. Each tick it gives the ease function the seconds elapsed
 * (the last tick exactly the duration) and applies the fraction it returns (linear without one).
 * The listener hears of the first tick and of the end, with the entity.
 */
public abstract class EntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private final IEntityModifierListener mListener;
	private float mSecondsElapsed;
	private boolean mStarted;

	protected EntityModifier(float pDuration, IEntityModifierListener pListener, IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mListener = pListener;
		mEaseFunction = pEaseFunction;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mStarted = false;
	}

	@Override
	public boolean onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.onModifierStarted(this, pItem);
			}
		}
		mSecondsElapsed = Math.min(mSecondsElapsed + pSecondsElapsed, mDuration);
		float percentage = mEaseFunction != null ? mEaseFunction.getPercentage(mSecondsElapsed, mDuration)
				: mDuration > 0 ? mSecondsElapsed / mDuration : 1;
		onApply((Entity) pItem, percentage);
		if (mSecondsElapsed < mDuration) {
			return false;
		}
		if (mListener != null) {
			mListener.onModifierFinished(this, pItem);
		}
		return true;
	}

	protected abstract void onApply(Entity pEntity, float pPercentage);
}
