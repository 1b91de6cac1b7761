/*
 * Shows a broadcast panel with a single-line input and a send button above a list of past
 * broadcasts, placed at coordinates chosen by the caller. The views are built in the constructor
 * through initView, so mBroadCastLayout can be used right after construction, and OnCreate is left
 * empty. A click on send takes the current user from DataManage, checks the text and the user's
 * count, wraps a message in a session-carrying request, and closes the dialog once the send
 * succeeds. onShow refreshes the list from DataManage, while updateInfo lets callers push a newer
 * list.
 */
package com.sylelin.ttzft.entity.dialog;

import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.sylelin.qp.entity.DialogEntity;
import com.sylelin.qp.entity.EditText;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.bean.IBroadcast;
import com.sylelin.ttzft.bean.IUser;
import com.sylelin.ttzft.entity.BroadCastLayout;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.net.NetUtil;
import com.sylelin.ttzft.struct.QP_CM_MSG_INFO_S;
import com.sylelin.ttzft.struct.QP_CM_SEND_BROADCAST_S;
import com.sylelin.ttzft.util.QPUtil;

import java.util.ArrayList;

public class BroadcastDialog extends DialogEntity {

	private ButtonSprite mBtnSend;
	private ButtonSprite mBtnClose;
	private EditText mEditMsg;
	private BroadCastLayout mBroadCastLayout;
	private IUser mUser;
	private QPScene mScene;
	private float mx;
	private float my;
	/**
	 * Defaults to true and is passed as the last argument of sendData. Only the five-argument
	 * constructor changes it.
	 */
	private boolean mIsInPlaza = true;

	public BroadcastDialog(float x, float y, QPScene scene, IUser iUser) {
		super(scene);
		mScene = scene;
		mx = x;
		my = y;
		mUser = iUser;
		initView();
	}

	public BroadcastDialog(float x, float y, QPScene scene, IUser iUser,
			boolean isInPlaza) {
		super(scene);
		mScene = scene;
		mUser = iUser;
		mx = x;
		my = y;
		mIsInPlaza = isInPlaza;
		initView();

	}

	private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite buttonSprite, float x, float y) {
			if (buttonSprite.equals(mBtnClose)) {
				dismiss();
			} else if (buttonSprite.equals(mBtnSend)) {
				// The user is refreshed from DataManage on every send, which replaces whatever the
				// constructor or udpateUserInfo stored.
				mUser = DataManage.getInstance().getUserInfo();
				// Both an empty string and text equal to the input's hint string are rejected with
				// the same toast.
				if (mEditMsg.getString().equals("")) {
					QPUtil.ToastShow("广播信息不能为空", 500);
				} else if (mEditMsg.getString().equals("请输入你的广播信息")) {
					QPUtil.ToastShow("广播信息不能为空", 500);
				} else if (mUser.getGBK() == 0) {
					QPUtil.ToastShow("小喇叭不够", 500);
				} else if (!QPUtil.isMsgRightful(mEditMsg.getString())) {
					QPUtil.ToastShow("含有非法字符", 500);
				} else {

					QP_CM_MSG_INFO_S ri_cm_msg_info_s = new QP_CM_MSG_INFO_S();
					ri_cm_msg_info_s.setSzContent(mEditMsg.getString());
					// The message index is fixed at 0, and the time is taken from the client clock
					// through QPUtil.getDateHMS.
					ri_cm_msg_info_s.setDwMsgIndex(0);
					ri_cm_msg_info_s.setSzUID(mUser.getUID());
					ri_cm_msg_info_s.setSzNickName(mUser.getNickName());
					ri_cm_msg_info_s.setSzTime(QPUtil.getDateHMS());

					QP_CM_SEND_BROADCAST_S ri_cm_send_broadcast_s = new QP_CM_SEND_BROADCAST_S();
					ri_cm_send_broadcast_s.setStSession(DataManage
							.getInstance().getSession());
					ri_cm_send_broadcast_s.setStMgInfo(ri_cm_msg_info_s);

					// The request goes out as 9728 with 9734 as its paired command. The dialog
					// closes only when sendData returns true; on false it stays open with no
					// toast.
					if (NetUtil.getInstance().sendData(
							9728,
							9734,
							ri_cm_send_broadcast_s, mIsInPlaza)) {
						dismiss();
					}

				}
			}
		}
	};

	public void updateInfo(ArrayList<IBroadcast> msglist) {
		mBroadCastLayout.updateInfo(msglist);
	}

	@Override
	protected void OnCreate() {

	}

	private void initView() {
		// 广播底框
		AnimatedSprite bg = new AnimatedSprite(0, 0, "bg_guangbo",
				getVertexBufferObjectManager());
		// The background is created at (0,0) and then moved, and every other widget is placed
		// relative to its left and top edges.
		bg.setPosition(mx, my);
		attachChild(bg);
		float x = bg.getLeftX() + 540;
		float y = bg.getTopY() - 15.0f;
		mBtnClose = new ButtonSprite(x, y, "btn_com_close",
				getVertexBufferObjectManager());
		attachChild(mBtnClose);
		mBtnClose.setOnClickListener(mBtnClickListener);

		x = bg.getLeftX() + 15.0f;
		y = bg.getTopY() + 10.0f;
		mEditMsg = new EditText(mScene, "big_comm_gb_input", "请输入你的广播信息",
				40);
		mEditMsg.setPosition(x, y);
		attachChild(mEditMsg);
		x = bg.getLeftX() + 445;
		y = bg.getTopY() + 5;
		mBtnSend = new ButtonSprite(x, y, "btn_comm_send",
				getVertexBufferObjectManager());
		attachChild(mBtnSend);
		mBtnSend.setOnClickListener(mBtnClickListener);
		// The list starts 10 units below the input's bottom edge, so it follows the input's
		// height.
		y = mEditMsg.getBottomY() + 10;
		x = bg.getLeftX() + 10f;
		mBroadCastLayout = new BroadCastLayout(x, y, mScene);
		attachChild(mBroadCastLayout);

	}

	/*
	 * 刷新广播数据
	 */
	@Override
	protected void onShow() {
		mBroadCastLayout.updateInfo(DataManage.getInstance().getBroadcastList());
	}

	/**
	 * A user set here only lasts until the next send click, which replaces it with DataManage's
	 * user.
	 */
	public void udpateUserInfo(IUser iUser) {
		mUser = iUser;
	}
}
