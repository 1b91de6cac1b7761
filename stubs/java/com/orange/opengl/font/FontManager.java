// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.opengl.font;

/** Only handed to fonts: nothing is drawn, so it holds nothing. */
public class FontManager {
}
