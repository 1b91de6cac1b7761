// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.res;

import com.orange.audio.sound.ISound;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Sound effects stand for a device: the keys loaded and the volume are kept, nothing plays. */
public class SoundRes {
	private static final Map<String, ISound> SOUNDS = new ConcurrentHashMap<String, ISound>();
	private static volatile float sVolume = 1;

	public static void loadSoundFromAssets(String pKey, String pPath) {
		SOUNDS.put(pKey, new ISound() {
		});
	}

	/** Null while the key is not loaded. */
	public static ISound getSound(String pKey) {
		return SOUNDS.get(pKey);
	}

	public static void playSound(String pKey) {
	}

	public static float getVolume() {
		return sVolume;
	}

	public static void setVolume(float pVolume) {
		sVolume = pVolume;
	}
}
