/*
 * Lists the room's chat history from ZJHLogic as LTJLItem rows in a transparent vertically
 * scrolling container. initView builds the rows once at construction, and updateLTJL detaches and
 * rebuilds them from the current list. mLTJLItemList holds the rows now attached, so that a
 * rebuild can remove them first.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.container.scroll.OgScrollContainer;
import com.orange.res.RegionRes;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.logic.ZJHLogic;
import com.sylelin.ttzft.res.Res;
import com.sylelin.ttzft.struct.QP_CM_MSG_INFO_S;

import java.util.ArrayList;

public class LTJLLayout extends OgScrollContainer {
	private QPScene mScene;
	private static float w = 500;
	private static float h = 230;

	private ArrayList<LTJLItem> mLTJLItemList=new ArrayList<LTJLItem>();
	private Color mBackGroundColor = new Color(0, 0, 0, 0);

	public LTJLLayout(float x, float y, QPScene scene) {
		super(x, y, w, h, scene);
		this.mScene = scene;
		initView();
	}

	public void updateLTJL(){
		// The rebuild is posted through runOnUiThread, so the rows change on the UI thread; called
		// from another thread, it happens after this method returns and reads the chat list at
		// that later time.
		MainActivity.GetInstance().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				for (int index = 0; index < mLTJLItemList.size(); index++){
					detachChild(mLTJLItemList.get(index));
				}
				mLTJLItemList.clear();
				
				float x, y;
				for (int index = 0; index < ZJHLogic.getInstance().getRoomChatList().size(); index++) {
					QP_CM_MSG_INFO_S ri_cm_msg_info_s = ZJHLogic
							.getInstance().getRoomChatList().get(index);
					// A null entry ends the loop, so any messages after the first null are not
					// shown.
					if (ri_cm_msg_info_s == null)
						break;
					x = 10;
					// Each row's pitch is the first quick-chat image's height plus 20 px, whatever
					// the message length; with a height of 40, the message at index 2 sits at y
					// 120.
					y = (index * RegionRes
							.getRegionSize(Res.BIG_ZJH_SP_KJLT[0])[1])
							+ index * 20;
					LTJLItem ltjlItem=new LTJLItem(mScene,ri_cm_msg_info_s);
					ltjlItem.setHeight(RegionRes
							.getRegionSize(Res.BIG_ZJH_SP_KJLT[0])[1] + 20);
					ltjlItem.setPosition(x, y);
					attachItem(ltjlItem);
					mLTJLItemList.add(ltjlItem);
				}
			}
		});
	}
	
	private void initView() {
		this.setBackGroundColor(mBackGroundColor);
		this.setCanHorizontalScroll(false);
		this.setAwlayVisableScrollBar(false);

		float x, y;
		for (int index = 0; index < ZJHLogic.getInstance().getRoomChatList().size(); index++){
			QP_CM_MSG_INFO_S ri_cm_msg_info_s=ZJHLogic.getInstance().getRoomChatList().get(index);
			if (ri_cm_msg_info_s == null)
				break;
			x = 10;
			y = (index * RegionRes.getRegionSize(Res.BIG_ZJH_SP_KJLT[0])[1])
					+ index * 20;
			LTJLItem ltjlItem=new LTJLItem(mScene,ri_cm_msg_info_s);
			ltjlItem.setHeight(RegionRes.getRegionSize(Res.BIG_ZJH_SP_KJLT[0])[1] + 20);
			ltjlItem.setPosition(x, y);
			attachItem(ltjlItem);
			mLTJLItemList.add(ltjlItem);
		}
		
	}
}
