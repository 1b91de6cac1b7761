/*
 * Builds the account registration dialog: a background centred on the scene, four text inputs
 * (account, password, confirm password, phone) and OK/cancel buttons that share one click
 * listener. Cancel dismisses the dialog. OK validates the inputs in a fixed order and shows a
 * toast for the first check that fails. When all checks pass, it fills a QP_CM_PLAYER_REG_ATTR_S
 * with the inputs plus device details and a random avatar, then sends it through the scene with
 * message code 8705.
 */
package com.sylelin.ttzft.entity.dialog;

import android.os.Build;

import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.res.RegionRes;
import com.sylelin.qp.entity.DialogEntity;
import com.sylelin.qp.entity.EditText;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.activity.R;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_REG_ATTR_S;
import com.sylelin.ttzft.util.QPUtil;

import java.util.Random;

/**
 * 注册账号对话框
 */
public class AccountRegDialog extends DialogEntity {

	/**
	 * 注册确定按钮
	 */
	private ButtonSprite		mBtnReg;

	/**
	 * 注册关闭按钮
	 */
	private ButtonSprite		mBtnClose;

	/**
	 * 场景
	 */
	private QPScene				mScene;

	/**
	 * 账号输入框
	 */
	private EditText			mEditUser;

	/**
	 * 密码输入框
	 */
	private EditText			mEditPwd;

	/**
	 * 确认密码输入框
	 */
	private EditText			mEditConfirm;

	/**
	 * 手机号输入框
	 */
	private EditText			mEditPhone;

	/**
	 * 构造函数
	 * 
	 * @param s 对话框所在场景
	 */
	public AccountRegDialog(QPScene s) {

		// The scene is also kept in mScene because OnCreate and the click handler use it for
		// centring, building the inputs and sending the message.
		super(s);
		// 保存参数
		mScene = s;
	}

	/**
	 * 创建函数
	 */
	@Override
	protected void OnCreate() {

		// 定义坐标
		float tx = getCentreX() - RegionRes.getRegionSize("bg_login_reg")[0] / 2;
		float ty = getCentreY() - RegionRes.getRegionSize("bg_login_reg")[1] / 2;

		// 创建注册对话框背景
		AnimatedSprite bg_reg = new AnimatedSprite(tx, ty, "bg_login_reg", getVertexBufferObjectManager());
		// Re-centres the background on the scene's centre, which overrides the tx/ty start
		// position; every widget below is laid out from this sprite's left edge.
		bg_reg.setCentrePosition(mScene.getCentreX(), mScene.getCentreY());
		attachChild(bg_reg);

		// 创建账号输入框
		mEditUser = new EditText(mScene, "bg_main_enroll_input", "账号为4位以上数字或字母", 16);
		// X is an offset from the background's left edge, but Y is a fixed coordinate, so the rows
		// at 105, 170, 230 and 290 stay put if the background moves vertically.
		mEditUser.setPosition(bg_reg.getLeftX() + 155, 105);
		attachChild(mEditUser);

		// 创建密码输入框
		mEditPwd = new EditText(mScene, "bg_main_enroll_input", "密码为6~12位字母或数字", 12);
		mEditPwd.setPosition(bg_reg.getLeftX() + 155, 170);
		mEditPwd.setIsPassword(true);
		attachChild(mEditPwd);

		// 创建确认密码输入框
		mEditConfirm = new EditText(mScene, "bg_main_enroll_input", "再次输入密码", 12);
		mEditConfirm.setPosition(bg_reg.getLeftX() + 155, 230);
		mEditConfirm.setIsPassword(true);
		attachChild(mEditConfirm);

		// 创建手机号输入框
		mEditPhone = new EditText(mScene, "bg_main_enroll_input", "手机号可用于找回密码", 12);
		mEditPhone.setPosition(bg_reg.getLeftX() + 155, 290);
		attachChild(mEditPhone);

		// 创建注册确定按钮
		mBtnReg = new ButtonSprite(bg_reg.getLeftX() + 95, 360, "btn_login_ok", getVertexBufferObjectManager());
		attachChild(mBtnReg);

		// 创建注册取消按钮
		mBtnClose = new ButtonSprite(bg_reg.getLeftX() + 250, 360, "btn_login_cancel", getVertexBufferObjectManager());
		attachChild(mBtnClose);

		// 为按钮添加事件
		mBtnClose.setOnClickListener(mBtnClickLister);
		// Both buttons share mBtnClickLister, which tells them apart by comparing the clicked
		// sprite with each field.
		mBtnReg.setOnClickListener(mBtnClickLister);
	}

