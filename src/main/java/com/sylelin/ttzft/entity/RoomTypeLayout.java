/*
 * Shows a fixed, non-scrolling row of five room-type buttons in an 850 by 220 transparent
 * container. A tap is reported to the owning scene as message 9985, with the button's index 0 to 4
 * as the argument.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.container.scroll.OgScrollContainer;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.res.RegionRes;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.QPScene;

/**房间类型选择层
 */
public class RoomTypeLayout extends OgScrollContainer {
	
	private static float w = 850;
	private static float h = 220;
	private Color mBackGroundColor = new Color(0, 0, 0, 0);
	private static int mMaxButtonNum = 5;
	private QPScene mScene;
	private ButtonSprite[] mBtnArray = new ButtonSprite[mMaxButtonNum];
	
	public RoomTypeLayout(float pX, float pY, QPScene scene) {
		super(pX, pY, w, h, scene);
		mScene = scene;
		setBackGroundColor(mBackGroundColor);
		setCanHorizontalScroll(false);
		setCanVerticalScroll(false);
		setAwlayVisableScrollBar(false);
		setScrollBarColor(mBackGroundColor);
		
		initView();
	}
	
	private void initView(){
		// Button i is placed at i × (0.9 × width of "btn_plaza_gjc") + 10 + 10·i, so with a 200 px
		// region button 2 lands at 360 + 30 = 390.
		for(int i = 0; i < mMaxButtonNum; i++){
			float x = i * RegionRes.getRegionSize("btn_plaza_gjc")[0] * 0.9f + 10 + i*10;
			float y = 20;
			mBtnArray[i] = new ButtonSprite(x, y, getRegion(i), getVertexBufferObjectManager());
			mBtnArray[i].setOnClickListener(mBtnClickListener);
			float [] size = RegionRes.getRegionSize("btn_plaza_cjc");
			// Each button is shrunk to 90% of the "btn_plaza_cjc" region size, and its rotation,
			// scale and skew centres are reset after the resize.
			mBtnArray[i].setWidth(size[0] * 0.9f);
			mBtnArray[i].setHeight(size[1] * 0.9f);
			mBtnArray[i].resetRotationCenter();
			mBtnArray[i].resetScaleCenter();
			mBtnArray[i].resetSkewCenter();
			attachItem(mBtnArray[i]);
		}
	}
	
	private String getRegion(int position){
		// Any position outside 0 to 4 falls back to "btn_plaza_gjc".
		return position == 0 ? "btn_plaza_cjc" : position == 1 ? "btn_plaza_zjc" 
				: position == 2 ? "btn_plaza_gjc" : position == 3 ? "btn_plaza_thc" 
				: position == 4 ? "btn_plaza_brc" : "btn_plaza_gjc";
	}
	
	private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite object, float x, float y) {
			// Finds the tapped button by comparing it against each array slot; the matching slot
			// index becomes the message argument.
			for(int i = 0; i < 5; i++){
				if(object.equals(mBtnArray[i])){
					mScene.sendMessage(9985, i);
				}
			}
		}
	};
	

}
