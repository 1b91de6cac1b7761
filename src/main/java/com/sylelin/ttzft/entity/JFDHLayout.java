/*
 * Shows the properties that can be bought with points as a single horizontal row of JFDHItem
 * tiles, built once from DataManage's property list. Both scroll directions are off, so tiles
 * placed past the container's 680 px width are not reachable by scrolling.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.container.scroll.OgScrollContainer;
import com.orange.res.RegionRes;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.logic.DataManage;

public class JFDHLayout extends OgScrollContainer {
	private QPScene mScene;
	private static float w=680;
	private static float h=385;
	private JFDHItem[] mJFDHItemArray=new JFDHItem[8];
	private Color mBackGroundColor=new Color(0.309f,0.113f,0.364f, 1f);
	public JFDHLayout(float x, float y, QPScene scene) {
		super(x, y, w, h, scene);
		mScene=scene;
		initView();
	}
	
	private void initView(){
		this.setBackGroundColor(mBackGroundColor);
		this.setCanHorizontalScroll(false);
		this.setCanVerticalScroll(false);
		
		float x=0,y=0;
		
		int index = 0;
		for (int i = 0; i < DataManage.getInstance().mPropertyList.size(); i++)
		{
			// x uses index, not i, so excluded entries leave no gap; each tile is one zsvip region
			// width plus 20 px further right, so with a width of 150 the second tile (index 1)
			// starts at 10+150+20=180.
			x = 10 + (index * RegionRes
					.getRegionSize("big_other_jf_zsvip")[0]) + index*20;
			y = 100;
			// gold coin properties and the kick card are not exchangeable for points
			if (!DataManage.getInstance().mPropertyList.get(i)
					.getmPropertyName().contains("金币")&&!DataManage.getInstance().mPropertyList.get(i)
					.getmPropertyName().contains("踢人卡"))
			{
				mJFDHItemArray[index] = new JFDHItem(0, 0, mScene,
						DataManage.getInstance().mPropertyList.get(i));
				mJFDHItemArray[index].setPosition(x, y);
				
				attachItem(mJFDHItemArray[index]);
				index++;
			}
		}
		
	}
}
