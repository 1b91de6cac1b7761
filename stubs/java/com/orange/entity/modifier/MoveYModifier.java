// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.entity.modifier;

import com.orange.entity.Entity;

/** Moves the top edge from fromY to toY. */
public class MoveYModifier extends EntityModifier {
	private final float mFromY, mToY;

	public MoveYModifier(float pDuration, float pFromY, float pToY, IEntityModifierListener pListener) {
		super(pDuration, pListener, null);
		mFromY = pFromY;
		mToY = pToY;
	}

	@Override
	protected void onApply(Entity pEntity, float pPercentage) {
		pEntity.setPositionY(mFromY + (mToY - mFromY) * pPercentage);
	}
}
