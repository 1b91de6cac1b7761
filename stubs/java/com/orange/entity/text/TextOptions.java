// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.entity.text;

import com.orange.util.HorizontalAlign;

public class TextOptions {
	final HorizontalAlign mHorizontalAlign;

	public TextOptions(HorizontalAlign pHorizontalAlign) {
		mHorizontalAlign = pHorizontalAlign;
	}
}
