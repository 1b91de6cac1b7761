/*
 * Builds a vertically scrolling list of the property entries whose names mark them as gold coin
 * items, one JBDHItem per row. The rows are read once from DataManage's property list when the
 * layout is constructed.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.container.scroll.OgScrollContainer;
import com.orange.res.RegionRes;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.logic.DataManage;

public class JBDHLayout extends OgScrollContainer {
	private QPScene mScene;
	private static float w=680;
	private static float h=385;
	private JBDHItem[] mJBDHItemArray=new JBDHItem[12];
	private Color mBackGroundColor=new Color(0.309f,0.113f,0.364f, 1f);
	
	public JBDHLayout(float x, float y, QPScene scene) {
		super(x, y, w, h, scene);
		mScene=scene;
		initView();
	}
	
	private void initView(){
		this.setBackGroundColor(mBackGroundColor);
		this.setCanHorizontalScroll(false);
		this.setAwlayVisableScrollBar(false);
		
		float x=0,y=0;
		
		int index = 0;
		for (int i = 0; i < DataManage.getInstance().mPropertyList.size(); i++)
		{
			x = 10;
			// y uses index, the count of items already placed, rather than i, so skipped
			// properties leave no gap; with a region height of 60, the third placed item (index 2)
			// sits at 10+120+40=170.
			y = 10+(index * RegionRes
					.getRegionSize("big_other_sp_1500wjb")[1]) + index*20;
			// only gold coin properties are listed here
			if (DataManage.getInstance().mPropertyList.get(i)
					.getmPropertyName().contains("金币"))
			{
				mJBDHItemArray[index] = new JBDHItem(0, 0, mScene,
						DataManage.getInstance().mPropertyList.get(i));
				mJBDHItemArray[index].setPosition(x, y);
				mJBDHItemArray[index].setHeight((RegionRes
						.getRegionSize("big_other_sp_1500wjb")[1] + 20));
				attachItem(mJBDHItemArray[index]);
				index++;
			}
		}
		
	}
}
