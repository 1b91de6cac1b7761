// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.opengl.font;

public interface IFont {
	void load();

	/** The height of a line, which Text sizes itself by. */
	float getSize();
}
