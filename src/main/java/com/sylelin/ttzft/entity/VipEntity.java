/*
 * Shows a VIP badge as two sprites, a badge and a smaller overlay on its lower-right corner, and
 * sets their tiles and visibility from a user's VIP data. A constructor builds both through
 * initView, optionally resizing the badge, and records the overlay's starting top-left. Both
 * updateVip overloads pick tiles and offset the overlay from that recorded point, so repeated
 * updates never drift.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.res.RegionRes;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.bean.IUser;
import com.sylelin.ttzft.struct.QP_VIP_TYPE_E;
import com.sylelin.ttzft.util.df;

public class VipEntity extends EntityGroup {
	private AnimatedSprite mVipLevelSprite;
	private AnimatedSprite mGrowLevelSprite;
	private float mScale = 1.0f;// 缩放比例 默认为1
	private QPScene mScene;

	/**
	 * Top-left of mGrowLevelSprite as placed by initView; updates offset from these rather than
	 * from its current position.
	 */
	float mVipLevelOldX = 0.0f;
	float mVipLevelOldY = 0.0f;

	public VipEntity(float x, float y, QPScene scene) {
		super(scene);
		mScene = scene;
		initView(x, y);
	}

	public VipEntity(float x, float y, QPScene scene, float scal) {
		super(scene);
		mScene = scene;
		initView(x, y, scal);
		// Set after initView, which reads scal directly; only getWidth uses this field.
		mScale = scal;
	}

	/**
	 * Does nothing on a null user. An expired VIP is tested before the level-18 case, so an
	 * expired VIP_ZS user still shows badge tile 0 and the overlay. If df.getVipLevel returns 12,
	 * the overlay shows tile 11 at (oldX, oldY + 5); below 10 it moves 5 left and 5 up instead.
	 */
	public void updateVip(IUser iTreasure) {
		if (iTreasure != null) {
			if (iTreasure.getVip() == QP_VIP_TYPE_E.VIP_NO) {
				mVipLevelSprite.setVisible(false);
				mGrowLevelSprite.setVisible(false);
				return;
			}

			// 过期
			if (iTreasure.getVipRemainDays() <= 0) {
				mVipLevelSprite.setVisible(true);
				mGrowLevelSprite.setVisible(true);
				mVipLevelSprite.setCurrentTileIndex(0);
				mGrowLevelSprite.setCurrentTileIndex(df
						.getVipLevel(iTreasure.getGrown()) - 1);
				if (df.getVipLevel(iTreasure.getGrown()) < 10) {
					mGrowLevelSprite.setPositionX(mVipLevelOldX - 5f);
					mGrowLevelSprite.setPositionY(mVipLevelOldY - 5f);
				} else {
					mGrowLevelSprite.setPositionX(mVipLevelOldX);
					mGrowLevelSprite.setPositionY(mVipLevelOldY + 5f);
				}
			}// 18级钻石VIP隐藏等级标志
			else if (df.getVipLevel(iTreasure.getGrown()) == 18
					&& iTreasure.getVip() == QP_VIP_TYPE_E.VIP_ZS) {
				mVipLevelSprite.setVisible(true);
				mGrowLevelSprite.setVisible(false);
				mVipLevelSprite.setCurrentTileIndex(4);
			} else {
				mVipLevelSprite.setVisible(true);
				mGrowLevelSprite.setVisible(true);

				// The badge tile is the enum ordinal, so reordering QP_VIP_TYPE_E changes which
				// tile is shown.
				mVipLevelSprite.setCurrentTileIndex(iTreasure.getVip()
						.ordinal());
				mGrowLevelSprite.setCurrentTileIndex(df
						.getVipLevel(iTreasure.getGrown()) - 1);
				if (df.getVipLevel(iTreasure.getGrown()) < 10) {
					mGrowLevelSprite.setPositionX(mVipLevelOldX - 5f);
					mGrowLevelSprite.setPositionY(mVipLevelOldY - 5f);
				} else {
					mGrowLevelSprite.setPositionX(mVipLevelOldX);
					mGrowLevelSprite.setPositionY(mVipLevelOldY + 5f);
				}
			}
		}
	}
	

	/**
	 * Integer form of updateVip: 0 and values of 4 or more hide both sprites, 3 takes the role
	 * VIP_ZS has in the other overload, and vipType itself is the badge tile. For values under 10
	 * the overlay moves 4 pixels left instead of 5.
	 */
	public void updateVip(int vipType, long growNum, int nVipRemainDays) {
		if (vipType == 0 || vipType >= 4) {
			mVipLevelSprite.setVisible(false);
			mGrowLevelSprite.setVisible(false);
			return;
		}

		// 过期
		if (nVipRemainDays <= 0) {
			mVipLevelSprite.setVisible(true);
			mGrowLevelSprite.setVisible(true);
			mVipLevelSprite.setCurrentTileIndex(0);
			mGrowLevelSprite.setCurrentTileIndex(df
					.getVipLevel(growNum) - 1);
			if (df.getVipLevel(growNum) < 10) {
				mGrowLevelSprite.setPositionX(mVipLevelOldX - 4f);
				mGrowLevelSprite.setPositionY(mVipLevelOldY - 5f);
			} else {
				mGrowLevelSprite.setPositionX(mVipLevelOldX);
				mGrowLevelSprite.setPositionY(mVipLevelOldY + 5f);
			}
		}// 18级钻石VIP隐藏等级标志
		else if (df.getVipLevel(growNum) == 18 && vipType == 3) {
			mVipLevelSprite.setVisible(true);
			mGrowLevelSprite.setVisible(false);
			mVipLevelSprite.setCurrentTileIndex(4);
		} else {
			mVipLevelSprite.setVisible(true);
			mGrowLevelSprite.setVisible(true);

			mVipLevelSprite.setCurrentTileIndex(vipType);
			mGrowLevelSprite.setCurrentTileIndex(df
					.getVipLevel(growNum) - 1);
			if (df.getVipLevel(growNum) < 10) {
				mGrowLevelSprite.setPositionX(mVipLevelOldX - 4f);
				mGrowLevelSprite.setPositionY(mVipLevelOldY - 5f);
			} else {
				mGrowLevelSprite.setPositionX(mVipLevelOldX);
				mGrowLevelSprite.setPositionY(mVipLevelOldY + 5f);
			}
		}
	}

	/**
	 * Resizes the badge through width and height, then resets its rotation, scale and skew centres
	 * so they match the new size; the position is set again afterwards.
	 */
	private void initView(float x, float y, float scal) {
		mVipLevelSprite = new AnimatedSprite(x, y, "big_comm_anim_vip",
				getVertexBufferObjectManager());
		mVipLevelSprite.setPosition(x, y);
		attachChild(mVipLevelSprite);

		// 设置缩放
		float size[] = RegionRes.getRegionSize("big_comm_anim_vip");
		mVipLevelSprite.setWidth(size[0] * scal);
		mVipLevelSprite.setHeight(size[1] * scal);
		// 设置缩放相关中心
		mVipLevelSprite.resetRotationCenter();
		mVipLevelSprite.resetScaleCenter();
		mVipLevelSprite.resetSkewCenter();
		mVipLevelSprite.setPosition(x, y);

		mGrowLevelSprite = new AnimatedSprite(x, y, "V",
				getVertexBufferObjectManager());
		// 右下对齐
		mGrowLevelSprite
				.setPosition(
						mVipLevelSprite.getRightX()
								- RegionRes.getRegionSize("V")[0],
						mVipLevelSprite.getBottomY() - 25f);
		attachChild(mGrowLevelSprite);
		// Records the overlay origin: left edge at the badge's right edge minus the width of
		// region V, top 25 pixels above the badge's bottom.
		mVipLevelOldX = mGrowLevelSprite.getLeftX();
		mVipLevelOldY = mGrowLevelSprite.getTopY();
	}

	private void initView(float x, float y) {
		mVipLevelSprite = new AnimatedSprite(x, y, "big_comm_anim_vip",
				getVertexBufferObjectManager());
		mVipLevelSprite.setPosition(x, y);
		attachChild(mVipLevelSprite);

		mGrowLevelSprite = new AnimatedSprite(x, y, "V",
				getVertexBufferObjectManager());
		// 右下对齐
		mGrowLevelSprite
				.setPosition(
						mVipLevelSprite.getRightX()
								- RegionRes.getRegionSize("V")[0],
						mVipLevelSprite.getBottomY() - 25f);
		attachChild(mGrowLevelSprite);
		mVipLevelOldX = mGrowLevelSprite.getLeftX();
		mVipLevelOldY = mGrowLevelSprite.getTopY();
	}


	/**
	 * Reports the scaled badge width only, ignoring the overlay; the two-argument constructor
	 * leaves mScale at 1.
	 */
	@Override
	public float getWidth() {
		return RegionRes.getRegionSize("big_comm_anim_vip")[0] * mScale;
	}
}
