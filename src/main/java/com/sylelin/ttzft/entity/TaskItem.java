/*
 * Builds one row of the task list from a task's description and its status entry: a task image
 * chosen by task index, a divider, a claim button and a status sprite. The status decides whether
 * the claim button or one of two status frames is shown. Tapping the claim button writes the task
 * index into the session from DataManage and sends it through NetUtil. When sendData returns true,
 * the row shows a progress dialog and switches straight to the claimed frame.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.sylelin.qp.bean.CMD_MB_TaskInfo;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.net.NetUtil;
import com.sylelin.ttzft.struct.QP_CM_APP_SESSION_S;
import com.sylelin.ttzft.struct.QP_CM_TASK_ITEM;
import com.sylelin.ttzft.struct.QP_TASK_STATUS_E;

/**任务列表项
 */
public class TaskItem extends EntityGroup {

	private AnimatedSprite bgStatus;
	private QP_CM_TASK_ITEM mb_taskItem;  //任务参数
	private CMD_MB_TaskInfo mb_taskInfo;  //任务信息
	private ButtonSprite mBtnLQ;		  //领取按钮
	private QPScene mScene;
	private VertexBufferObjectManager pVertexBufferObjectManager;
	
	public TaskItem(float pX, float pY, QPScene scene,CMD_MB_TaskInfo taskInfo,QP_CM_TASK_ITEM taskIteminfo) {
		super(scene);
		mScene = scene;
		pVertexBufferObjectManager = getVertexBufferObjectManager();
		mb_taskInfo=taskInfo;
		mb_taskItem=taskIteminfo;
		initViewEx();
	}
	
	private void initViewEx(){
		AnimatedSprite sprite_task = new AnimatedSprite(0,0,getTaskRegionNameEx(mb_taskInfo.getmTaskIndex()),pVertexBufferObjectManager);  
		attachChild(sprite_task);
		AnimatedSprite fgfbg = new AnimatedSprite(sprite_task.getLeftX(),sprite_task.getBottomY(),"big_mail_sp_fgf",pVertexBufferObjectManager);  
		attachChild(fgfbg);
		mBtnLQ = new ButtonSprite(0, 0, "btn_comm_lqjl",pVertexBufferObjectManager);
		// The claim button is vertically centred on the task image and placed 520 px right of its
		// left edge.
		mBtnLQ.setCentrePositionY(sprite_task.getCentreY());
		mBtnLQ.setPositionX(sprite_task.getLeftX()+520f);
		attachChild(mBtnLQ);
		mBtnLQ.setOnClickListener(mBtnClickListener);
		
		// The status sprite shares the button's left edge and sits 10 px lower; after setup and
		// after a claim, exactly one of the two is visible.
		bgStatus = new AnimatedSprite(mBtnLQ.getLeftX(),mBtnLQ.getTopY()+10, "big_task_jxz",getVertexBufferObjectManager());
		attachChild(bgStatus);
		mBtnLQ.setVisible(false);
		bgStatus.setVisible(false);
		// Status is compared with enum ordinals, so the stored status must be an ordinal value.
		// Done-and-rewarded shows frame 1, done-without-reward shows the claim button, and any
		// other value shows frame 0.
		if(mb_taskItem.getmTaskStatus()==QP_TASK_STATUS_E.TASK_STATUS_DONE_REWARD.ordinal()){
			bgStatus.setVisible(true);
			bgStatus.setCurrentTileIndex(1);
		}
		else if(mb_taskItem.getmTaskStatus()==QP_TASK_STATUS_E.TASK_STATUS_DONE_NOREWARD.ordinal()){
			mBtnLQ.setVisible(true);
		}
		else{
			bgStatus.setVisible(true);
			bgStatus.setCurrentTileIndex(0);
		}
	}
	
	/**
	 * Indexes 1380 to 1391 each map to their own region; any other index falls back to the same
	 * region as 1391.
	 */
	public String getTaskRegionNameEx(long taskIndex){
		return taskIndex==1380L ?"big_task_cczg":
				taskIndex==1381L ?"big_task_hylx":
				taskIndex==1382L ?"big_task_xysc":
				taskIndex==1383L ?"big_task_czyl":
				taskIndex==1384L ?"big_task_gwty":
				taskIndex==1385L ?"big_task_wszh":
				taskIndex==1386L ?"big_task_xsnd":
				taskIndex==1387L ?"big_task_clfm":
				taskIndex==1388L ?"big_task_xymq":
				taskIndex==1389L ?"big_task_dxss":
				taskIndex==1390L ?"big_task_wfbm":
	            taskIndex==1391L ?"big_task_lhcq":
	          			                             		 "big_task_lhcq";
	}
	
	//转换成任务图片资源的名字
	public String getTaskRegionName(long taskIndex){
		// Uses the same index mapping as getTaskRegionNameEx with "sprite_" region names,
		// including the fallback for unknown indexes.
		return taskIndex==1380L ?"sprite_cczg":
				taskIndex==1381L ?"sprite_hylx":
				taskIndex==1382L ?"sprite_xysc":
				taskIndex==1383L ?"sprite_scyl":
				taskIndex==1384L ?"sprite_gwty":
				taskIndex==1385L ?"sprite_wszh":
				taskIndex==1386L ?"sprite_xsnd":
				taskIndex==1387L ?"sprite_clfm":
				taskIndex==1388L ?"sprite_xymq":
				taskIndex==1389L ?"sprite_dxss":
				taskIndex==1390L ?"sprite_wfbm":

	            taskIndex==1391L ?"sprite_lhcq":
	          			                            		"sprite_lhcq";
	}
	private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite object, float x, float y) {
			if(object.equals(mBtnLQ)){
				// The session object from DataManage is reused, with arg1 overwritten by this
				// task's index before the send.
				QP_CM_APP_SESSION_S SessionTaskLQ=DataManage.getInstance().getSession();
				SessionTaskLQ.setmArg1(mb_taskItem.getmTaskIndex());
				if(NetUtil.getInstance().sendData(8720, 8729, SessionTaskLQ, true)){ 
					mScene.showProcessDialog();
					
						// The row flips to the claimed frame as soon as the send returns true,
						// before any server reply.
						mBtnLQ.setVisible(false);
						bgStatus.setVisible(true);
						bgStatus.setCurrentTileIndex(1);
				}
			}
		}
	};
}
