/*
 * Lays out the chat emoji picker as a grid of buttons, up to 4 rows of 7, one per emoji region.
 * Clicking a button sends the scene message 9993 with ":/" followed by that button's index. Grid
 * slots past MAX_BIAOQING_NUM are never built and stay null.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.res.RegionRes;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.res.Res;
import com.sylelin.ttzft.util.df;

public class BiaoQingLayout extends EntityGroup {
	private QPScene mScene;
	private final static int bq_ls = 7;
	private final static int bq_hs = 4;
	private ButtonSprite[] mBtnBQArray = new ButtonSprite[28];

	public BiaoQingLayout(QPScene scene) {
		super(scene);
		mScene = scene;
		initView();
	}

	/**
	 * Finds the clicked button by a linear search over the array. For example, the button in row
	 * 1, column 2 has index 1*7+2 = 9 and sends ":/9". Null slots never equal a real button, so
	 * they are never matched.
	 */
	private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite buttonSprite, float fPointerX,
				float fPointerY) {
			for (int i = 0; i < mBtnBQArray.length; i++) {
				if (buttonSprite.equals(mBtnBQArray[i])) {
					String msg = ":/" + i;
					mScene.sendMessage(9993, msg);
				}
			}

		}
	};

	private void initView() {
		// Both cell sizes come from the first emoji region at 80%, so every button is laid out as
		// if all regions had that size.
		float btn_width = RegionRes.getRegionSize(Res.BIG_CHAT_SP_BQ[0])[0] * 0.8f;
		float btn_height = RegionRes.getRegionSize(Res.BIG_CHAT_SP_BQ[0])[1] * 0.8f;
		for (int i = 0; i < bq_hs; i++) {
			for (int j = 0; j < bq_ls; j++) {
				// Because this returns instead of skipping, building stops at the first index past
				// MAX_BIAOQING_NUM.
				if ((i * bq_ls + j + 1) > df.MAX_BIAOQING_NUM) {
					return;
				}
				// Cells are spaced by their size plus 10 px, with a 50 px left margin. For
				// example, column 2 starts at 2*w + 20 + 50.
				float x = j * btn_width + (j) * 10 + 50;
				float y = i * btn_height + (i) * 10;
				mBtnBQArray[i * bq_ls + j] = new ButtonSprite(x, y,
						Res.BIG_CHAT_SP_BQ[i * bq_ls + j],
						getVertexBufferObjectManager());
				mBtnBQArray[i * bq_ls + j]
						.setOnClickListener(mBtnClickListener);
				attachChild(mBtnBQArray[i * bq_ls + j]);
				// Width and height are both taken from btn_width, so every button is square at
				// 0.64 of the region width.
				mBtnBQArray[i * bq_ls + j].setWidth(btn_width * 0.8f);
				mBtnBQArray[i * bq_ls + j].setHeight(btn_width * 0.8f);
				// The centers are reset after resizing so rotation, scale and skew pivot on the
				// new size.
				mBtnBQArray[i * bq_ls + j].resetRotationCenter();
				mBtnBQArray[i * bq_ls + j].resetScaleCenter();
				mBtnBQArray[i * bq_ls + j].resetSkewCenter();

			}
		}

	}
}
