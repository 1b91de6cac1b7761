// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.input.touch;

/**
 * A touch in camera coordinates. A release is ACTION_UP, which is 2; a move of a drag is
 * ACTION_MOVE, 1. A press and the moves and release after it share the press's number.
 */
public class TouchEvent {
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_MOVE = 1;
	public static final int ACTION_UP = 2;

	private static int sPresses;
	private final int mAction;
	private final int mPress;

	public TouchEvent(int pAction) {
		mAction = pAction;
		mPress = pAction == ACTION_DOWN ? ++sPresses : sPresses;
	}

	public int getAction() {
		return mAction;
	}

	public int getPress() {
		return mPress;
	}
}
