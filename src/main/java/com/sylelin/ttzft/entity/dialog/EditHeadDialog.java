/*
 * Lets the player choose one of eight head images and saves the choice to the server. OnCreate
 * lays out the faces in two rows of four, each showing tile i of "user_photo" at 1.4 times its
 * size. onAreaTouched handles choosing a face and the OK and cancel sprites. OK sends
 * modifyPersonalRequest, with the gender taken from the face index. The reply arrives on event
 * 8722 through a receiver that is registered in onShow and unregistered in OnDismiss;
 * sendNetMessage then updates the IUser and tells IUpdateUser to refresh.
 */
package com.sylelin.ttzft.entity.dialog;

import com.orange.entity.sprite.AnimatedSprite;
import com.orange.event.EventSource;
import com.orange.input.touch.TouchEvent;
import com.orange.res.RegionRes;
import com.sylelin.qp.entity.DialogEntity;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.qp.event.QPEventDispatcher;
import com.sylelin.ttzft.activity.R;
import com.sylelin.ttzft.bean.IUser;
import com.sylelin.ttzft.net.NetEventReceiver;
import com.sylelin.ttzft.net.NetUtil;
import com.sylelin.ttzft.scene.IUpdateUser;
import com.sylelin.ttzft.struct.QP_CM_RES_ATTR_S;
import com.sylelin.ttzft.struct.QP_GENDER_TYPE_E;
import com.sylelin.ttzft.util.QPUtil;

/**
 * 修改头像对话框
 */
public class EditHeadDialog extends DialogEntity{

	private QPScene mScene;
	private IUpdateUser mUpdateUser;
	/**
	 * The size 8 matches the fixed loop bounds in OnCreate and onAreaTouched, and each index is
	 * also the face id that gets sent.
	 */
	private  AnimatedSprite[] mHeadID = new AnimatedSprite[8];
	private AnimatedSprite mBtnOk , mBtnCancel;
	private IUser mUserInfo;
	/**
	 * -1 means no face has been chosen; any other value is an index into mHeadID.
	 */
	private int mFaceID = -1;
	
	private  NetEventReceiver mModifyPlayerResReceiver;
	
	public EditHeadDialog(QPScene scene, IUpdateUser iEditPlayer ,IUser iUser){
		super(scene);
		mScene = scene;
		mUpdateUser = iEditPlayer;
		mUserInfo = iUser;
		mModifyPlayerResReceiver = new NetEventReceiver((short) 8722, mScene, this);
	}
	
	@Override
	protected void OnCreate() {
		final AnimatedSprite bg = new AnimatedSprite(0, 0, "bg_bmlw", getVertexBufferObjectManager());
		bg.setCentrePosition(mScene.getCentreX(), mScene.getCentreY());
		this.attachChild(bg);
		
		float headW = RegionRes.getRegionSize("user_photo")[0] * 1.4f;   //头像宽度
		float headH = RegionRes.getRegionSize("user_photo")[1] * 1.4f;   //头像高度
		
		for(int i = 0 ; i < 8 ; i++){
			// Column is i % 4 and the x step is headW + 30. For i = 5, column 1 gives left + 50 +
			// headW + 30, and since i >= 4 the face moves down one row by headH + 10.
			float PosX = bg.getLeftX() + 50 + (i % 4) * headW + ( i % 4) * 30;
			float PosY = 20 + bg.getTopY();
			if(i>=4){
				PosY += headH + 10;
			}
			mHeadID[i] = new AnimatedSprite(PosX, PosY,"user_photo",getVertexBufferObjectManager());
			mHeadID[i].setScale(1.4f, 1.4f);
			this.attachChild(mHeadID[i]);
			mHeadID[i].setCurrentTileIndex(i);
		}
		
		// OK and cancel are plain AnimatedSprites with no click listener, so onAreaTouched tests
		// them by hand.
		mBtnOk = new AnimatedSprite(bg.getLeftX() + 150, bg.getBottomY() - 55, "btn_login_ok",getVertexBufferObjectManager());
		this.attachChild(mBtnOk);
		
		mBtnCancel = new AnimatedSprite(bg.getLeftX() + 300, bg.getBottomY() - 55, "btn_login_cancel", getVertexBufferObjectManager());
		this.attachChild(mBtnCancel);
		// Puts the dimmed look back when mFaceID already holds a choice at build time.
		if(mFaceID!=-1){
			mHeadID[mFaceID].setAlpha(0.3f);
		}
	}

