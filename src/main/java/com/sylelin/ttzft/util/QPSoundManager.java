/*
 * Singleton that loads short sound effects from the mfx/ asset folder into SoundRes, each
 * registered under its own file name, and plays them by that name. Each loader starts a fresh
 * thread and returns at once. It loads either in two batches (loadPart_1, loadPart_2) or all at
 * once, including the indexed GIF and CYY sets (loadSound). playSound covers names a loader has
 * not reached yet by loading them on the calling thread first. The effect volume is a 0–100
 * integer persisted under "soundVolume".
 */
package com.sylelin.ttzft.util;

import android.os.SystemClock;

import com.orange.audio.sound.ISound;
import com.orange.engine.device.Device;
import com.orange.res.SoundRes;
import com.sylelin.ttzft.activity.MainActivity;

public class QPSoundManager {
	public static final String JETON_SOUND = "jeton_sound.ogg";
	public static final String DEAL = "deal.ogg";
	public static final String GAME_WIN = "game_win.ogg";
	public static final String GAME_LOSTER = "game_loster.ogg";
	public static final String GAME_WINNER = "game_winner.ogg";
	public static final String KICK_OUT = "kick_out.ogg";
	
	/**
	 * Paired constants differ only in their _b/_g suffix. loadPart_1 loads the _b set, loadPart_2
	 * loads the _g set, and loadSound loads both.
	 */
	public static final String B_ZHUN_BEI = "zhunbei_b.ogg";
	public static final String G_ZHUN_BEI = "zhunbei_g.ogg";
	
	public static final String B_GENZHU = "genzhu_b.ogg";
	public static final String G_GENZHU = "genzhu_g.ogg";
	
	public static final String B_GENZHU_1 = "genzhu1_b.ogg";
	public static final String G_GENZHU_1 = "genzhu1_g.ogg";
	
	public static final String B_GENZHU_2 = "genzhu2_b.ogg";
	public static final String G_GENZHU_2 = "genzhu2_g.ogg";
	
	public static final String B_FANQI = "fangqi_b.ogg";
	public static final String G_FANQI = "fangqi_g.ogg";
	
	
	public static final String B_JIAZHU = "jiazhu_b.ogg";
	public static final String G_JIAZHU = "jiazhu_g.ogg";
	
	public static final String B_KANPAI = "kanpai_b.ogg";
	public static final String G_KANPAI = "kanpai_g.ogg";
	
	public static final String B_QUANYA = "quanya_b.ogg";
	public static final String G_QUANYA = "quanya_g.ogg";
	
	public static final String B_BIPAI = "bipai_b.ogg";
	public static final String G_BIPAI = "bipai_g.ogg";
	
	/**
	 * Its 27 entries match df.MAX_BIAOQING_NUM. These indexed sets are loaded only by loadSound;
	 * under the batch loaders they load on demand in playSound.
	 */
	public static final String[] GIF_B = { "gif_b_1.ogg", "gif_b_2.ogg",
		"gif_b_3.ogg", "gif_b_4.ogg", "gif_b_5.ogg", "gif_b_6.ogg",
		"gif_b_7.ogg", "gif_b_8.ogg", "gif_b_9.ogg", "gif_b_10.ogg",
		"gif_b_11.ogg", "gif_b_12.ogg", "gif_b_13.ogg", "gif_b_14.ogg",
		"gif_b_15.ogg", "gif_b_16.ogg", "gif_b_17.ogg", "gif_b_18.ogg",
		"gif_b_19.ogg", "gif_b_20.ogg", "gif_b_21.ogg", "gif_b_22.ogg", 
		"gif_b_23.ogg", "gif_b_24.ogg",	"gif_b_25.ogg", "gif_b_26.ogg",	"gif_b_27.ogg" };
	
	public static final String[] GIF_G = { "gif_g_1.ogg", "gif_g_2.ogg",
		"gif_g_3.ogg", "gif_g_4.ogg", "gif_g_5.ogg", "gif_g_6.ogg",
		"gif_g_7.ogg", "gif_g_8.ogg", "gif_g_9.ogg", "gif_g_10.ogg",
		"gif_g_11.ogg", "gif_g_12.ogg", "gif_g_13.ogg", "gif_g_14.ogg",
		"gif_g_15.ogg", "gif_g_16.ogg", "gif_g_17.ogg", "gif_g_18.ogg",
		"gif_g_19.ogg", "gif_g_20.ogg", "gif_g_21.ogg", "gif_g_22.ogg", 
		"gif_g_23.ogg", "gif_g_24.ogg",	"gif_g_25.ogg", "gif_g_26.ogg",	"gif_g_27.ogg" };
	
