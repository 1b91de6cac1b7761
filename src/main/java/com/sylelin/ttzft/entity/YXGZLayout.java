/*
 * Shows the game rules as a vertically scrolling column of 13 images stacked top to bottom.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.container.scroll.OgScrollContainer;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.QPScene;

public class YXGZLayout extends OgScrollContainer {
	private static float w = 690, h = 385;
	private AnimatedSprite[] spRule = new AnimatedSprite[13];
	private Color mBackGroundColor = new Color(0.309f, 0.113f, 0.364f, 1f);
	private QPScene mScene;

	public YXGZLayout(float x, float y, QPScene scene) {
		super(x, y, w, h, scene);
		mScene = scene;
		setBackGroundColor(mBackGroundColor);
		setCanHorizontalScroll(false);
		initView();
	}

	private String getRegion(int index) {
		return "big_help_r" + (index + 1);
	}

	/**
	 * Each image starts at the previous one's bottom and the first one's left edge, so big_help_r1
	 * to big_help_r12 appear in order; the thirteenth, big_hd_vipjs, goes below the last, reusing
	 * the x the loop left.
	 */
	private void initView() {
		float x = 0, y = 0;
		spRule[0] = new AnimatedSprite(x, y, getRegion(0),
				getVertexBufferObjectManager());
		attachItem(spRule[0]);
		for (int i = 1; i < 12; i++) {
			x = spRule[0].getLeftX();
			y = spRule[i - 1].getBottomY();
			spRule[i] = new AnimatedSprite(x, y, getRegion(i),
					getVertexBufferObjectManager());
			attachItem(spRule[i]);
		}

		y = spRule[11].getBottomY();
		spRule[12] = new AnimatedSprite(x, y, "big_hd_vipjs",
				getVertexBufferObjectManager());
		attachItem(spRule[12]);
	}

}
