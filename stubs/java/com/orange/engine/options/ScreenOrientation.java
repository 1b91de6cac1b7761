// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
