// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.engine.options;

/**
 * The launcher's engine settings. Nothing is drawn and the camera is fixed at 800 x 480, so the
 * settings are taken and change nothing.
 */
public class PixelPerfectEngineOptions {
	public PixelPerfectEngineOptions(Class<?> pCameraClass) {
	}

	public void setDesiredSize(float pDesiredSize) {
	}

	public void setScreenOrientation(ScreenOrientation pScreenOrientation) {
	}

	public void setPixelPerfectMode(PixelPerfectMode pPixelPerfectMode) {
	}
}
