// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.res;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Music stands for a device: the keys loaded and the volume are kept, nothing plays. */
public class MusicRes {
	private static final Set<String> MUSIC = ConcurrentHashMap.newKeySet();
	private static volatile float sVolume = 1;

	public static void loadMusicFromAssets(String pKey, String pPath) {
		MUSIC.add(pKey);
	}

	public static void playMusic(String pKey, boolean pLoop) {
	}

	public static void pauseMusic(String pKey) {
	}

	public static void offMusic() {
	}

	public static float getVolume() {
		return sVolume;
	}

	public static void setVolume(float pVolume) {
		sVolume = pVolume;
	}
}
