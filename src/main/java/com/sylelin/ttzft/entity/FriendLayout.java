/*
 * Shows a scroll container of fixed size 700 by 385, with horizontal scrolling off, holding one
 * FriendItem per entry in DataManage's mFriendMap. initView fills it once at construction. update
 * rebuilds it on the UI thread: it detaches and forgets the old rows, then lays out fresh rows the
 * same way. Rows follow the map's iteration order.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.container.scroll.OgScrollContainer;
import com.orange.res.RegionRes;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.bean.IFriend;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.scene.IUpdateScene;

import java.util.ArrayList;
import java.util.Map;

public class FriendLayout extends OgScrollContainer  {

	/**
	 * Static fixed size, passed straight to the superclass constructor.
	 */
	private static float 	w = 700;
	private static float 	h = 385; 
	
  	private Color mBackGroundColor = 
  			new Color(0.309f, 0.113f, 0.364f, 1);
	private ArrayList<FriendItem> 	mFriendItemList = new ArrayList<FriendItem>();

	private QPScene 		mScene = null;
	private IUpdateScene mUpdateScene = null;
	
	public FriendLayout(float x,float y,QPScene pScene,IUpdateScene pUpdateScene) {
		super(x, y,  w,  h  ,pScene);
		 
		mScene = pScene;
		mUpdateScene = pUpdateScene;
		
		initView();
	}

	public void update(){
		// The rebuild is posted through the activity's runOnUiThread, so the caller returns before
		// the rows change.
		MainActivity.GetInstance().runOnUiThread(new Runnable() {
			public void run() { 
				
				//删除过期数据
				for(int j=0;j<mFriendItemList.size();j++){
					detachChild(mFriendItemList.get(j));
				}
				mFriendItemList.clear();

				int i=0; 
				for (Map.Entry<String, IFriend> entry : DataManage.getInstance().mFriendMap.entrySet()) {  
										
					float x2 = 10;
					//y 计算
					float y2 = 10+ i*RegionRes.getRegionSize("big_mail_shop_item")[1]
								+i*10;

					FriendItem item = new FriendItem(
							mScene,entry.getValue(),mUpdateScene);
					// The row height comes from a different region than the spacing: the
					// big_other_sp_qtvip height plus 20.
					item.setHeight(RegionRes.getRegionSize("big_other_sp_qtvip")[1]+5*4);
					item.setPosition(x2,y2);
					attachItem(item);
					mFriendItemList.add(item);
					
					i++;
				}
			}
		});
	}
	
	private void initView(){
		setBackGroundColor(mBackGroundColor);	
		setCanHorizontalScroll(false);

		mFriendItemList.clear();
		
		int i=0; 
		for (Map.Entry<String, IFriend> entry : DataManage.getInstance().mFriendMap.entrySet()) {  
								
			float x2 = 10;
			//y 计算
			float y2 = 10+ i*RegionRes.getRegionSize("big_mail_shop_item")[1]
						+i*10;

			FriendItem item = new FriendItem(
					mScene,entry.getValue(),mUpdateScene);
			item.setHeight(RegionRes.getRegionSize("big_other_sp_qtvip")[1]+5*4);
			item.setPosition(x2,y2);
			attachItem(item);
			mFriendItemList.add(item);
			
			i++;
		}
	}

}
