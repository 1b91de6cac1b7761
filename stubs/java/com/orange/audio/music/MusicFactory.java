// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.audio.music;

/** Keeps the assets folder that music paths are relative to. */
public class MusicFactory {
	private volatile String mAssetBasePath = "";

	public void setAssetBasePath(String pAssetBasePath) {
		mAssetBasePath = pAssetBasePath;
	}
}
