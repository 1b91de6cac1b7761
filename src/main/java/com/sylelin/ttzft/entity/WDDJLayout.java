/*
 * Lays out WDDJItem tiles in one row from the property map in DataManage, skipping entries whose
 * names contain either of two substrings, and fills each count from the user info by property ID.
 * updatePropertyNum later finds tiles by property index and changes their counts.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.res.RegionRes;
import com.orange.util.color.Color;
import com.sylelin.qp.bean.CMD_MB_PropertyInfo;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.logic.DataManage;

import java.util.Map;

public class WDDJLayout extends EntityGroup {
	private static float w = 680, h = 385;
	private int mMaxIndex = 0;
	private WDDJItem[] mWDDJItemArray = new WDDJItem[8];
	private Color mBackGroundColor = new Color(0.309f, 0.113f, 0.364f, 1f);
	private QPScene mScene;
	private float mX;

	public WDDJLayout(float x, float y, QPScene scene) {
		super(scene);
		setColor(mBackGroundColor);
		mScene = scene;
		mX = x;

		initView();
	}

	/**
	 * Updates every built tile whose property index matches, so duplicates all change; an index
	 * with no tile is ignored.
	 */
	public void updatePropertyNum(long propertyIndex, int propertyNum) {
		for (int i = 0; i < mMaxIndex; i++) {
			if (mWDDJItemArray[i] != null
					&& mWDDJItemArray[i].getPropertyInfo()
							.getmPropertyIndex() == propertyIndex) {
				mWDDJItemArray[i].updatePropertyNum(propertyNum);

			}
		}
	}

	private void initView() {
		int i = 0;
		// Tiles follow the map's iteration order, and at most eight entries may pass the filter
		// because the array has eight slots.
		for (Map.Entry<Long, CMD_MB_PropertyInfo> entry : DataManage
				.getInstance().mPropertyMap.entrySet()) {
			if (entry.getValue().getmPropertyName().contains("金币")
					|| entry.getValue().getmPropertyName().contains("VIP")) {
				continue;
			}

			long propertyID = entry.getValue().getmPropertyIndex();
			// For frame width W, tile i sits at x = 100 + i(W + 20); the third tile, i = 2, is at
			// 100 + 2W + 40.
			float x = 100 + i
					* RegionRes.getRegionSize("big_mail_bg_dj")[0] + i * 20;
			float y = 50;
			mWDDJItemArray[i] = new WDDJItem(0, 0, mScene, entry.getValue());
			mWDDJItemArray[i].setPosition(x, y);

			long propertyNum = 0;
			// Only IDs 81, 79 and 80 read a count from the user info; any other property shows 0.
			if (propertyID == 81)// GM卡
				propertyNum = DataManage.getInstance().getUserInfo().getGMK();
			else if (propertyID == 79)
				propertyNum = DataManage.getInstance().getUserInfo().getGBK();
			else if (propertyID == 80) // 踢人卡
				propertyNum = DataManage.getInstance().getUserInfo().getTRK();

			mWDDJItemArray[i].updatePropertyNum((int) propertyNum);
			attachChild(mWDDJItemArray[i]);
			i++;
			mMaxIndex = i;
		}
	}

}
