// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.util.modifier.ease;

/** Maps the time elapsed in a modifier to how far it has come (0 to 1). */
public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
