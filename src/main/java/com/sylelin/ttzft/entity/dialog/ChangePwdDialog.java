/*
 * Shows a password-change form and sends the change to the server, then applies the result
 * locally. OnCreate builds three labelled input fields and the OK and cancel buttons, all placed
 * over a centred background. Pressing OK checks the new password and its confirmation, then sends
 * the session, the old password and the new password through NetUtil, and shows the scene's
 * progress dialog while it waits. The reply reaches sendNetMessage through mModifyPwdResReceiver.
 * That receiver is registered in onShow and unregistered in OnDismiss, so a reply is handled only
 * while the dialog is showing.
 */
package com.sylelin.ttzft.entity.dialog;

import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.event.EventSource;
import com.orange.res.RegionRes;
import com.sylelin.qp.entity.DialogEntity;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.qp.event.QPEventDispatcher;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.activity.R;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.net.NetEventReceiver;
import com.sylelin.ttzft.net.NetUtil;
import com.sylelin.ttzft.struct.QP_CM_MODIFY_PWD_S;
import com.sylelin.ttzft.struct.QP_CM_RES_ATTR_S;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.QPUtil;
import com.sylelin.ttzft.util.SharedPreferencesUtil;

public class ChangePwdDialog extends DialogEntity{

	/**
	 * Kept as a QPScene so the dialog can show and hide the scene's progress dialog and host the
	 * EditText fields.
	 */
	protected QPScene mPlazaScene;
	private AnimatedSprite mBg;
	private AnimatedSprite mTtitlMMXG;
	private com.sylelin.qp.entity.EditText mEditYSMM,mEditXXM,mEditMMQR;
	private ButtonSprite mBtnOk,mBtnCancel;
	private Text mTxtYSMM,mTxtXMM,mTxtMMQR;
	
	private NetEventReceiver mModifyPwdResReceiver;
	
	public ChangePwdDialog(QPScene plazaScene) {
		super(plazaScene);
		mPlazaScene = plazaScene;
		
		// The event code 8725 is the same value passed to sendData and tested in sendNetMessage,
		// which ties this receiver to the reply of the request built in the click listener.
		mModifyPwdResReceiver = new NetEventReceiver((short) 8725, mPlazaScene, this);
	}

	@Override
	protected void OnCreate() {
		// Centres the background on the dialog's centre: with a centre x of 400 and a region width
		// of 600, PosX is 400 - 300 = 100.
		float PosX = getCentreX() - RegionRes.getRegionSize("bg_gonggao")[0]/2.0f;
		float PosY = getCentreY() - RegionRes.getRegionSize("bg_gonggao")[1]/2.0f;
		
		mBg = new AnimatedSprite(PosX, PosY, "bg_gonggao",	getVertexBufferObjectManager());
		this.attachChild(mBg);
		
		PosX = getCentreX() - RegionRes.getRegionSize("big_plaza_title_xgmm")[0]/2.0f;
		PosY = mBg.getTopY()+20;
		mTtitlMMXG = new AnimatedSprite(PosX,PosY,"big_plaza_title_xgmm",getVertexBufferObjectManager());
		this.attachChild(mTtitlMMXG);
		
		// Each label sits 50 in from the background's left edge, and each row is placed below the
		// bottom of the row above it, so rows stay stacked if a font or region size changes.
		PosX = mBg.getLeftX() + 50 ;
		mTxtYSMM = new Text(PosX, mTtitlMMXG.getBottomY()+50, FontHelper.getHeiTiFont_22(),"*原始密码:",getVertexBufferObjectManager());
		this.attachChild(mTxtYSMM);
		
		mEditYSMM = new com.sylelin.qp.entity.EditText(mPlazaScene, "bg_main_enroll_input","原始密码", 16);
		// The field starts 110 to the right of its label and 10 above the label's top, which lines
		// the taller input box up with the text.
		mEditYSMM.setPosition(PosX + 110, mTxtYSMM.getTopY()-10);
		this.attachChild(mEditYSMM);
		
		PosX = mBg.getLeftX() + 50 ;
		mTxtXMM = new Text(PosX, mEditYSMM.getBottomY() + 20, FontHelper.getHeiTiFont_22(),"*新密码:",getVertexBufferObjectManager());
		this.attachChild(mTxtXMM);
		
		mEditXXM = new com.sylelin.qp.entity.EditText(mPlazaScene, "bg_main_enroll_input", "新密码",16);
		mEditXXM.setPosition(PosX + 110, mTxtXMM.getTopY()-10);
		this.attachChild(mEditXXM);
		
		PosX = mBg.getLeftX() + 50 ;
		mTxtMMQR = new Text(PosX, mEditXXM.getBottomY() + 20, FontHelper.getHeiTiFont_22(),"*密码确认:",getVertexBufferObjectManager());
		this.attachChild(mTxtMMQR);
		
		mEditMMQR = new com.sylelin.qp.entity.EditText(mPlazaScene, "bg_main_enroll_input", "密码确认",16);
		mEditMMQR.setPosition(PosX + 110, mTxtMMQR.getTopY()-10);
		this.attachChild(mEditMMQR);
		
		// PosX still holds the label column, so OK sits 60 right of the labels and 50 below the
		// confirmation field.
		mBtnOk = new ButtonSprite(PosX + 60, mEditMMQR.getBottomY()+50, "btn_login_ok", getVertexBufferObjectManager());
		this.attachChild(mBtnOk);
		mBtnOk.setOnClickListener(mBtnClickListener);
		
		// Cancel shares OK's top and sits 50 past OK's right edge.
		mBtnCancel = new ButtonSprite(mBtnOk.getRightX()+50,mBtnOk.getTopY(), "btn_login_cancel", getVertexBufferObjectManager());
		this.attachChild(mBtnCancel);
		mBtnCancel.setOnClickListener(mBtnClickListener);
	}
	
