// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.opengl.vbo;

public enum DrawType {
	DYNAMIC, STREAM
}