	/**
	 * 按钮事件
	 */
	private ButtonSprite.OnClickListener	mBtnClickLister		= new ButtonSprite.OnClickListener() {

																	/**
																	 * 按钮按下后处理函数
																	 */
																	@Override
																	public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

																		if (pButtonSprite.equals(mBtnClose)) {
																			dismiss();
																		} else if (pButtonSprite.equals(mBtnReg)) {
																			// 获取输入款中的输入内容
																			String usr = mEditUser.getString();
																			String pwd = mEditPwd.getString();
																			String confimr = mEditConfirm.getString();
																			String phone = mEditPhone.getString();
																			// 判断账号长度
																			if (usr.length() < 4) {
																				// The checks run in order and stop at the first
																				// failure: an account of "abc" (3 characters) toasts
																				// here even if the password is also too short. Only
																				// minimum lengths and the match are tested, not the
																				// character set.
																				QPUtil.ToastShow(R.string.account_un_correspond, 500);
																			} else if (pwd.length() < 6) {// 判断密码长度
																				QPUtil.ToastShow(R.string.pwd_un_correspond, 500);
																			} else if (!pwd.equals(confimr)) {// 判断密码是否一致
																				QPUtil.ToastShow(R.string.pwd_un_confirm, 500);
																			} else if (phone.length() != 11) {// 判断手机号格式是否正确
																				// Only the length is checked, so any 11-character
																				// string passes as a phone number.
																				QPUtil.ToastShow("手机号格式错误", 500);
																			} else {
																				// 发送注册玩家消息
																				QP_CM_PLAYER_REG_ATTR_S ri_cm_player_reg_attr_s = new QP_CM_PLAYER_REG_ATTR_S();
																				// 随机获取头像ID以及性别
																				int nFaceID = new Random().nextInt(7);
																				// nextInt(7) yields 0 to 6, so faces 0 to 3 give
																				// gender 1 and faces 4 to 6 give gender 0; for
																				// example, face 5 gives gender 0.
																				int gender = nFaceID >= 4 ? 0 : 1;
																				// 设置玩家头像及性别
																				ri_cm_player_reg_attr_s.setmFaceID(nFaceID);
																				ri_cm_player_reg_attr_s.setmGender(gender);
																				// Integer.valueOf throws NumberFormatException if
																				// the napp_version string resource is not a plain
																				// integer.
																				ri_cm_player_reg_attr_s.setmAppVersion(Integer.valueOf(QPUtil.getResSting(R.string.napp_version)));
																				ri_cm_player_reg_attr_s.setmNetType(QPUtil.getNetType());
																				ri_cm_player_reg_attr_s.setmStrAccount(usr);
																				// The initial nickname is the device model from
																				// Build.MODEL, not anything the user typed.
																				ri_cm_player_reg_attr_s.setmStrNickName(Build.MODEL);
																				ri_cm_player_reg_attr_s.setmStrPhone(phone);
																				ri_cm_player_reg_attr_s.setmStrSerialID(QPUtil.GetPhoneIMEI());
																				ri_cm_player_reg_attr_s.setmStrPassword(pwd);
																				// 发送数据包
																				mScene.sendMessage(8705, ri_cm_player_reg_attr_s);
																			}
																		}
																	}
																};
}
