/*
 * Builds an add-friend dialog with a UID input, four gift checkboxes (flower, car, house, ship),
 * and OK/cancel buttons. A shared checkbox listener keeps at most one gift checked. On OK, the
 * request is refused when the friend list in DataManage is at the VIP-dependent cap, when the UID
 * is empty or still the hint text, when the UID is already a friend, or when the gift costs more
 * gold than the user holds. Otherwise it fills a QP_CM_OPR_FRIEND_ATTR_S with the session, the
 * gift, the sender's UID and nickname and the receiver UID. It then sends the struct through
 * NetUtil and closes the dialog only if the send reports success.
 */
package com.sylelin.ttzft.entity.dialog;

import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.CheckBox;
import com.sylelin.qp.entity.DialogEntity;
import com.sylelin.qp.entity.EditText;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.bean.IUser;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.net.NetUtil;
import com.sylelin.ttzft.struct.QP_CM_OPR_FRIEND_ATTR_S;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.QPUtil;
import com.sylelin.ttzft.util.df;

public class AddFriendDialog extends DialogEntity {

	/**
	 * 赠送花
	 */
	private CheckBox	mChkFlower;

	/**
	 * 赠送车
	 */
	private CheckBox	mChkCar;

	/**
	 * 赠送房子
	 */
	private CheckBox	mChkHouse;

	/**
	 * 赠送游轮
	 */
	private CheckBox	mChkShip;

	/**
	 * 确定按钮
	 */
	private ButtonSprite mBtnOk;

	/**
	 * 取消按钮
	 */
	private ButtonSprite mBtnCancel;

	/**
	 * 玩家UID输入框
	 */
	private EditText	mEditUID;

	/**
	 * The player whose VIP level, gold, UID and nickname the OK handler reads, both to check
	 * limits and to fill the sender fields.
	 */
	private IUser mUserInfo;

	/**
	 * 场景
	 */
	private QPScene		mScene;

	/**
	 * 构造函数
	 * 
	 * @param scene 对话框所在场景
	 */
	public AddFriendDialog(QPScene scene, IUser userInfo) {

		super(scene);
		mScene = scene;
		mUserInfo = userInfo;

	}