	@Override
	protected void onShow() {
		QPEventDispatcher.registerReceiver(mModifyPwdResReceiver);
	}

	@Override
	protected void OnDismiss() {
		// Hides the progress dialog as well, so closing the dialog while a reply is pending does
		// not leave it on screen.
		mPlazaScene.dismissProcessDialog();
		QPEventDispatcher.unregisterReceiver(mModifyPwdResReceiver);
	}

	private ButtonSprite.OnClickListener mBtnClickListener= new ButtonSprite.OnClickListener() {
		
		@Override
		public void onClick(ButtonSprite buttonSprite, float touchAreaLocalX, float touchAreaLocalY) {	
			if(buttonSprite.equals(mBtnCancel)){
				dismiss();
			}else if(buttonSprite.equals(mBtnOk)){
				// Only the new password's length is checked: a five-character entry shows a toast
				// and sends nothing.
				if(mEditXXM.getString().length() < 6){
					QPUtil.ToastShow(R.string.pwd_un_correspond, 500);
				}else if(!mEditXXM.getString().equals(mEditMMQR.getString())){
					QPUtil.ToastShow(R.string.pwd_un_confirm, 500);
				}else{
					QP_CM_MODIFY_PWD_S ri_cm_setpwd_request_s = new QP_CM_MODIFY_PWD_S();
					ri_cm_setpwd_request_s.setStSession(DataManage.getInstance().getSession());
					ri_cm_setpwd_request_s.setSzNewPwd(mEditXXM.getString());
					ri_cm_setpwd_request_s.setSzOldPwd(mEditYSMM.getString());
					// The progress dialog appears only when sendData returns true; on false a
					// send-error toast is shown and the form stays open for a retry.
					if (NetUtil.getInstance().sendData(8720, 8725,
							ri_cm_setpwd_request_s, true)) {
						mPlazaScene.showProcessDialog();
					}else{
						QPUtil.ToastShow(MainActivity.GetInstance().getResString(R.string.send_error), 500);
					}
				}
			}
		}
		
	};
	
	@Override
	public void sendNetMessage(int nEventType, EventSource eventSource) {
		// Other event types are ignored.
		if(nEventType == 8725){
			mPlazaScene.dismissProcessDialog();
			QP_CM_RES_ATTR_S qp_cm_res_attr_s = (QP_CM_RES_ATTR_S) eventSource.getDefaultObject();
			// A result of 0 means success. Any other value shows a failure toast and leaves the
			// dialog open with its fields intact.
			if(qp_cm_res_attr_s.getnRes() == 0){
				QPUtil.ToastShow("修改密码成功", 500);
				// The new password is read again from the field and stored in DataManage and under
				// the "passwd" preference, so the stored login password matches the server.
				DataManage.getInstance().mLoginPwd = mEditXXM.getString();
				DataManage.getInstance().mIsAccountLogin = true;
				SharedPreferencesUtil.getInstance(MainActivity.GetInstance().getContext()).savePreferences("passwd",mEditXXM.getString());
				dismiss();
			}else{
				QPUtil.ToastShow("修改密码失败", 500);
			}
		}
	}

}
