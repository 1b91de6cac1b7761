/*
 * Plays the comparison animation with two composite entities, each filled with a face ID and
 * nickname, in place of bare card sprites and separate name texts. startComparePorkAnim places
 * each entity on its chair's spot and slides both over one second into the panel, and the
 * background and light appear when that slide ends. stopComparePorkAnim plays one pass of the
 * effect sprite over one entity; then, unless a new comparison has started, endDuel hides the
 * panel and slides both entities back, and endEase hides them and the effect once per comparison.
 * The chair coordinate tables are the same as in AnimCompare.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.modifier.MoveModifier;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.util.modifier.ease.IEaseFunction;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.struct.ZJH_CHAIR_INDEX_E;

public class AnimCompareEx extends EntityGroup {

	/**
	 * Each entity receives its face ID and nickname through updateInfo and is moved as a single
	 * group.
	 */
	private CompareEntity mLeftEntity;
	private CompareEntity mRightEntity;

	private int mLeftChairIndex = 0;
	private int mRightChairIndex = 0;
	private int mLostChairIndex = 0;
	private boolean mbStartAnim = false;

	private AnimatedSprite mBg; // 背景
	private AnimatedSprite mAnimLight;
	private AnimatedSprite mAnimDg;

	private QPScene mScene;

	public AnimCompareEx(QPScene scene, float pX, float pY) {
		super(scene);
		mScene = scene;

		initView();
	}

	private void initView() {
		// Every other child is positioned from this panel, centred 100 px above the scene centre,
		// so it is created and placed first.
		mBg = new AnimatedSprite(0, 0, "big_mail_bg_compare", getVertexBufferObjectManager());
		mBg.setCentrePosition(mScene.getCentreX(), mScene.getCentreY() - 100);
		this.attachChild(mBg);

		final float centerX = mBg.getLeftX();
		final float centerY = mBg.getTopY();

		mLeftEntity = new CompareEntity(mScene);
		mLeftEntity.setPosition(centerX, centerY);
		this.attachChild(mLeftEntity);

		mRightEntity = new CompareEntity(mScene);
		mRightEntity.setPosition(centerX, centerY);
		this.attachChild(mRightEntity);

		mAnimLight = new AnimatedSprite(0, 0, "big_mail_light", getVertexBufferObjectManager());
		mAnimLight.setCentrePosition(mScene.getCentreX(), mScene.getCentreY() - 100);
		this.attachChild(mAnimLight);
		// The light loops at 100 ms per frame from construction onward and is afterwards only
		// shown or hidden.
		mAnimLight.animate(100, true);

		mAnimDg = new AnimatedSprite(centerX, centerY, "big_mail_dg", getVertexBufferObjectManager());
		this.attachChild(mAnimDg);

		mLeftEntity.setVisible(false);
		mRightEntity.setVisible(false);
		mAnimLight.setVisible(false);
		mBg.setVisible(false);
		mAnimDg.setVisible(false);
	}

	public boolean getIsAnimStart() {
		return mbStartAnim;
	}

	/**
	 * 开始比牌动画
	 */
	public void startComparePorkAnim(int leftChairID, int rightChairID, int leftFaceID,
			int rightFaceID, String leftNike, String rightNike) {
		mbStartAnim = true;
		mbParse = false;
		mLeftChairIndex = leftChairID;
		mRightChairIndex = rightChairID;
		/**
		 * 座位
		 */
		mLeftEntity.setPosition(getcoordX(mLeftChairIndex, 0), getcoordY(mLeftChairIndex, 0));
		mLeftEntity.updateInfo(leftFaceID, leftNike);

		mRightEntity.setPosition(getcoordX(mRightChairIndex, 0), getcoordY(mRightChairIndex, 0));
		mRightEntity.updateInfo(rightFaceID, rightNike);

		// The left entity slides to 5 px inside the panel's left edge and the right entity to 20
		// px inside the right edge less its own width, both ending 30 px below the panel's top.
		onMove(mLeftEntity, mLeftEntity.getLeftX(), mBg.getLeftX() + 5,
				mLeftEntity.getTopY(), mBg.getTopY() + 30);

		onMove(mRightEntity, mRightEntity.getLeftX(), mBg.getRightX() - mRightEntity.getWidth() - 20,
				mRightEntity.getTopY(), mBg.getTopY() + 30);
	}

	public void stopComparePorkAnim(int lostCharID) {
		float fromx = 0;
		float fromy = 0;
		// The effect is centred 30 px right of and below the top-left of the entity opposite the
		// one matching lostCharID; a value matching neither stored chair puts it on the left
		// entity.
		if (lostCharID == mLeftChairIndex) {
			fromx = mRightEntity.getLeftX() + 30;
			fromy = mRightEntity.getTopY() + 30;
			mLostChairIndex = mLeftChairIndex;
		} else {
			fromx = mLeftEntity.getLeftX() + 30;
			fromy = mLeftEntity.getTopY() + 30;
			mLostChairIndex = mRightChairIndex;
		}
		// Cleared before the effect starts, so the loop listener runs endDuel unless
		// startComparePorkAnim sets the flag again in the meantime.
		mbStartAnim = false;
		mAnimDg.setCentrePosition(fromx, fromy);
		mAnimDg.setVisible(true);
		// Frames advance every 200 ms, and the listener stops the animation after the first loop,
		// so the effect plays a single pass.
		mAnimDg.animate(200, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(AnimatedSprite animatedSprite, int initialFrameIndex) {
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int loopCount, int remainingLoopCount) {
				mAnimDg.stopAnimation();
				mAnimDg.setVisible(false);
				if (!mbStartAnim) {
					endDuel();
				}
			}

			@Override
			public void onAnimationFinished(AnimatedSprite animatedSprite) {
			}
		});
	}

	/**
	 * Hides every part, including the effect sprite, stops the effect's frame animation, and
	 * rearms mbParse for the next comparison.
	 */
	public void resetView() {
		mBg.setVisible(false);
		mLeftEntity.setVisible(false);
		mRightEntity.setVisible(false);
		mAnimLight.setVisible(false);
		mbParse = false;

		mAnimDg.setVisible(false);
		mAnimDg.stopAnimation();
	}

	/**
	 * Guards endEase: both entities share that ease on the way back, so only the first to finish
	 * hides everything and calls onAnimCompareEnd.
	 */
	private boolean mbParse = false;
	private IEaseFunction endEase = new IEaseFunction() {

		@Override
		public float getPercentage(float pSecondsElapsed, float pDuration) {
			// Because each move lasts 1 second, returning elapsed seconds gives linear motion; the
			// end work runs only on the tick where elapsed equals the duration.
			if (pSecondsElapsed == pDuration && !mbParse) {
				mLeftEntity.setVisible(false);
				mRightEntity.setVisible(false);
				mAnimDg.setVisible(false);
				mAnimDg.stopAnimation();

				mbParse = true;
				onAnimCompareEnd();
			}
			return pSecondsElapsed;
		}
	};

	private IEaseFunction startEase = new IEaseFunction() {

		@Override
		public float getPercentage(float pSecondsElapsed, float pDuration) {
			// Only the panel and light appear here, since the nicknames live inside the entities,
			// which are already visible.
			if (pSecondsElapsed == pDuration) {
				mBg.setVisible(true);
				mAnimLight.setVisible(true);
			}
			return pSecondsElapsed;
		}
	};

	private void endMove(final EntityGroup animSprite, final float fromx, final float tox,
			final float fromy, final float toy) {
		// Takes an EntityGroup so it can move the composite entities; the group is made visible
		// right away so it shows for the whole slide.
		animSprite.registerEntityModifier(new MoveModifier(1, fromx, tox, fromy, toy, endEase));
		animSprite.setVisible(true);
	}

	private void onMove(final EntityGroup animSprite, final float fromx, final float tox,
			final float fromy, final float toy) {
		animSprite.registerEntityModifier(new MoveModifier(1, fromx, tox, fromy, toy, startEase));
		animSprite.setVisible(true);
	}

	private void endDuel() {
		mAnimLight.setVisible(false);
		mBg.setVisible(false);
		// Both entities slide from where they are now back to the spot of their own chair, and
		// endEase hides them on arrival.
		endMove(mLeftEntity, mLeftEntity.getX(), getcoordX(mLeftChairIndex, 0),
				mLeftEntity.getTopY(), getcoordY(mLeftChairIndex, 0));
		endMove(mRightEntity, mRightEntity.getX(), getcoordX(mRightChairIndex, 0),
				mRightEntity.getTopY(), getcoordY(mRightChairIndex, 0));
	}

	private void onAnimCompareEnd() {
	}

	/**
	 * Maps a chair index, compared against ZJH_CHAIR_INDEX_E ordinals, to an x offset from the
	 * scene centre plus 10 px per Pokedirection step; for example, RIGHT_UP with direction 0 gives
	 * centreX + 180, and an unknown index gets centreX - 20.
	 */
	private float getcoordX(int chairID, int Pokedirection) {
		// 座位0，中间位置
		if (chairID == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_CENTER.ordinal()) {
			return mScene.getCentreX() - 20 + Pokedirection * 10;
		}
		// 座位1，左下位置
		else if (chairID == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_LEFT_DOWN.ordinal()) {
			return mScene.getCentreX() - 260 + Pokedirection * 10;
		}
		// 座位2，左上位置
		else if (chairID == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_LEFT_UP.ordinal()) {
			return mScene.getCentreX() - 250 + Pokedirection * 10;
		}
		// 座位3，右上位置
		else if (chairID == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_RIGHT_UP.ordinal()) {
			return mScene.getCentreX() + 180 + Pokedirection * 10;
		}
		// 座位4，右下位置
		else if (chairID == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_RIGHT_DOWN.ordinal()) {
			return mScene.getCentreX() + 200 + Pokedirection * 10;
		}
		return mScene.getCentreX() - 20;
	}

	/**
	 * Same mapping for y with no direction shift; for example, LEFT_UP gives centreY - 80, and an
	 * unknown index gets centreY + 15.
	 */
	private float getcoordY(int chairID, int Pokedirection) {
		// 座位0，中间位置
		if (chairID == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_CENTER.ordinal()) {
			return mScene.getCentreY() + 15;
		}
		// 座位1，左下位置
		else if (chairID == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_LEFT_DOWN.ordinal()) {
			return mScene.getCentreY() + 20;
		}
		// 座位2，左上位置
		else if (chairID == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_LEFT_UP.ordinal()) {
			return mScene.getCentreY() - 80;
		}
		// 座位3，右上位置
		else if (chairID == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_RIGHT_UP.ordinal()) {
			return mScene.getCentreY() - 90;
		}
		// 座位4，右下位置
		else if (chairID == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_RIGHT_DOWN.ordinal()) {
			return mScene.getCentreY() + 10;
		}
		return mScene.getCentreY() + 15;
	}
}