	/**
	 * 创建对话框时处理函数
	 */
	@Override
	protected void OnCreate() {

		// 创建背景
		float x = 0;
		// Starting at 0,0 does no harm because setCentrePosition moves the background to the scene
		// centre; every later position is derived from the background's edges.
		float y = 0;
		final AnimatedSprite bg = new AnimatedSprite(x, y, "bg_gonggao", this.getVertexBufferObjectManager());
		bg.setCentrePosition(mScene.getCentreX(), mScene.getCentreY());
		this.attachChild(bg);

		// 创建标题
		x = bg.getLeftX() + 150;
		y = bg.getTopY() + 25;
		final AnimatedSprite shTitle = new AnimatedSprite(x, y, "big_comm_title_tjhy", this.getVertexBufferObjectManager());
		attachChild(shTitle);

		// 显示提示信息
		x = bg.getLeftX() + 100;
		y = bg.getTopY() + 95;
		mEditUID = new EditText(mScene, "bg_main_enroll_input", "请输入对方游戏UID", 32);
		mEditUID.setPosition(x, y);
		attachChild(mEditUID);

		/* 创建赠送鲜花 */
		// 创建鲜花图片
		x = bg.getLeftX() + 70;
		y = bg.getTopY() + 165;
		final AnimatedSprite shFlower = new AnimatedSprite(x, y, "sprite_flower", this.getVertexBufferObjectManager());
		attachChild(shFlower);

		// 创建赠送花选择框
		y = shFlower.getBottomY() - 5;

		// The flower box starts checked (last argument true), so by default the request carries
		// three flowers and needs 3000 gold.
		mChkFlower = new CheckBox(mScene, "chk_login_uncheck", "chk_login_check", true);
		mChkFlower.setPosition(x + 5, y);
		mChkFlower.setOnCheckedListener(mChkListener);
		attachChild(mChkFlower);

		// 创建文本信息
		y = mChkFlower.getBottomY();
		// The price labels are display text only. The amounts actually compared with the user's
		// gold are set in the OK handler (3000, 60000, 300000, 500000), so change both together.
		final Text txFlowerPrice = new Text(x, y, FontHelper.getHeiTiFont_22(), "3*3000", this.getVertexBufferObjectManager());
		attachChild(txFlowerPrice);
		txFlowerPrice.setColor(Color.YELLOW);

		/* 创建赠送小车 */
		// 创建小车图片
		x = bg.getLeftX() + 170;
		y = bg.getTopY() + 165;
		final AnimatedSprite shCar = new AnimatedSprite(x, y, "sprite_car", this.getVertexBufferObjectManager());
		attachChild(shCar);

		// 创建赠送小车选择框
		y = shCar.getBottomY() - 5;

		mChkCar = new CheckBox(mScene, "chk_login_uncheck", "chk_login_check", false);
		mChkCar.setOnCheckedListener(mChkListener);
		mChkCar.setPosition(x + 5, y);
		attachChild(mChkCar);

		// 创建文本信息
		y = mChkCar.getBottomY();

		final Text txCarPrice = new Text(x, y, FontHelper.getHeiTiFont_22(), "6W", this.getVertexBufferObjectManager());
		attachChild(txCarPrice);
		txCarPrice.setColor(Color.YELLOW);

		/* 创建赠送房子 */
		// 创建房子图片
		x = bg.getLeftX() + 270;
		y = bg.getTopY() + 165;

		final AnimatedSprite shHouse = new AnimatedSprite(x, y, "sprite_room", this.getVertexBufferObjectManager());
		attachChild(shHouse);

		// 创建赠送房子选择框
		y = shHouse.getBottomY() - 5;

		mChkHouse = new CheckBox(mScene, "chk_login_uncheck", "chk_login_check", false);
		mChkHouse.setOnCheckedListener(mChkListener);
		mChkHouse.setPosition(x + 5, y);
		attachChild(mChkHouse);

		// 创建文本信息
		y = mChkHouse.getBottomY();

		final Text txHousePrice = new Text(x, y, FontHelper.getHeiTiFont_22(), "30W", this.getVertexBufferObjectManager());
		attachChild(txHousePrice);
		txHousePrice.setColor(Color.YELLOW);

		/* 创建赠送游轮 */
		// 创建游轮图片
		x = bg.getLeftX() + 370;
		y = bg.getTopY() + 165;

		final AnimatedSprite shShip = new AnimatedSprite(x, y, "sprite_ship", this.getVertexBufferObjectManager());
		attachChild(shShip);

		// 创建赠送游轮选择框
		y = shShip.getBottomY() - 5;

		mChkShip = new CheckBox(mScene, "chk_login_uncheck", "chk_login_check", false);
		mChkShip.setOnCheckedListener(mChkListener);
		// The ship checkbox takes its Y from the house checkbox's top rather than from y, which
		// keeps the four boxes on one row.
		mChkShip.setPosition(x + 5, mChkHouse.getTopY());
		attachChild(mChkShip);

		// 创建文本信息
		y = mChkHouse.getBottomY();

		// Like the ship checkbox, this label is aligned to the house checkbox's bottom rather than
		// its own.
		final Text txShipPrice = new Text(x, y, FontHelper.getHeiTiFont_22(), "50W", this.getVertexBufferObjectManager());
		attachChild(txShipPrice);
		txShipPrice.setColor(Color.YELLOW);

		/* 创建确定按钮 */
		x = bg.getLeftX() + 95;
		y = bg.getTopY() + 315;
		mBtnOk = new ButtonSprite(x, y, "btn_login_ok", this.getVertexBufferObjectManager());
		mBtnOk.setOnClickListener(mBtnClickListener);
		attachChild(mBtnOk);

		x = bg.getLeftX() + 305;
		y = bg.getTopY() + 315;
		mBtnCancel = new ButtonSprite(x, y, "btn_login_cancel", this.getVertexBufferObjectManager());
		mBtnCancel.setOnClickListener(mBtnClickListener);
		attachChild(mBtnCancel);
	}

