// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.entity.modifier;

/** A rotation about a given centre; nothing is drawn, so only the angle is kept. */
public class RotationAtModifier extends RotationModifier {
	public RotationAtModifier(float pDuration, float pFrom, float pTo, float pCenterX, float pCenterY) {
		super(pDuration, pFrom, pTo);
	}
}
