// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.engine.device;

import android.content.Context;

import com.orange.audio.music.MusicFactory;
import com.orange.audio.sound.SoundFactory;
import com.orange.util.FileManager;

/** The device: the assets (set up by GameActivity) and the sound and music factories. */
public class Device {
	private static final Device DEVICE = new Device();

	private volatile FileManager mFileManager;
	private final MusicFactory mMusicFactory = new MusicFactory();
	private final SoundFactory mSoundFactory = new SoundFactory();

	public static Device getDevice() {
		return DEVICE;
	}

	public void setContext(Context pContext) {
		mFileManager = new FileManager(pContext);
	}

	public FileManager getFileManage() {
		return mFileManager;
	}

	public MusicFactory getMusicFactory() {
		return mMusicFactory;
	}

	public SoundFactory getSoundFactory() {
		return mSoundFactory;
	}
}
