// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.entity.modifier;

import com.orange.entity.IEntity;

/** Runs its modifiers side by side until all have finished. */
public class ParallelEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;
	private final boolean[] mFinished;

	public ParallelEntityModifier(IEntityModifier... pModifiers) {
		mModifiers = pModifiers;
		mFinished = new boolean[pModifiers.length];
	}

	@Override
	public void reset() {
		for (int i = 0; i < mModifiers.length; i++) {
			mModifiers[i].reset();
			mFinished[i] = false;
		}
	}

	@Override
	public boolean onUpdate(float pSecondsElapsed, IEntity pItem) {
		boolean all = true;
		for (int i = 0; i < mModifiers.length; i++) {
			if (!mFinished[i]) {
				mFinished[i] = mModifiers[i].onUpdate(pSecondsElapsed, pItem);
			}
			all &= mFinished[i];
		}
		return all;
	}
}
