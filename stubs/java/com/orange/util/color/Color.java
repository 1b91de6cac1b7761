// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.util.color;

/** A colour, each part from 0 to 1. */
public class Color {
	public static final Color BLACK = new Color(0, 0, 0, 1);
	public static final Color BLUE = new Color(0, 0, 1, 1);
	public static final Color CYAN = new Color(0, 1, 1, 1);
	public static final Color GREEN = new Color(0, 1, 0, 1);
	public static final Color PINK = new Color(1, 0.5f, 0.5f, 1);
	public static final Color RED = new Color(1, 0, 0, 1);
	public static final Color WHITE = new Color(1, 1, 1, 1);
	public static final Color YELLOW = new Color(1, 1, 0, 1);

	private final float mRed, mGreen, mBlue, mAlpha;

	public Color(float pRed, float pGreen, float pBlue, float pAlpha) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
		mAlpha = pAlpha;
	}
}
