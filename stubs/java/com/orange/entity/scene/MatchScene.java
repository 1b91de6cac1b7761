// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.entity.scene;

/** A scene that fills the camera. */
public class MatchScene extends Scene {
}
