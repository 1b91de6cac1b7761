// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.input.touch;

/** A touch in camera coordinates. A release is ACTION_UP, which is 2. */
public class TouchEvent {
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 2;

	private final int mAction;

	public TouchEvent(int pAction) {
		mAction = pAction;
	}

	public int getAction() {
		return mAction;
	}
}
