/*
 * Draws a countdown border of 20 segment sprites around a rectangle, in either a horizontal or a
 * vertical layout, and hides one segment every 0.7 seconds until none are left. The constructor
 * builds both layouts and leaves every sprite hidden. showTimerBar moves the group, shows one
 * layout and restarts mTimerHandler, whose callback hides segments in index order and plays the
 * time-over sound near the end. stopTimer hides both layouts and detaches the handler; mbHorrize
 * and mCurrIndex are the state these three share.
 */
package com.sylelin.ttzft.entity;

import com.orange.engine.handler.timer.ITimerCallback;
import com.orange.engine.handler.timer.TimerHandler;
import com.orange.entity.group.EntityGroup;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.res.RegionRes;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.util.QPSoundManager;

public class TimerBar extends EntityGroup {
	/**
	 * Segments of the horizontal layout, indexed in the order they disappear; index i uses the
	 * region named at mHorriRegiones[i], so both tables must hold 20 entries.
	 */
	private AnimatedSprite[] mHorrizArray = new AnimatedSprite[20];
	private AnimatedSprite[] mVerArray = new AnimatedSprite[20];

	private String[] mVerRegionres = new String[] { 
			"big_zjh_bar_zs", 
			"big_zjh_bar_hxx", 
			"big_zjh_bar_hxx", 
			"big_zjh_bar_hxx", 
			"big_zjh_bar_ys", 
			"big_zjh_bar_sy",
			"big_zjh_bar_sy", 
			"big_zjh_bar_sy", 
			"big_zjh_bar_sy", 
			"big_zjh_bar_sy", 
			"big_zjh_bar_yx", 
			"big_zjh_bar_hsx", 
			"big_zjh_bar_hsx", 
			"big_zjh_bar_hsx", 
			"big_zjh_bar_zx",
			"big_zjh_bar_sy",
			"big_zjh_bar_sy",
			"big_zjh_bar_sy", 
			"big_zjh_bar_sy", 
			"big_zjh_bar_sy" }; 

	private String[] mHorriRegiones = new String[] {
			"big_zjh_bar_zs",
			"big_zjh_bar_hx",
			"big_zjh_bar_hx",
			"big_zjh_bar_hx",
			"big_zjh_bar_hx",
			"big_zjh_bar_hx",
			"big_zjh_bar_hx",
			"big_zjh_bar_ys",
			"big_zjh_bar_sy", 
			"big_zjh_bar_sy", 
			"big_zjh_bar_yx", 
			"big_zjh_bar_hs",
			"big_zjh_bar_hs",
			"big_zjh_bar_hs",
			"big_zjh_bar_hs",
			"big_zjh_bar_hs",
			"big_zjh_bar_hs",
			"big_zjh_bar_zx",
			"big_zjh_bar_sy", 
			"big_zjh_bar_sy" };
	private QPScene mScene;
	private boolean mbHorrize = true;
	private int mCurrIndex = 0;

	public TimerBar(QPScene scene) {
		super(scene);
		mScene = scene;
		initHoriz();
		initVeri();
	}

	/**
	 * Positions each vertical segment from segments already placed, so index 0 is set first: 0-4
	 * run rightwards along the top, 5-10 go down the right side, 11-14 run leftwards with bottoms
	 * aligned to index 10, and 15-19 climb the left edge with 1-pixel gaps.
	 */
	private void initVeri() {
		float x = 0.0f;
		float y = 0.0f;

		for (int i = 0; i < 20; i++) {
			mVerArray[i] = new AnimatedSprite(0, 0, mVerRegionres[i],
					getVertexBufferObjectManager());
			if (i == 0) {
				y = -4f;
				x = -3f;
			} else if (i <= 3 && i > 0) {
				y = mVerArray[0].getTopY();
				x = mVerArray[i - 1].getRightX() + 3f;
			} else if (i == 4) {
				y = mVerArray[0].getTopY();
				x = mVerArray[i - 1].getRightX() + 3f;
			} else if (i <= 9) {
				y = mVerArray[i - 1].getBottomY() + 1f;
				x = mVerArray[4].getRightX()
						- RegionRes.getRegionSize("big_zjh_bar_sy")[0] + 2f;
			} else if (i <= 10) {
				y = mVerArray[i - 1].getBottomY() + 1f;
				x = mVerArray[7].getRightX()
						- RegionRes.getRegionSize("big_zjh_bar_zx")[0] - 2f;
			} else if (i <= 13) {
				y = mVerArray[10].getBottomY()
						- RegionRes.getRegionSize("big_zjh_bar_hx")[1];
				x = mVerArray[i - 1].getLeftX()
						- RegionRes.getRegionSize("big_zjh_bar_hx")[0] - 3f;
			} else if (i == 14) {
				x = mVerArray[0].getLeftX();
				y = mVerArray[10].getBottomY()
						- RegionRes.getRegionSize("big_zjh_bar_zx")[1];
			} else {
				x = mVerArray[0].getLeftX();
				y = mVerArray[i - 1].getTopY() - 1f
						- RegionRes.getRegionSize("big_zjh_bar_sz")[1];
			}
			mVerArray[i].setPosition(x, y);
			attachChild(mVerArray[i]);
			mVerArray[i].setVisible(false);
		}

	}