	@Override
	protected void onShow() {
		QPEventDispatcher.registerReceiver(mModifyPlayerResReceiver);
	}

	@Override
	protected void OnDismiss() {
		QPEventDispatcher.unregisterReceiver(mModifyPlayerResReceiver);
	}
	
	/**
	 * Every touch event, whatever its action, resets all faces to full alpha and then dims the one
	 * under the finger. Touching outside the faces clears the dimming but keeps mFaceID. OK and
	 * cancel are plain sprites and are hit-tested here; OK acts on the release alone. Returning true
	 * consumes the touch.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		for(int i = 0 ; i < 8 ;i ++){
			mHeadID[i].setAlpha(1);
			if(mHeadID[i].contains(pTouchAreaLocalX, pTouchAreaLocalY)){
				mHeadID[i].setAlpha(0.3f);
				mFaceID = i;
			}
		}
		if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && mBtnOk.contains(pTouchAreaLocalX, pTouchAreaLocalY)){
			if(mFaceID == -1){
				dismiss();
			}else{
				editHead(mFaceID);
			}
		}
		// Unlike OK, cancel reacts to any touch action inside it, not only the release.
		if(mBtnCancel.contains(pTouchAreaLocalX, pTouchAreaLocalY)){
			dismiss();
		}
		return true;
	}
	
	@Override
	public void sendNetMessage(int nEventType, EventSource eventSource) {

		if (nEventType == 8722) {

			mScene.dismissProcessDialog();

			QP_CM_RES_ATTR_S qp_cm_res_attr_s = (QP_CM_RES_ATTR_S) eventSource
					.getDefaultObject();
			// On success the GMK value comes from nArg1. Faces 0–3 are stored as male and 4–7 as
			// female, so face 5 is saved as GENDER_FEMALE.
			if (qp_cm_res_attr_s.getnRes() == 0) {
				QPUtil.ToastShow(QPUtil.getResSting(R.string.tips_modify_head_success), 500);
				mUserInfo.setGMK(qp_cm_res_attr_s.getnArg1());
				mUserInfo.setFaceID(mFaceID);
				mUserInfo.setGender((mFaceID < 4) ? QP_GENDER_TYPE_E.GENDER_MALE:QP_GENDER_TYPE_E.GENDER_FEMALE);
				// The true flag and the updated user go to the owner so it can refresh its display
				// before the dialog closes.
				mUpdateUser.updateUser(mUserInfo, true);
				dismiss();
			}else{
				QPUtil.ToastShow(QPUtil.getResSting(R.string.tips_modify_head_failure), 500);
			}

		}
	}
	
	/**
	 * The caller passes mFaceID, so faceID and mFaceID are the same here. Choosing the face the
	 * user already has sends nothing and leaves the dialog open.
	 */
	private void editHead(int faceID){
		if(faceID != mUserInfo.getFaceID()){
			if(NetUtil.getInstance().modifyPersonalRequest(mUserInfo.getUID(), mUserInfo.getNickName(), mUserInfo.getAddress(), mUserInfo.getUnderWrite(), mFaceID, (mFaceID<4) ? QP_GENDER_TYPE_E.GENDER_MALE : QP_GENDER_TYPE_E.GENDER_FEMALE, true)){
				mScene.showProcessDialog();
			}else{
				QPUtil.ToastShow(QPUtil.getResSting(R.string.send_error), 500);
			}
		}
	}
}
