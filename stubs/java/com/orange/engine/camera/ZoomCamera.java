// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.engine.camera;

/** Named by the engine options only; the camera is the engine's fixed 800 x 480. */
public class ZoomCamera {
}
