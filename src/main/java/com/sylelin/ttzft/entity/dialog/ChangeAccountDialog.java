/*
 * Shows the logged-in account, the nickname and the login type, with buttons to switch account,
 * change the password or close. Switching sends a request carrying the session, stops the network
 * engine, calls DataManage.unInit, starts LoginScene and finishes the current scene. A password
 * change opens ChangePwdDialog only when DataManage.mIsAccountLogin is true, a flag
 * BindAccountDialog sets after a successful bind. All labels are built once in OnCreate from
 * DataManage's values at that moment.
 */
package com.sylelin.ttzft.entity.dialog;

import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.res.RegionRes;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.DialogEntity;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.net.NetUtil;
import com.sylelin.ttzft.scene.LoginScene;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.QPUtil;

public class ChangeAccountDialog extends DialogEntity {
	private AnimatedSprite mBg;
	private Text mAccountText;
	private ButtonSprite mBtnChangeAccount;
	private ButtonSprite mBtnChangePwd;
	private ButtonSprite mBtnClose;
	/**
	 * This scene serves both as the dialog's parent and as the scene used to start LoginScene and
	 * then finish itself.
	 */
	QPScene mPlazaScene;

	private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite buttonSprite, float x, float y) {
			if (buttonSprite.equals(mBtnClose)) {
				dismiss();
			} else if (buttonSprite.equals(mBtnChangeAccount)) {
				
				// 退出当前登录，断开网络并回到登录界面
				NetUtil.getInstance().sendData(8704,
						8709,
						DataManage.getInstance().getSession(), true);
				// The return value of the request sent just above is ignored, so the engine is
				// stopped and the switch goes ahead whether or not the request was sent.
				NetUtil.getInstance().stopNetEngine();
				DataManage.getInstance().unInit();
				// The login scene is started before this scene is finished, and DataManage has
				// already been reset by unInit.
				mPlazaScene.startScene(LoginScene.class);
				mPlazaScene.finish();

			} else if (buttonSprite.equals(mBtnChangePwd)) {

				if (!DataManage.getInstance().mIsAccountLogin) { // 如果是游客登陆
					QPUtil.ToastShow("游客登陆不能修改密码", 500);
				} else {
					ChangePwdDialog changePwdDialog = new ChangePwdDialog(
							mPlazaScene);
					changePwdDialog.show();
				}

			}
		}
	};

	public ChangeAccountDialog(QPScene plazaScene) {
		super(plazaScene);
		mPlazaScene = plazaScene;
	}

	@Override
	protected void OnCreate() {

		// Centres the background from the size of the bg_gonggao region. Unlike BindAccountDialog,
		// the position is not re-centred on the scene afterwards.
		float x = getCentreX()
				- RegionRes.getRegionSize("bg_gonggao")[0] / 2.0F;
		float y = getCentreY()
				- RegionRes.getRegionSize("bg_gonggao")[1] / 2.0F;

		mBg = new AnimatedSprite(x, y, "bg_gonggao",
				getVertexBufferObjectManager());
		attachChild(mBg);

		// The label text is fixed at creation, so later changes to mLoginAccount are not shown
		// while the dialog is open.
		mAccountText = new Text(mBg.getLeftX() + 30, mBg.getTopY() + 100,
				FontHelper.getHeiTiFont_22(), "您当前的登录账号为："
						+ DataManage.getInstance().mLoginAccount,
				getVertexBufferObjectManager());
		attachChild(mAccountText);
		mAccountText.setColor(Color.PINK);

		// Each label is stacked 10 units below the bottom of the one above it, all sharing the
		// account label's left edge.
		Text nickName = new Text(mAccountText.getLeftX(),
				mAccountText.getBottomY() + 10, FontHelper.getHeiTiFont_22(),
				"当前昵称：" + DataManage.getInstance().getUserInfo().getNickName(),
				getVertexBufferObjectManager());
		attachChild(nickName);
		nickName.setColor(Color.YELLOW);

		String loginType = DataManage.getInstance().mIsAccountLogin ? "登陆类型：账号登陆"
				: "登陆类型：游客登陆";

		Text txLoginType = new Text(mAccountText.getLeftX(),
				nickName.getBottomY() + 10, FontHelper.getHeiTiFont_22(),
				loginType, getVertexBufferObjectManager());
		attachChild(txLoginType);
		txLoginType.setColor(Color.YELLOW);

		// The buttons sit 70 units below the nickname label. The password button starts 40 units
		// right of the switch button and is aligned to its top.
		mBtnChangeAccount = new ButtonSprite(mBg.getLeftX() + 90,
				nickName.getBottomY() + 70, "btn_player_qhzh",
				this.getVertexBufferObjectManager());
		attachChild(mBtnChangeAccount);
		mBtnChangeAccount.setOnClickListener(mBtnClickListener);

		mBtnChangePwd = new ButtonSprite(mBtnChangeAccount.getRightX() + 40,
				mBtnChangeAccount.getTopY(), "btn_player_xgmm",
				this.getVertexBufferObjectManager());
		attachChild(mBtnChangePwd);
		mBtnChangePwd.setOnClickListener(mBtnClickListener);

		mBtnClose = new ButtonSprite(mBg.getRightX() - 30, mBg.getTopY() - 5,
				"btn_com_close", this.getVertexBufferObjectManager());
		this.attachChild(mBtnClose);
		mBtnClose.setOnClickListener(mBtnClickListener);

	}

}
