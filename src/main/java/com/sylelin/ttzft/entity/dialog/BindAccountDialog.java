/*
 * Builds a dialog that turns the current session into a named account by collecting an account
 * name, a password typed twice and a phone number, then sending them with the session. OnCreate
 * lays out the widgets and attaches one shared click listener. onShow registers a receiver for
 * command 8726, and OnDismiss unregisters it. A click on the bind button checks the inputs
 * locally, sends the request and shows the scene's process dialog. The reply arrives in
 * sendNetMessage, which on success copies the edit fields into DataManage and shared preferences,
 * so whatever the fields hold at reply time is what gets stored.
 */
package com.sylelin.ttzft.entity.dialog;

import android.os.AsyncTask;

import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.event.EventSource;
import com.orange.res.RegionRes;
import com.sylelin.qp.entity.DialogEntity;
import com.sylelin.qp.entity.EditText;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.qp.event.QPEventDispatcher;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.activity.R;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.net.NetEventReceiver;
import com.sylelin.ttzft.net.NetUtil;
import com.sylelin.ttzft.struct.QP_CM_BIND_ACCOUNT_S;
import com.sylelin.ttzft.struct.QP_CM_RES_ATTR_S;
import com.sylelin.ttzft.util.QPUtil;
import com.sylelin.ttzft.util.SharedPreferencesUtil;

public class BindAccountDialog extends DialogEntity {

	private EditText mEditUser;
	private EditText mEditPwd;
	private EditText mEditConfirm;
	private EditText mEditPhone;
	private ButtonSprite mBtnBindAccount;
	private ButtonSprite mBtnChangeAccount;
	private ButtonSprite mBtnClose;
	private QPScene mScene;
	private NetEventReceiver mBindAccountResReceiver;
	private AsyncTask mTask;

	public BindAccountDialog(QPScene scene) {
		super(scene);
		mScene = scene;
		// The receiver is created once, in the constructor, and routes command 8726 back to this
		// dialog's sendNetMessage. It only takes effect between onShow and OnDismiss.
		mBindAccountResReceiver = new NetEventReceiver(
				(short) 8726, mScene, this);
	}

