/*
 * Animates a gift sprite flying between two seats over a scene, using one sprite per gift kind
 * that is created up front and reused. giftFly picks the sprite for the gift code, places it at
 * the start point and registers a 0.5 second move. When the move ends, the shared listener plays
 * the sprite's frames and hides it after one loop. Endpoints come either from a per-seat offset
 * table around the scene centre or from the caller, and only the overload that takes caller
 * coordinates plays a sound.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.IEntity;
import com.orange.entity.group.EntityGroup;
import com.orange.entity.modifier.IEntityModifier;
import com.orange.entity.modifier.MoveModifier;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.util.modifier.IModifier;
import com.orange.util.modifier.ease.IEaseFunction;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.struct.ZJH_CHAIR_INDEX_E;
import com.sylelin.ttzft.util.QPSoundManager;

public class GiftFly extends EntityGroup {
	private QPScene mScene;
	/**
	 * Holds the last sprite handed to onMove. Because sprites are shared, a second gift of the
	 * same kind restarts the same sprite.
	 */
	private AnimatedSprite mCurrFlyGift;

	private AnimatedSprite mLeftCar;
	private AnimatedSprite mRightCar;

	private AnimatedSprite mLeftPlane;
	private AnimatedSprite mRightPlane;

	private AnimatedSprite mLeftShip;
	private AnimatedSprite mRightShip;

	private AnimatedSprite mFlower;
	private AnimatedSprite mEgg;

	private AnimatedSprite mHouse;

	public GiftFly(QPScene scene) {
		super(scene);
		mScene = scene;
		initView();
	}

	/**
	 * Converts both seat indices to points through getcoordX and getcoordY. giftIndex must be one
	 * of 256 to 260; for any other value getAnim returns null, and onMove needs a sprite.
	 */
	public void giftFly(short fromChairIndex, short toChairIndex, long giftIndex) {
		float fromx = getcoordX(fromChairIndex);
		float fromy = getcoordY(fromChairIndex);

		float tox = getcoordX(toChairIndex);
		float toy = getcoordY(toChairIndex);

		mCurrFlyGift = getAnim(fromChairIndex, toChairIndex, giftIndex);

		onMove(mCurrFlyGift, fromx, tox, fromy, toy);

	}

	/**
	 * Works like the seat version but takes explicit endpoints, then plays the gift's sound when
	 * getFlySound returns a non-empty path.
	 */
	public void giftFly(short fromChairIndex, short toChairIndex, long giftIndex, float fromx, float fromy, float tox,
			float toy) {

		mCurrFlyGift = getAnim(fromChairIndex, toChairIndex, giftIndex);
		onMove(mCurrFlyGift, fromx, tox, fromy, toy);

		// 放一个音效
		String soundPath = getFlySound(giftIndex);
		if (!soundPath.equals("")) {
			QPSoundManager.getSound().playSound(soundPath);
		}

	}

	/**
	 * Maps gift codes 256 to 260 to sound files; any other code gives the empty string, which the
	 * caller treats as no sound.
	 */
	private String getFlySound(long giftIndex) {
		String soundpath = "";
		if (256 == giftIndex) {// 臭蛋
			soundpath = "song_egg.ogg";
		} else if (257 == giftIndex) {// 鲜花
			soundpath = "song_flower.ogg";
		} else if (259 == giftIndex) {
			soundpath = "song_plane.ogg";
		} else if (258 == giftIndex) {
			soundpath = "song_car.ogg";
		} else if (260 == giftIndex) {
			soundpath = "song_ship.ogg";
		}

		return soundpath;
	}

	/**
	 * Codes 256, 257 and 259 each use a single sprite, with 259 using mHouse. Car (258) and ship
	 * (260) pick a facing by seat: seats 0 and 1 get the right-facing sprite, seats 3 and up get
	 * the left-facing one, and seat 2 gets left only when flying to seat 0 or 1. For example, code
	 * 258 from seat 2 to seat 4 gives mRightCar.
	 */
	private AnimatedSprite getAnim(short fromChairIndex, short toChairIndex, long giftIndex) {
		AnimatedSprite anim = null;
		if (256 == giftIndex) {// 臭蛋蛋
			anim = mEgg;
		} else if (257 == giftIndex) {// 鲜花
			anim = mFlower;
		} else if (259 == giftIndex) {
			anim = mHouse;
		}

		else if (258 == giftIndex) {

			// 座位0,1
			if (fromChairIndex <= 1) {// 座位0,1
				// 右飞
				anim = mRightCar;
			} else if (fromChairIndex == 2) {// 座位2
				if (toChairIndex <= 1) {// 座位0,1
					anim = mLeftCar;
				} else {
					anim = mRightCar;
				}
			} else {// 座位3,4
				anim = mLeftCar;
			}

		} else if (260 == giftIndex) {

			if (fromChairIndex <= 1) {// 座位0,1
				// 右飞
				anim = mRightShip;
			} else if (fromChairIndex == 2) {// 座位2
				if (toChairIndex <= 1) {// 座位0,1
					anim = mLeftShip;
				} else {
					anim = mRightShip;
				}
			} else {// 座位3,4
				anim = mLeftShip;
			}

		}

		return anim;
	}

	/**
	 * Resets the sprite to tile 0 and makes it visible at the start point before the move, so a
	 * reused sprite never starts mid-frame or hidden.
	 */
	private void onMove(AnimatedSprite animSprite, float fromX, float toX, float fromY, float toY) {

		animSprite.setPosition(fromX, fromY);
		animSprite.setCurrentTileIndex(0);
		animSprite.setVisible(true);
		// When the 0.5 second move finishes, the listener receives the moved sprite as pItem.
		animSprite.registerEntityModifier(new MoveModifier(0.5f, fromX, toX, fromY, toY, iEntityModifierListener));
	}

	private void initView() {
		// left car
		mLeftCar = new AnimatedSprite(0, 0, "big_room_sp_car_l", getVertexBufferObjectManager());
		this.attachChild(mLeftCar);
		mLeftCar.setVisible(false);
		// right car
		mRightCar = new AnimatedSprite(0, 0, "big_room_sp_car_r", getVertexBufferObjectManager());
		this.attachChild(mRightCar);
		mRightCar.setVisible(false);

		// left ship
		mLeftShip = new AnimatedSprite(0, 0, "big_room_sp_ship_l", getVertexBufferObjectManager());
		this.attachChild(mLeftShip);
		mLeftShip.setVisible(false);
		// right ship
		mRightShip = new AnimatedSprite(0, 0, "big_room_sp_ship_r", getVertexBufferObjectManager());
		this.attachChild(mRightShip);
		mRightShip.setVisible(false);

		// flower
		mFlower = new AnimatedSprite(0, 0, "big_room_sp_flower", getVertexBufferObjectManager());

		mFlower.setVisible(false);
		this.attachChild(mFlower);

		// egg
		mEgg = new AnimatedSprite(0, 0, "big_room_sp_egg", getVertexBufferObjectManager());
		this.attachChild(mEgg);
		mEgg.setVisible(false);

		// house
		mHouse = new AnimatedSprite(0, 0, "big_room_sp_house", getVertexBufferObjectManager());
		this.attachChild(mHouse);
		mHouse.setVisible(false);

	}

	/**
	 * Seat positions are fixed offsets from the scene centre, matched by enum ordinal. For
	 * example, LEFT_DOWN gives centreX - 260 + 30 = centreX - 230, and an index matching no listed
	 * seat gives centreX - 20.
	 */
	private float getcoordX(int chairIndex) {
		float x = mScene.getCentreX();

		if (chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_CENTER.ordinal()) {
			x = mScene.getCentreX() - 20 + 30;
		} else if (chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_LEFT_DOWN.ordinal()) {
			x = mScene.getCentreX() - 260 + 30;
		} else if (chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_LEFT_UP.ordinal()) {
			x = mScene.getCentreX() - 250 + 30;
		} else if (chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_RIGHT_UP.ordinal()) {
			x = mScene.getCentreX() + 180 + 30;
		} else if (chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_RIGHT_DOWN.ordinal()) {
			x = mScene.getCentreX() + 200 + 30;
		} else {
			x = mScene.getCentreX() - 20;
		}

		return x;
	}

	/**
	 * Vertical partner of getcoordX. For example, RIGHT_UP gives centreY - 90, and unlisted
	 * indices fall back to centreY + 15, the same value as CENTER.
	 */
	private float getcoordY(int chairIndex) {
		float y = mScene.getCentreY();
		if (chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_CENTER.ordinal()) {
			y = mScene.getCentreY() + 15;
		} else if (chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_LEFT_DOWN.ordinal()) {
			y = mScene.getCentreY() + 20;
		} else if (chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_LEFT_UP.ordinal()) {
			y = mScene.getCentreY() - 80;
		} else if (chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_RIGHT_UP.ordinal()) {
			y = mScene.getCentreY() - 90;
		} else if (chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_RIGHT_DOWN.ordinal()) {
			y = mScene.getCentreY() + 10;
		} else {
			y = mScene.getCentreY() + 15;
		}

		return y;
	}

	// 停止动画的handler
	private IEntityModifier.IEntityModifierListener iEntityModifierListener = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			// After the move, frames play at 300 ms each. The first finished loop stops and hides
			// the sprite that finished moving, pItem.
			if (pItem instanceof AnimatedSprite) {
				((AnimatedSprite) pItem).animate(300, new AnimatedSprite.IAnimationListener() {

					@Override
					public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

					}

					@Override
					public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
							int pNewFrameIndex) {

					}

					@Override
					public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
							int pInitialLoopCount) {
						// Stopping here ends the animation after its first loop, so each gift
						// plays its frames once and then disappears until the next fly.
						pAnimatedSprite.stopAnimation();
						pAnimatedSprite.setVisible(false);

					}

					@Override
					public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

					}
				});
			}
		}
	};

	/**
	 * Returns the elapsed seconds unchanged rather than a fraction of pDuration.
	 */
	private IEaseFunction startEase = new IEaseFunction() {

		@Override
		public float getPercentage(float pSecondsElapsed, float pDuration) {
			return pSecondsElapsed;
		}
	};

}