	/**
	 * Same walk as initVeri with a different split: 0-7 across the top with 3.2-pixel gaps (2
	 * before the corner at 7), 8-10 down the right side, 11-17 leftwards along the bottom, 18-19
	 * up the left edge.
	 */
	private void initHoriz() {
		float x = 0.0f;
		float y = 0.0f;
		for (int i = 0; i < 20; i++) {
			mHorrizArray[i] = new AnimatedSprite(0, 0, mHorriRegiones[i],
					getVertexBufferObjectManager());
			if (i == 0) {
				y = -2f;
				x = -3f;
			} else if (i <= 6 && i > 0) {
				y = mHorrizArray[0].getTopY();
				x = mHorrizArray[i - 1].getRightX() + 3.2f;
			} else if (i == 7) {
				y = mHorrizArray[0].getTopY();
				x = mHorrizArray[i - 1].getRightX() + 2f;
			} else if (i <= 9) {
				y = mHorrizArray[i - 1].getBottomY() + 1f;
				x = mHorrizArray[7].getRightX()
						- RegionRes.getRegionSize("big_zjh_bar_sy")[0] + 2f;
			} else if (i <= 10) {
				y = mHorrizArray[i - 1].getBottomY() + 1f;
				x = mHorrizArray[7].getRightX()
						- RegionRes.getRegionSize("big_zjh_bar_zx")[0];
			} else if (i <= 16) {
				y = mHorrizArray[10].getBottomY()
						- RegionRes.getRegionSize("big_zjh_bar_hx")[1];
				x = mHorrizArray[i - 1].getLeftX()
						- RegionRes.getRegionSize("big_zjh_bar_hx")[0] - 3.2f;
			} else if (i == 17) {
				x = mHorrizArray[0].getLeftX();
				y = mHorrizArray[10].getBottomY()
						- RegionRes.getRegionSize("big_zjh_bar_zx")[1];
			} else {
				x = mHorrizArray[0].getLeftX();
				y = mHorrizArray[i - 1].getTopY() - 1f
						- RegionRes.getRegionSize("big_zjh_bar_sz")[1]; 
			}
			mHorrizArray[i].setPosition(x, y); 
			attachChild(mHorrizArray[i]);
			mHorrizArray[i].setVisible(false);
		}
	}

	/**
	 * x and y move the whole group; segment positions are relative to it.
	 */
	public void showTimerBar(boolean bHorrize, float x, float y) {
		setPosition(x, y);
		mbHorrize = bHorrize;

		if (mbHorrize) { 
			showAllVeri(false);
			showAllHoriz(true);
		} else { 
			showAllHoriz(false); 
			showAllVeri(true);
		}
		mCurrIndex = 0;
		// Unregistering first keeps a repeated call from attaching the handler twice, and reset
		// restarts its elapsed time so the first segment disappears a full 0.7 seconds after this
		// call.
		unregisterUpdateHandler(mTimerHandler);
		mTimerHandler.reset();
		registerUpdateHandler(mTimerHandler);
	}

	/**
	 * Hides both layouts, so it works whichever one was shown.
	 */
	public void stopTimer() {
		showAllVeri(false);
		showAllHoriz(false);
		unregisterUpdateHandler(mTimerHandler);
		mCurrIndex = 0;
	}

	private void showAllHoriz(boolean bShow) {
		for (int i = 0; i < 20; i++) {
			mHorrizArray[i].setVisible(bShow);
		}
	}

	private void showAllVeri(boolean bShow) {
		for (int i = 0; i < 20; i++) {
			mVerArray[i].setVisible(bShow);
		}
	}

	/**
	 * Repeating 0.7-second timer: each tick hides the segment at mCurrIndex, then advances it.
	 * Ticks 14 to 20 each play the time-over sound, the first at 14 x 0.7 = 9.8 seconds; tick 20,
	 * at 14 seconds, resets the index and unregisters, so the index never reaches 20 when used.
	 */
	private TimerHandler mTimerHandler = new TimerHandler(0.7f, true,
			new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					if (mbHorrize) {
						mHorrizArray[mCurrIndex].setVisible(false);
						mCurrIndex++;
						if (mCurrIndex >= 14) {
							QPSoundManager.getSound().playSound(
									"time_over.ogg");
						}
						if (mCurrIndex >= 20) {
							mCurrIndex = 0;
							unregisterUpdateHandler(mTimerHandler);
						}
					} else {
						mVerArray[mCurrIndex].setVisible(false); 
						mCurrIndex++;
						if (mCurrIndex >= 14) {
							QPSoundManager.getSound().playSound(
									"time_over.ogg");
						}
						if (mCurrIndex >= 20) {
							mCurrIndex = 0;
							unregisterUpdateHandler(mTimerHandler);
						}
					}
				}
			});
}