	/**
	 * Its 24 entries match df.MAX_CYY_NUM.
	 */
	public static final String[] CYY_B = { "cyy_b_1.ogg", "cyy_b_2.ogg",
		"cyy_b_3.ogg", "cyy_b_4.ogg", "cyy_b_5.ogg", "cyy_b_6.ogg",
		"cyy_b_7.ogg", "cyy_b_8.ogg", "cyy_b_9.ogg", "cyy_b_10.ogg",
		"cyy_b_11.ogg", "cyy_b_12.ogg", "cyy_b_13.ogg", "cyy_b_14.ogg",
		"cyy_b_15.ogg", "cyy_b_16.ogg", "cyy_b_17.ogg", "cyy_b_18.ogg",
		"cyy_b_19.ogg", "cyy_b_20.ogg", "cyy_b_21.ogg", "cyy_b_22.ogg", 
		"cyy_b_23.ogg", "cyy_b_24.ogg" };
	
	public static final String[] CYY_G = { "cyy_g_1.ogg", "cyy_g_2.ogg",
		"cyy_g_3.ogg", "cyy_g_4.ogg", "cyy_g_5.ogg", "cyy_g_6.ogg",
		"cyy_g_7.ogg", "cyy_g_8.ogg", "cyy_g_9.ogg", "cyy_g_10.ogg",
		"cyy_g_11.ogg", "cyy_g_12.ogg", "cyy_g_13.ogg", "cyy_g_14.ogg",
		"cyy_g_15.ogg", "cyy_g_16.ogg", "cyy_g_17.ogg", "cyy_g_18.ogg",
		"cyy_g_19.ogg", "cyy_g_20.ogg", "cyy_g_21.ogg", "cyy_g_22.ogg", 
		"cyy_g_23.ogg", "cyy_g_24.ogg" };
	//送的礼物音效
	public static final String SONG_CAR = "song_car.ogg";
	public static final String SONG_EGG = "song_egg.ogg";
	public static final String SONG_FLOWER = "song_flower.ogg";
	public static final String SONG_PLANE = "song_plane.ogg";
	public static final String SONG_SHIP = "song_ship.ogg";
	public static final String GOLDS_FLAY = "golds_fly.ogg";
	public static final String TIME_OVER = "time_over.ogg";
	
	/**
	 * A percentage that stays 50 until a saved value is read. It is divided by 100 before reaching
	 * SoundRes, so 80 plays at 0.8.
	 */
	private int mVolume = 50;
	private static QPSoundManager soundManager;

	/**
	 * The file name serves as both the SoundRes key and the asset path. The path is resolved
	 * against the factory's asset base path, so setAssetBasePath has to be called before this.
	 */
	private void createSound(String strSoundFileName) {
		SoundRes.loadSoundFromAssets(strSoundFileName, strSoundFileName);
	}

	public static QPSoundManager getSound() {
		if (null == soundManager) {
			soundManager = new QPSoundManager();
		}
		return soundManager;
	}

	/**
	 * 设置音量
	 * 
	 * @param amixer
	 */
	public void setmVolume(int amixer) {
		this.mVolume = amixer;
		// Persisted before it is applied, so loadPart_1 and loadSound restore this level after a
		// restart.
		SharedPreferencesUtil.getInstance(MainActivity.GetInstance().getContext()).savePreferences("soundVolume",
				amixer);
		SoundRes.setVolume(this.mVolume / 100.0f);
	}

