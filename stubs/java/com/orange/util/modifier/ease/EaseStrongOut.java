// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.util.modifier.ease;

/** Fast, then slowing down: 1 - (1 - t)^5. */
public class EaseStrongOut implements IEaseFunction {
	private static final EaseStrongOut INSTANCE = new EaseStrongOut();

	public static EaseStrongOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float t = 1 - pSecondsElapsed / pDuration;
		return 1 - t * t * t * t * t;
	}
}
