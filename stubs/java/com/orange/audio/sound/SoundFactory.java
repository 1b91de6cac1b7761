// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.audio.sound;

/** Keeps the assets folder that sound paths are relative to. */
public class SoundFactory {
	private volatile String mAssetBasePath = "";

	public void setAssetBasePath(String pAssetBasePath) {
		mAssetBasePath = pAssetBasePath;
	}
}
