/*
 * Singleton wrapper over MusicRes that loads three background tracks from the mfx/ asset folder
 * and switches between them, each looped. loadSound registers each track under its own file name,
 * and playerMusic and pause pass that same name to MusicRes. The volume is a 0–100 integer
 * persisted under "musicVolume".
 */
package com.sylelin.ttzft.util;

import com.orange.engine.device.Device;
import com.orange.res.MusicRes;
import com.sylelin.ttzft.activity.MainActivity;

public class QPMusicManager {
	public static final String GAME_BG = "game_bg.mp3";

	public static final String HALL_BG = "hall_bg.mp3";
	public static final String COMM_BG = "bj.ogg";

	private static QPMusicManager muiscManager;
	private String mLastMusic = GAME_BG;
	/**
	 * Treated as a percentage and divided by 100 before it reaches MusicRes, so 50 becomes 0.5.
	 */
	private int mVolume = 50;

	private void createMusic(String strMusicFileName) {
		MusicRes.loadMusicFromAssets(strMusicFileName, strMusicFileName);
	}

	public static QPMusicManager getMusic() {
		if (null == muiscManager) {
			muiscManager = new QPMusicManager();
		}

		return muiscManager;
	}

	public void setmVolume(int amixer) {
		this.mVolume = amixer;
		// Saved before it is applied, so loadSound restores the same level on the next launch.
		SharedPreferencesUtil.getInstance(MainActivity.GetInstance().getContext()).savePreferences("musicVolume",
				amixer);
		MusicRes.setVolume(this.mVolume / 100.0f);
	}

	/**
	 * 加载背景音乐并恢复保存的音量
	 */
	public void loadSound() {
		Device.getDevice().getMusicFactory().setAssetBasePath("mfx/");
		createMusic(HALL_BG);
		createMusic(GAME_BG);
		createMusic(COMM_BG);

		mVolume = SharedPreferencesUtil.getInstance(MainActivity.GetInstance().getContext()).getPreferencesInt("musicVolume");
		MusicRes.setVolume(mVolume / 100.0f);
	}

	public void playerMusic(String paramString) {
		// Pauses the track started last before starting the new one. On the very first call
		// nothing has played yet, and it pauses GAME_BG, the field's starting value.
		MusicRes.pauseMusic(mLastMusic);

		MusicRes.playMusic(paramString, true);
		mLastMusic = paramString;
	}

	public void pause(String musicName) {
		MusicRes.pauseMusic(musicName);
	}

	public void stop() {
		MusicRes.offMusic();
	}
}
