// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.opengl.texture;

/** Only handed to fonts: nothing is drawn, so it holds no texture. */
public class TextureManager {
}
