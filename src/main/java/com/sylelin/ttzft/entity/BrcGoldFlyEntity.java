/*
 * Animates a stream of chip sprites flying from one point to another in the multi-player game
 * room, using a pool of 20 prebuilt hidden sprites. startGoldFly stores the endpoints and
 * registers a repeating 0.4 second timer on this group. Each tick launches the next sprite with a
 * MoveModifier and advances mFlyIndex, and stopGoldFly unregisters the timer and hides every
 * sprite. Launches go on until stopGoldFly is called.
 */
package com.sylelin.ttzft.entity;

import com.orange.engine.handler.timer.ITimerCallback;
import com.orange.engine.handler.timer.TimerHandler;
import com.orange.entity.IEntity;
import com.orange.entity.group.EntityGroup;
import com.orange.entity.modifier.IEntityModifier;
import com.orange.entity.modifier.MoveModifier;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.res.RegionRes;
import com.orange.util.modifier.IModifier;
import com.orange.util.modifier.ease.EaseStrongInOut;
import com.orange.util.modifier.ease.EaseStrongOut;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.util.QPSoundManager;
import com.sylelin.ttzft.util.QPUtil;

public class BrcGoldFlyEntity extends EntityGroup {
	private static final int brc_max_gold_fly_num = 20;
	/**
	 * The scatter range is a third of the "btn_brc_g" region in each direction, computed once when
	 * the class loads.
	 */
	private static float rangex = RegionRes.getRegionSize("btn_brc_g")[0] / 3;
	private static float rangey = RegionRes.getRegionSize("btn_brc_g")[1] / 3;
	private QPScene mScene;
	private float mFromx;
	private float mFromY;
	private float mTox;
	private float mToY;

	private AnimatedSprite[] mGoldArray = new AnimatedSprite[brc_max_gold_fly_num];
	// 当前使用中奖图标的索引
	private int mFlyIndex = 0;
	//声明一个延时变量属性
	private int count = 0;

	public BrcGoldFlyEntity(QPScene scene) {
		super(scene);
		mScene = scene;
		initView();
	}

	private TimerHandler mTimerHandeler = new TimerHandler(0.4f, true,
			new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler timerHandler) {
					count++;
					if(count>=2){
						QPSoundManager.getSound().playSound("jeton_sound.ogg");
						count = 0;
					}
					// The first chip takes 2.5 seconds with an in-out ease to the exact target,
					// and it also plays the sound at once.
					if (mFlyIndex == 0) {
						mGoldArray[mFlyIndex]
								.registerEntityModifier(new MoveModifier(2.5f,
										(mFromx), mTox, mFromY, mToY,
										EaseStrongInOut.getInstance()));
						mGoldArray[mFlyIndex].setVisible(true);
						mFlyIndex++;
						QPSoundManager.getSound().playSound("jeton_sound.ogg");
					} else if (mFlyIndex < 15) {
						mGoldArray[mFlyIndex]
								.registerEntityModifier(new MoveModifier(2,
										mFromx, getRealTaregtX(),
										mFromY, getRealTargetY(),
										EaseStrongOut.getInstance()));
						mGoldArray[mFlyIndex].setVisible(true);
						mFlyIndex++;
					} else {
						mGoldArray[mFlyIndex]
								.registerEntityModifier(new MoveModifier(2,
										(mFromx), mTox, mFromY, mToY,
										EaseStrongOut.getInstance()));
						mGoldArray[mFlyIndex].setVisible(true);
						mFlyIndex++;
						// From index 15 onward the last five sprites are reused in a cycle. For
						// example, 16 becomes 17 and then 17 % 5 + 15 = 17, while 19 becomes 20
						// and then 20 % 5 + 15 = 15, so the index never goes past 19.
						mFlyIndex = mFlyIndex % 5 + 15;
						
					}
				}
			});

	private IEntityModifier.IEntityModifierListener mModifierListener = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
		}
	};

	/**
	 * The index is reset, but count keeps its value from the last run.
	 */
	public void startGoldFly(float fromx, float fromy, float toX, float toY) {
		mFlyIndex = 0;
		mFromx = fromx;
		mFromY = fromy;
		mTox = toX;
		mToY = toY;
		this.registerUpdateHandler(mTimerHandeler);
	}

	public void stopGoldFly() {
		unregisterUpdateHandler(mTimerHandeler);
		for (int i = 0; i < brc_max_gold_fly_num; i++) {
			mGoldArray[i].setVisible(false);
		}
	}

	/**
	 * Sprites are built from index 19 down to 0, so lower indices are attached later in the child
	 * order. Their position is set by the first MoveModifier.
	 */
	private void initView() {
		for (int i = brc_max_gold_fly_num - 1; i >= 0; i--) {
			mGoldArray[i] = new AnimatedSprite(0, 0, "big_brc_gold",
					getVertexBufferObjectManager());
			attachChild(mGoldArray[i]);
			mGoldArray[i].setVisible(false);
		}
	}
	
	/**
	 * randFlay / 2 is integer division, so only rolls of 0 and 1 add the offset and any other roll
	 * subtracts it. The offset comes from QPUtil.getRand bounded by rangex.
	 */
	private float getRealTaregtX(){
		int randFlay = QPUtil.getRand(10);
		float end;
		if (randFlay / 2 == 0) {
			end = mTox + QPUtil.getRand((int)rangex);
		}else{
			end = mTox - QPUtil.getRand((int)rangex);
		}
		return end;
	}
	
	/**
	 * Works the same way as the X version, using rangey and mToY.
	 */
	private float getRealTargetY(){
		int randFlay = QPUtil.getRand(10);
		float end;
		if (randFlay / 2 == 0) {
			end = mToY + QPUtil.getRand((int)rangey);
		}else{
			end = mToY - QPUtil.getRand((int)rangey);
		}
		return end;
	}
}
