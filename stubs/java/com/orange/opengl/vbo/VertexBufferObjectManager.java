// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.opengl.vbo;

/** Only handed around: nothing is drawn, so it holds nothing. */
public class VertexBufferObjectManager {
}
