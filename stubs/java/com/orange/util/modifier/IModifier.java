// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.util.modifier;

/** A change over time applied to an item, one tick at a time. */
public interface IModifier<T> {
	void reset();

	/** Advances by the seconds given; returns true once finished. */
	boolean onUpdate(float pSecondsElapsed, T pItem);
}