	/**
	 * 加载第一批音效
	 */
	public void loadPart_1() {
		// The loading runs on its own thread, so the caller is not blocked, but nothing signals
		// when it finishes. Until it does, playSound may find these names unregistered.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Set inside the worker before any load, because createSound resolves names
				// against this base path.
				Device.getDevice().getSoundFactory().setAssetBasePath("mfx/");
				createSound(GOLDS_FLAY);
				createSound(TIME_OVER);
				createSound(JETON_SOUND);
				createSound(DEAL);
				
				createSound(GAME_WIN);
				createSound(GAME_WINNER);
				createSound(GAME_LOSTER);
				createSound(KICK_OUT);
				
				createSound(B_ZHUN_BEI);
				createSound(B_GENZHU);
				createSound(B_GENZHU_1);
				createSound(B_GENZHU_2);
				createSound(B_FANQI);
				
				createSound(B_JIAZHU);
				createSound(B_KANPAI);
				createSound(B_QUANYA);
				createSound(B_BIPAI);
				
				// Only this batch and loadSound read the saved volume back. loadPart_2 leaves the
				// volume as it is.
				mVolume = SharedPreferencesUtil.getInstance(MainActivity.GetInstance().getContext()).getPreferencesInt(
						"soundVolume");
				SoundRes.setVolume(mVolume / 100.0f);
			}
		}).start();
	}

	
	/**
	 * 加载第二批音效
	 */
	public void loadPart_2() {
		// Starts a thread of its own, separate from loadPart_1's, so the two batches may load at
		// the same time.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Device.getDevice().getSoundFactory().setAssetBasePath("mfx/");
				createSound(G_ZHUN_BEI);
				createSound(G_GENZHU);
				createSound(G_GENZHU_1);
				createSound(G_GENZHU_2);
				createSound(G_FANQI);
				
				createSound(G_JIAZHU);
				createSound(G_KANPAI);
				createSound(G_QUANYA);
				createSound(G_BIPAI);
				
				createSound(SONG_CAR);
				createSound(SONG_EGG);
				createSound(SONG_FLOWER);
				createSound(SONG_SHIP);
				createSound(SONG_PLANE);
			}
		}).start();
	}

	
	public void loadPart_3() {

	}
	

	/**
	 * 加载音效
	 */
	public void loadSound() {
		// Loads every name from both batches plus the GIF and CYY sets on one worker thread. If it
		// runs after the batch loaders, createSound is called again for names they already
		// covered.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Device.getDevice().getSoundFactory().setAssetBasePath("mfx/");
				
				createSound(GOLDS_FLAY);
				createSound(TIME_OVER);
				createSound(JETON_SOUND);
				createSound(DEAL);
				
				createSound(GAME_WIN);
				createSound(GAME_WINNER);
				createSound(GAME_LOSTER);
				createSound(KICK_OUT);
				
				createSound(B_ZHUN_BEI);
				createSound(B_GENZHU);
				createSound(B_GENZHU_1);
				createSound(B_GENZHU_2);
				createSound(B_FANQI);
				
				createSound(B_JIAZHU);
				createSound(B_KANPAI);
				createSound(B_QUANYA);
				createSound(B_BIPAI);
				
				createSound(G_ZHUN_BEI);
				createSound(G_GENZHU);
				createSound(G_GENZHU_1);
				createSound(G_GENZHU_2);
				createSound(G_FANQI);
				
				createSound(G_JIAZHU);
				createSound(G_KANPAI);
				createSound(G_QUANYA);
				createSound(G_BIPAI);
				
				createSound(SONG_CAR);
				createSound(SONG_EGG);
				createSound(SONG_FLOWER);
				createSound(SONG_SHIP);
				createSound(SONG_PLANE);
				
				// GIF_G is indexed with GIF_B's length, so the two arrays must stay the same size;
				// today both hold 27.
				for (int i = 0; i < GIF_B.length; i++) {
					createSound(GIF_B[i]);
					createSound(GIF_G[i]);
				}
				
				// The same pairing rule holds here: CYY_B and CYY_G must stay equal in length,
				// currently 24 each.
				for (int i = 0; i < CYY_B.length; i++) {
					createSound(CYY_B[i]);
					createSound(CYY_G[i]);
				}
				
				mVolume = SharedPreferencesUtil.getInstance(MainActivity.GetInstance().getContext()).getPreferencesInt(
						"soundVolume");
				SoundRes.setVolume(mVolume / 100.0f);
			}
		}).start();
	}

	public void playSound(String paramString) {
		// A null result means the name is not registered yet. That happens when a loader thread
		// has not reached the name, or when the name belongs to a set the batch loaders skip.
		ISound localISound = SoundRes.getSound(paramString);
		// 未加载的音效先同步加载，稍等片刻再播放
		if (localISound == null) {
			// The base path is set again because no loader may have run yet. This load and the 200
			// ms sleep both run on the calling thread and block it.
			Device.getDevice().getSoundFactory().setAssetBasePath("mfx/");
			createSound(paramString);
			SystemClock.sleep(200L);
		}
		SoundRes.playSound(paramString);
	}

	public void stop() {
		
	}
}