	/**
	 * The three buttons share this one listener, which tells them apart by comparing against the
	 * button fields, so those fields must already be set by OnCreate.
	 */
	private ButtonSprite.OnClickListener mBtnClickLister = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite buttonSprite, float x, float y) {
			if (buttonSprite.equals(mBtnClose)) {
				dismiss();
			} else if (buttonSprite.equals(mBtnBindAccount)) {

				String usr = mEditUser.getString();
				String pwd = mEditPwd.getString();
				String confirm = mEditConfirm.getString();
				String phone = mEditPhone.getString();

				// The checks run in order and only the first failure is shown. For example, a user
				// name of "abc" (3 characters) with a 2-character password reports only the
				// account error. The phone is checked only for a length of exactly 11.
				if (usr.length() < 4) {
					QPUtil.ToastShow(R.string.account_un_correspond, 500);
				} else if (pwd.length() < 6) {
					QPUtil.ToastShow(R.string.pwd_un_correspond, 500);
				} else if (!pwd.equals(confirm)) {
					QPUtil.ToastShow(R.string.pwd_un_confirm, 500);
				} else if (phone.length() != 11) {
					QPUtil.ToastShow("手机号格式错误", 500);
				} else {
					
					QP_CM_BIND_ACCOUNT_S ri_cm_bind_account_request_s = new QP_CM_BIND_ACCOUNT_S();
					ri_cm_bind_account_request_s.setStSession(DataManage
							.getInstance().getSession());
					ri_cm_bind_account_request_s.setSzAccount(mEditUser
							.getString());
					ri_cm_bind_account_request_s.setSzPhone(mEditPhone
							.getString());
					ri_cm_bind_account_request_s.setSzPwd(mEditPwd.getString());

					// 8720 is the request command and 8726 is the reply command, the same one the
					// receiver listens for. The process dialog is shown only when sendData returns
					// true, and it is hidden again in sendNetMessage or OnDismiss.
					if (NetUtil.getInstance().sendData(
							8720,
							8726,
							ri_cm_bind_account_request_s, true)) {
						mScene.showProcessDialog();
					} else {
						QPUtil.ToastShow(MainActivity.GetInstance()
								.getResString(R.string.send_error), 500);
					}
				}

			} else if (buttonSprite.equals(mBtnChangeAccount)) {
				// The new dialog opens on the same scene, and this dialog stays open underneath
				// it.
				ChangeAccountDialog changeAccountDialog = new ChangeAccountDialog(
						mScene);
				changeAccountDialog.show();
			}

		}
	};

	@Override
	protected void OnCreate() {

		// Centres the background from its region size. For example, a region of 600x400 with a
		// centre of (400,240) gives x=100 and y=40.
		float x = getCentreX()
				- RegionRes.getRegionSize("bg_comm_binduid")[0] / 2.0F;
		float y = getCentreY()
				- RegionRes.getRegionSize("bg_comm_binduid")[1] / 2.0F;

		AnimatedSprite regBg = new AnimatedSprite(x, y, "bg_comm_binduid",
				getVertexBufferObjectManager());
		// The background is then re-centred on the scene's centre, so its final place follows the
		// scene rather than the x and y just computed.
		regBg.setCentrePosition(mScene.getCentreX(), mScene.getCentreY());
		attachChild(regBg);

		// The input rows sit at fixed offsets from the background's top-left, 65 units apart (20,
		// 85, 150, 215).
		mEditUser = new EditText(mScene, "bg_main_enroll_input",
				"账号为4位以上数字或字母", 16);
		mEditUser.setPosition(regBg.getLeftX() + 155, regBg.getTopY() + 20);

		attachChild(mEditUser);

		mEditPwd = new EditText(mScene, "bg_main_enroll_input",
				"密码为6~12位字母或数字", 12);
		mEditPwd.setPosition(regBg.getLeftX() + 155, regBg.getTopY() + 85);
		mEditPwd.setIsPassword(true);
		attachChild(mEditPwd);

		mEditConfirm = new EditText(mScene, "bg_main_enroll_input", "再次输入密码",
				12);
		mEditConfirm
				.setPosition(regBg.getLeftX() + 155, regBg.getTopY() + 150);
		mEditConfirm.setIsPassword(true);
		attachChild(mEditConfirm);

		mEditPhone = new EditText(mScene, "bg_main_enroll_input",
				"手机号可用于找回密码", 12);
		mEditPhone.setPosition(regBg.getLeftX() + 155, regBg.getTopY() + 215);
		attachChild(mEditPhone);

		mBtnBindAccount = new ButtonSprite(regBg.getLeftX() + 95,
				regBg.getTopY() + 270, "btn_player_wszh",
				getVertexBufferObjectManager());
		attachChild(mBtnBindAccount);

		mBtnChangeAccount = new ButtonSprite(regBg.getLeftX() + 300,
				regBg.getTopY() + 270, "btn_player_qhzh",
				getVertexBufferObjectManager());
		attachChild(mBtnChangeAccount);

		mBtnClose = new ButtonSprite(regBg.getRightX() - 30,
				regBg.getTopY() - 5, "btn_com_close",
				getVertexBufferObjectManager());
		attachChild(mBtnClose);

		// The listener is attached only after every button exists, because it compares against all
		// three fields.
		mBtnClose.setOnClickListener(mBtnClickLister);
		mBtnBindAccount.setOnClickListener(mBtnClickLister);
		mBtnChangeAccount.setOnClickListener(mBtnClickLister);

	}

	@Override
	protected void onShow() {
		QPEventDispatcher.registerReceiver(mBindAccountResReceiver);

	}

	@Override
	protected void OnDismiss() {
		// Hides the process dialog as well, in case the dialog is closed while a reply is still
		// pending.
		mScene.dismissProcessDialog();
		QPEventDispatcher.unregisterReceiver(mBindAccountResReceiver);

	}

	@Override
	public void sendNetMessage(int cmd, EventSource eventSource) {

		// Any other command is ignored. The cast below assumes the reply payload for 8726 is a
		// QP_CM_RES_ATTR_S.
		if (cmd == 8726) {
			mScene.dismissProcessDialog();
			QP_CM_RES_ATTR_S qp_cm_res_attr_s = (QP_CM_RES_ATTR_S) eventSource
					.getDefaultObject();
			// Any non-zero result goes to the failure toast.
			if (qp_cm_res_attr_s.getnRes() == 0) { // 绑定成功
				QPUtil.ToastShow("绑定玩家信息成功", 500);
				// The values are read again from the edit fields at reply time, not taken from the
				// request that was sent.
				DataManage.getInstance().getUserInfo()
						.setPhone(mEditPhone.getString()); // 把玩家信息中的手机号改了
				DataManage.getInstance().mLoginAccount = mEditUser.getString(); // 把内存中的登录账号改了
				DataManage.getInstance().mLoginPwd = mEditPwd.getString(); // 把内存中的登录密码改了
				// Setting this flag lets ChangeAccountDialog allow a password change and show the
				// account login type.
				DataManage.getInstance().mIsAccountLogin = true;
				// The values are stored under the keys "usrname" and "passwd".
				SharedPreferencesUtil.getInstance(
						MainActivity.GetInstance().getContext()).savePreferences("usrname",
								mEditUser.getString()); // 把账号信息保存一下
				SharedPreferencesUtil.getInstance(
						MainActivity.GetInstance().getContext()).savePreferences("passwd",
								mEditPwd.getString()); // 把密码信息保存一下
			} else {
				QPUtil.ToastShow("绑定玩家信息失败", 500);
			}
		}

	}

}
