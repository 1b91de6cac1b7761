/*
 * Fills a vertically scrolling purple panel with TaskItem rows. There is one row per task in
 * DataManage's task map that passes the type filter and has a matching entry in the task status
 * list.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.container.scroll.OgScrollContainer;
import com.orange.res.RegionRes;
import com.orange.util.color.Color;
import com.sylelin.qp.bean.CMD_MB_TaskInfo;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.struct.QP_CM_TASK_ITEM;

import java.util.Map;

/**任务列表层
 */
public class TaskLayout extends OgScrollContainer {

	private static float w = 680;
	private static float h = 385;
	private TaskItem[] mTaskItemArray = new TaskItem[12];
	private Color mBackGroundColor = new Color(0.309f, 0.113f, 0.364f,1f);
	private QPScene mScene;
	
	public TaskLayout(float pX, float pY, QPScene scene,int type) {
		super(pX, pY, w, h, scene);
		mScene = scene;
		initView(type);
	}
	
	private void initView(int type){
		setBackGroundColor(mBackGroundColor);
        setCanHorizontalScroll(false);
		
		int iNum=0;
		for (Map.Entry<Long, CMD_MB_TaskInfo> entry : DataManage.getInstance().mTaskMap.entrySet()) {
			// 按任务类型筛选
			if(type==0){
				if( entry.getValue().getmTaskType()==2 || entry.getValue().getmTaskType()==4)
					continue;
				
			}
			else if(type==1){
				if( entry.getValue().getmTaskType()==1 || entry.getValue().getmTaskType()==3)
					continue;
			}
			float x = 10;
			// Rows step by the item height plus 5: with a 70 px item, row 2 starts at 10 + 140 +
			// 10 = 160.
			float y = 10+iNum*RegionRes.getRegionSize("big_mail_shop_item")[1] +iNum*5;
			QP_CM_TASK_ITEM taskItemInfo=getTaskItem(entry.getValue().getmTaskIndex());
			// Tasks without a status entry are skipped without advancing iNum, so rows stay
			// contiguous. Slots are filled in the map's iteration order.
			if(taskItemInfo!=null){
			   mTaskItemArray[iNum] = new TaskItem(0,0,mScene,entry.getValue(),taskItemInfo);
			   mTaskItemArray[iNum].setPosition(x, y);
			   mTaskItemArray[iNum].setHeight(RegionRes.getRegionSize("big_mail_shop_item")[1]+ 5);
			   attachItem(mTaskItemArray[iNum]);
			   iNum++;
			}
		}
	}
	
	//跟据TaskIndex找到对应的TaskItem
	private QP_CM_TASK_ITEM getTaskItem(long mTaskIndex){
		QP_CM_TASK_ITEM tempTaskItem=null;
		// Searches the first getmTaskNum status entries in order; the first match wins, and null
		// means the task has no entry.
		for(int i=0;i<DataManage.getInstance().mTaskStatus.getmTaskNum();i++){
			if(mTaskIndex==DataManage.getInstance().mTaskStatus.getmTaskItem()[i].getmTaskIndex()){
				tempTaskItem=DataManage.getInstance().mTaskStatus.getmTaskItem()[i];
				break;
			}
		}
		return tempTaskItem;
	}

}
