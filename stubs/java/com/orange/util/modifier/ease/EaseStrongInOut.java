// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.util.modifier.ease;

/** Slow, fast, then slow: 16t^5 for the first half, mirrored for the second. */
public class EaseStrongInOut implements IEaseFunction {
	private static final EaseStrongInOut INSTANCE = new EaseStrongInOut();

	public static EaseStrongInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float t = pSecondsElapsed / pDuration;
		if (t < 0.5f) {
			return 16 * t * t * t * t * t;
		}
		float u = 1 - t;
		return 1 - 16 * u * u * u * u * u;
	}
}
