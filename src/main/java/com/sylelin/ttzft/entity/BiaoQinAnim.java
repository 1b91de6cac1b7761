/*
 * Plays chat emoji animations and phrase animations at a given spot. initView builds one hidden
 * sprite per emoji and per phrase, plus a half-transparent background used behind phrases. The
 * start methods move, show and animate a prebuilt sprite, and one shared listener hides that
 * sprite and the background when the animation ends. Sprites are reused, so starting the same
 * index again restarts it in place.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.sprite.AnimatedSprite;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.res.Res;
import com.sylelin.ttzft.util.df;

public class BiaoQinAnim extends EntityGroup {
	private QPScene mScene;
	private AnimatedSprite[] mBQAnimArray = new AnimatedSprite[df.MAX_BIAOQING_NUM];
	private AnimatedSprite[] mCCYAnimArray = new AnimatedSprite[df.MAX_CYY_NUM];
	private AnimatedSprite mCCYBg;
	
	public BiaoQinAnim(QPScene scene) {
		super(scene);
		mScene = scene;
		initView();
	}

	/**
	 * The same listener serves both emoji and phrase sprites, so an ending emoji animation also
	 * hides the phrase background.
	 */
	private AnimatedSprite.IAnimationListener animationListener = new AnimatedSprite.IAnimationListener() {

		@Override
		public void onAnimationStarted(AnimatedSprite animatedSprite,
				int initialLoopCount) {

		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite animatedSprite,
				int frameIndex, int oldFrameIndex) {

		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite animatedSprite,
				int finishedLoopCount, int remainingLoopCount) {
			// The sprite and background are hidden only on the loop where the finished and
			// remaining loop counts are equal.
			if(finishedLoopCount == remainingLoopCount){
				animatedSprite.stopAnimation();
				animatedSprite.setVisible(false);
				mCCYBg.setVisible(false);
			}
		}

		@Override
		public void onAnimationFinished(AnimatedSprite animatedSprite) {
			animatedSprite.stopAnimation();
			animatedSprite.setVisible(false);
			mCCYBg.setVisible(false);
		}
	};

	/**
	 * bqIndex must be below MAX_BIAOQING_NUM; larger values do nothing. The emoji runs at 250 ms
	 * per frame with a loop count of 2.
	 */
	public void startBQAnim(float x, float y, int bqIndex) {
		if (bqIndex < df.MAX_BIAOQING_NUM) {
			mBQAnimArray[bqIndex].setPosition(x, y);
			mBQAnimArray[bqIndex].setVisible(true);
			mBQAnimArray[bqIndex].animate(250, 2, animationListener);
		}
	}
	
	/**
	 * The phrase sprite sits 5 px below the background's position so that it lines up inside it.
	 * Indices at or above MAX_CYY_NUM do nothing.
	 */
	public void startCYYAnim(float x, float y, int ccyIndex) {
		if (ccyIndex < df.MAX_CYY_NUM) {
			
			mCCYAnimArray[ccyIndex].setPosition(x, y + 5);
			mCCYAnimArray[ccyIndex].setVisible(true);
			
			mCCYBg.setPosition(x, y);
			mCCYBg.setVisible(true);
			mCCYAnimArray[ccyIndex].animate(2000, animationListener);
		}
	}

	private void initView() {
		// The background is attached before the phrase sprites, so it comes earlier in the child
		// order.
		mCCYBg = new AnimatedSprite(0, 0, "big_room_sp_kjltbj", getVertexBufferObjectManager());
		mCCYBg.setAlpha(0.5f);
		attachChild(mCCYBg);
		mCCYBg.setVisible(false);
		
		for (int i = 0; i < df.MAX_BIAOQING_NUM; i++) {
			mBQAnimArray[i] = new AnimatedSprite(0, 0,
					Res.BIG_CHAT_ANIM_BQ[i], getVertexBufferObjectManager());
			attachChild(mBQAnimArray[i]);
			mBQAnimArray[i].setVisible(false);
		}
		
		for (int i = 0; i < df.MAX_CYY_NUM; i++) {
			mCCYAnimArray[i] = new AnimatedSprite(0, 5,
					Res.BIG_ZJH_SP_KJLT[i], getVertexBufferObjectManager());
			attachChild(mCCYAnimArray[i]);
			mCCYAnimArray[i].setVisible(false);
		}
	}
}
