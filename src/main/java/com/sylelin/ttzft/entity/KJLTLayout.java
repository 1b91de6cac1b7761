/*
 * Fills a transparent 500x230 vertically scrolling container with df.MAX_CYY_NUM KJLTItem rows,
 * one per phrase index, built once at construction.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.container.scroll.OgScrollContainer;
import com.orange.res.RegionRes;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.res.Res;
import com.sylelin.ttzft.util.df;

public class KJLTLayout extends OgScrollContainer {
	private QPScene mScene;
	private static float w=500;
	private static float h=230;
	private KJLTItem[] kjltItems=new KJLTItem[df.MAX_CYY_NUM];
	private Color mBackGroundColor=new Color(0, 0, 0, 0);
	
	public KJLTLayout(float x, float y, QPScene scene) {
		super(x, y, w, h, scene);
		mScene=scene;
		initView();
	}
	
	private void initView(){
		this.setBackGroundColor(mBackGroundColor);
		this.setCanHorizontalScroll(false);
		this.setAwlayVisableScrollBar(false);
		
		float x=0,y=0;
		x=10;
		y=0;
		// The first row is placed on its own so that later rows can copy its left x; every row's
		// height is the first phrase image's height plus 20 px.
		kjltItems[0]=new KJLTItem(mScene,0);
		kjltItems[0].setPosition(x, y);
		kjltItems[0].setHeight(RegionRes.getRegionSize(Res.BIG_ZJH_SP_KJLT[0])[1]+20);
		attachItem(kjltItems[0]);
		for (int i = 1; i < df.MAX_CYY_NUM; i++) {
			x=kjltItems[0].getLeftX();
			// Rows stack by row number: with an image height of 40, row 3 sits at 3*40+3*20=180,
			// because every row uses the first image's height as its pitch.
			y=(i*RegionRes.getRegionSize(Res.BIG_ZJH_SP_KJLT[0])[1])+i*20;
			kjltItems[i]=new KJLTItem(mScene,i);
			kjltItems[i].setPosition(x, y);
			kjltItems[i].setHeight(RegionRes.getRegionSize(Res.BIG_ZJH_SP_KJLT[0])[1]+20);
			attachItem(kjltItems[i]);
		}
	}
}