	/**
	 * 按钮事件
	 */
	private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {

																@Override
																public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

																	// Cancel simply dismisses the dialog. OK runs the
																	// checks below in order and stops at the first one
																	// that fails, showing a toast and leaving the dialog
																	// open.
																	if (pButtonSprite.equals(mBtnCancel)) {
																		dismiss();
																	} else if (pButtonSprite.equals(mBtnOk)) {
																		// 判断好友人数是否已经满了
																		if (df.getMaxFriendNum(mUserInfo.getVip()
																				.ordinal()) <= DataManage.getInstance().mFriendMap.size()) {
																			// This branch is reached when the number of entries
																			// in DataManage's mFriendMap has reached the cap
																			// that df.getMaxFriendNum returns for the user's VIP
																			// ordinal. For example, a cap of 20 with 20 entries
																			// blocks the request.
																			QPUtil.ToastShow("好友人数已满", 500);
																		} else if (mEditUID.getString().equals("")) {// 判断玩家UID是否为空
																			QPUtil.ToastShow("玩家UID不能为空", 500);
																		} else if (mEditUID.getString().equals("请输入对方游戏UID")) {
																			// The hint text itself is treated the same as an
																			// empty UID.
																			QPUtil.ToastShow("玩家UID不能为空", 500);
																		} else if (DataManage.getInstance().mFriendMap.containsKey(mEditUID.getString())) {// 判断是否已经是好友
																			// mFriendMap is looked up by the typed UID string,
																			// so a UID already present as a key is rejected
																			// before anything is sent.
																			QPUtil.ToastShow("已经是好友", 500);
																		} else {
																			// Holds the gold the chosen gift costs. Only the
																			// first checked box, in flower, car, house, ship
																			// order, is used. With no box checked, the value
																			// stays 0 and no gift count is set.
																			long lockGoldNum = 0;
																			final QP_CM_OPR_FRIEND_ATTR_S ri_cm_add_friend_attr_s = new QP_CM_OPR_FRIEND_ATTR_S();
																			ri_cm_add_friend_attr_s.setStSession(DataManage.getInstance().getSession());
																			if (mChkFlower.isChecked()) {// 赠送鲜花
																				ri_cm_add_friend_attr_s.getStOprItem().getStGiftInfo().setDwFlowerNum(3);
																				lockGoldNum += 3000;
																			} else if (mChkCar.isChecked()) {// 赠送小车
																				ri_cm_add_friend_attr_s.getStOprItem().getStGiftInfo().setDwCarNum(1);
																				lockGoldNum += 60000;
																			} else if (mChkHouse.isChecked()) {// 赠送房子
																				ri_cm_add_friend_attr_s.getStOprItem().getStGiftInfo().setDwHouseNum(1);
																				lockGoldNum += 300000;
																			} else if (mChkShip.isChecked()) {// 赠送游轮
																				ri_cm_add_friend_attr_s.getStOprItem().getStGiftInfo().setDwShipNum(1);
																				lockGoldNum += 500000;
																			}
																			// This check runs before the sender and receiver
																			// fields are filled. For example, choosing the house
																			// (300000) with 250000 gold shows the toast and
																			// returns, and the dialog stays open.
																			if (lockGoldNum > mUserInfo.getGold()) {
																				QPUtil.ToastShow("金币不够", 500);
																				return;
																			}
																			// 设置玩家UID和昵称
																			ri_cm_add_friend_attr_s.getStOprItem().getStTransmit().setSzSenderUID(mUserInfo.getUID());
																			ri_cm_add_friend_attr_s.getStOprItem().getStTransmit()
																					.setSzSenderNickName(mUserInfo.getNickName());
																			// 发送好友UID
																			ri_cm_add_friend_attr_s.getStOprItem().getStTransmit()
																					.setSzRecverUID(mEditUID.getString());
																			// NetUtil.sendData is given codes 9728 and 9731 and
																			// true. The dialog closes only when it returns true,
																			// so after a failed send the typed UID and gift
																			// choice remain for another try.
																			if (NetUtil.getInstance().sendData(
																					9728,
																					9731, ri_cm_add_friend_attr_s,
																					true)) {
																				dismiss();
																			}
																		}

																	}
																}
															};

	/**
	 * 选框选中事件
	 */
	private CheckBox.OnCheckedListener mChkListener = new CheckBox.OnCheckedListener() {

														@Override
														public void onChecked(final CheckBox pCheckBox, final boolean pChecked) {

															// Only a check event does anything: it clears the
															// other three boxes, so at most one gift stays
															// selected. Unchecking a box does nothing, so the
															// user can end up with no gift, and the OK handler
															// then sends the request at zero cost.
															if (pChecked) {
																if (pCheckBox.equals(mChkFlower)) {
																	mChkShip.setChecked(false);
																	mChkHouse.setChecked(false);
																	mChkCar.setChecked(false);
																} else if (pCheckBox.equals(mChkCar)) {
																	mChkShip.setChecked(false);
																	mChkHouse.setChecked(false);
																	mChkFlower.setChecked(false);
																} else if (pCheckBox.equals(mChkHouse)) {
																	mChkShip.setChecked(false);
																	mChkCar.setChecked(false);
																	mChkFlower.setChecked(false);
																} else if (pCheckBox.equals(mChkShip)) {
																	mChkCar.setChecked(false);
																	mChkHouse.setChecked(false);
																	mChkFlower.setChecked(false);
																}
															}
														}

													};

}
