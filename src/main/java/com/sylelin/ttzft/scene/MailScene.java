/*
 * Builds the shop scene: a background, a return button, five menu buttons down the left, three
 * counters along the top and five page layouts stacked at the same position. onSceneCreate reads
 * the parent scene and user data, builds the view, and only then registers three network
 * receivers. The receivers pass their events to sendNetMessage, which routes each one by id to a
 * parse method. Each parse method updates mUserInfo, writes a log entry and refreshes the
 * counters. On destroy the receivers are removed and the possibly changed user object is handed
 * back to the parent scene.
 */
package com.sylelin.ttzft.scene;

import android.os.AsyncTask;

import com.orange.content.SceneBundle;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.event.EventSource;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.qp.event.QPEventDispatcher;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.bean.IUser;
import com.sylelin.ttzft.entity.CZZSLayout;
import com.sylelin.ttzft.entity.DJGMLayout;
import com.sylelin.ttzft.entity.JBDHLayout;
import com.sylelin.ttzft.entity.JFDHLayout;
import com.sylelin.ttzft.entity.WDDJLayout;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.net.ErrCode;
import com.sylelin.ttzft.net.NetEventReceiver;
import com.sylelin.ttzft.struct.QP_CM_SHOP_RES_S;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.QPUtil;

/** 商城 */
public class MailScene extends QPScene {
	/** 充值赠送页 */
	public final static int MAIL_PAGE_CZZS = 0;
	/** 金币兑换页 */
	public final static int MAIL_PAGE_JBDH = 1;
	/** 道具购买页 */
	public final static int MAIL_PAGE_DJGM = 2;
	/** 积分兑换页 */
	public final static int MAIL_PAGE_JFDH = 3;
	/** 我的道具页 */
	public final static int MAIL_PAGE_WDDJ = 4;

	/**
	 * Taken from the bundle in onSceneCreate and used in onSceneDestroy, so the bundle must carry
	 * this object or destroy will fail with a null reference.
	 */
	private ZftBaseScene mPlazaScene; // 大厅
	/**
	 * Shared user object from DataManage; the parse methods change it in place, and the parent
	 * sees those changes through updateUser on destroy.
	 */
	private IUser mUserInfo; // 用户数据

	/**
	 * Each receiver's event id must equal the id tested in sendNetMessage, or its events reach no
	 * handler.
	 */
	private NetEventReceiver mPushBuyDiamondReceiver = new NetEventReceiver(
			(short) 8224, this);
	private NetEventReceiver mBuyPropertyResReceiver = new NetEventReceiver(
			(short) 8961, this);
	private NetEventReceiver mJFExchangeReceiver = new NetEventReceiver(
			(short) 8962, this);

	private Text mTxGoldNum; // 金币数量
	private Text mTxDiamondNum; // 钻石数量
	private Text mTxJFNum; // 积分数量
	private ButtonSprite mBtnReturn; // 返回按钮
	private ButtonSprite mBtnCZ; // 充值赠送按钮
	private ButtonSprite mBtnJB; // 金币兑换按钮
	private ButtonSprite mBtnDJ; // 道具购买按钮
	private ButtonSprite mBtnJFDH; // 积分兑换按钮
	private ButtonSprite mBtnWDDJ; // 我的道具按钮
	private CZZSLayout mCZZSLayout; // 充值赠送
	private JBDHLayout mJBDHLayout; // 金币兑换
	private DJGMLayout mDJGMLayout; // 道具购买
	private JFDHLayout mJFDHLayout; // 积分兑换
	private WDDJLayout mWDDJLayout; // 我的道具

	private AsyncTask mShopTask;

	private VertexBufferObjectManager pVertexBufferObjectManager;

	@Override
	public void onSceneCreate(SceneBundle bundle) {
		super.onSceneCreate(bundle);

		// The key "parentSceneObj" must match the key used by the scene that opens this one.
		mPlazaScene = (ZftBaseScene) bundle.getObjectExtra("parentSceneObj");
		// Fetched before initView, because every sprite and text built there takes this manager.
		pVertexBufferObjectManager = this.getVertexBufferObjectManager();
		mUserInfo = DataManage.getInstance().getUserInfo();

		initView();

		// Registered after initView so that no network event can reach updatePlayerTreasure before
		// the counter texts exist.
		registerReceiver();
	}

	@Override
	public void onSceneResume() {
		super.onSceneResume();
	}

	@Override
	public void onScenePause() {
		super.onScenePause();
	}

	@Override
	public void onSceneDestroy() {
		// Receivers are removed before the parent is updated, so a late event cannot change
		// mUserInfo after it has been handed back.
		unRegisterReceiver();
		mPlazaScene.updateUser(mUserInfo, true);

		super.onSceneDestroy();
	}

	@Override
	public void sendMessage(int msgWhat, Object obj) {

	}

	@Override
	public void sendNetMessage(int eventId, EventSource eventSrc) {
		// Routes each event by the id of the receiver that caught it; any other id is ignored.
		if (eventId == 8224) {// 充值
			parseNetMsgPushBuyDiamond(eventSrc);
		} else if (eventId == 8961) {// 购买道具
			parseNetMsgBuyProperty(eventSrc);
		} else if (eventId == 8962) {// 兑换回应
			parseNetMsgJFExchange(eventSrc);
		}
	}

	@Override
	public void onReturnKeyUp() {
		// A first back press only closes an open progress dialog; the scene closes only when no
		// dialog is showing.
		if (isProcessDialogShow()) {
			dismissProcessDialog();
		} else {
			finish();
		}
	}

	private void registerReceiver() {
		QPEventDispatcher.registerReceiver(mPushBuyDiamondReceiver);
		QPEventDispatcher.registerReceiver(mBuyPropertyResReceiver);
		QPEventDispatcher.registerReceiver(mJFExchangeReceiver);
	}

	private void unRegisterReceiver() {
		QPEventDispatcher.unregisterReceiver(mPushBuyDiamondReceiver);
		QPEventDispatcher.unregisterReceiver(mBuyPropertyResReceiver);
		QPEventDispatcher.unregisterReceiver(mJFExchangeReceiver);
	}

	private void initView() {
		float curX, curY;
		// 背景
		AnimatedSprite bg = new AnimatedSprite(0, 0, "bg_mail",
				pVertexBufferObjectManager);
		attachChild(bg);

		// 最上方标题
		curX = 326;
		curY = 10;
		AnimatedSprite title = new AnimatedSprite(curX, curY, "big_mail_title",
				pVertexBufferObjectManager);
		attachChild(title);

		// 返回按钮
		curX = 720;
		curY = 10;
		mBtnReturn = new ButtonSprite(curX, curY, "btn_mail_return",
				pVertexBufferObjectManager);
		mBtnReturn.setOnClickListener(mBtnClickListener);
		attachChild(mBtnReturn);

		// 左边菜单
		curX = 5;
		// The left menu starts at y 98 and steps down by 69, 65, 65 and 62, giving buttons at y
		// 98, 167, 232, 297 and 359.
		curY = 98;
		mBtnCZ = new ButtonSprite(curX, curY, "btn_mail_cz",
				pVertexBufferObjectManager);
		mBtnCZ.setOnClickListener(mBtnClickListener);
		attachChild(mBtnCZ);

		curY += 69;
		mBtnJB = new ButtonSprite(curX, curY, "btn_mail_jb",
				pVertexBufferObjectManager);
		mBtnJB.setOnClickListener(mBtnClickListener);
		attachChild(mBtnJB);

		curY += 65;
		mBtnDJ = new ButtonSprite(curX, curY, "btn_mail_dj",
				pVertexBufferObjectManager);
		mBtnDJ.setOnClickListener(mBtnClickListener);
		attachChild(mBtnDJ);

		curY += 65;
		mBtnJFDH = new ButtonSprite(curX, curY, "btn_mail_jfdh",
				pVertexBufferObjectManager);
		mBtnJFDH.setOnClickListener(mBtnClickListener);
		attachChild(mBtnJFDH);

		curY += 62;
		mBtnWDDJ = new ButtonSprite(curX, curY, "btn_mail_wddj",
				pVertexBufferObjectManager);
		mBtnWDDJ.setOnClickListener(mBtnClickListener);
		attachChild(mBtnWDDJ);

		// 右边上方
		curX = 120;
		curY = 66;
		AnimatedSprite jbbg = new AnimatedSprite(curX, curY, "bg_plaza_jb",
				pVertexBufferObjectManager);
		attachChild(jbbg);

		// Each counter background is placed 20 pixels to the right of the previous one, so the
		// three follow each other across the top.
		curX = jbbg.getRightX() + 20;
		AnimatedSprite zsbj = new AnimatedSprite(curX, curY, "bg_plaza_zs",
				pVertexBufferObjectManager);
		attachChild(zsbj);

		curX = zsbj.getRightX() + 20;
		AnimatedSprite jfbj = new AnimatedSprite(curX, curY, "bg_plaza_jf",
				pVertexBufferObjectManager);
		attachChild(jfbj);

		// Each number sits 37 pixels right of and 5 pixels below the top left corner of its own
		// background.
		curX = jbbg.getLeftX() + 37;
		curY = jbbg.getTopY() + 5;
		mTxGoldNum = new Text(curX, curY, FontHelper.getHeiTiFont_22(),
				"000000000000000000000000", pVertexBufferObjectManager);
		mTxGoldNum.setColor(Color.PINK);
		attachChild(mTxGoldNum);

		curX = zsbj.getLeftX() + 37;
		curY = zsbj.getTopY() + 5;
		mTxDiamondNum = new Text(curX, curY, FontHelper.getHeiTiFont_22(),
				"000000000000000000000000", pVertexBufferObjectManager);
		mTxDiamondNum.setColor(Color.YELLOW);
		attachChild(mTxDiamondNum);

		curX = jfbj.getLeftX() + 37;
		curY = jfbj.getTopY() + 5;
		mTxJFNum = new Text(curX, curY, FontHelper.getHeiTiFont_22(),
				"000000000000000000000000", pVertexBufferObjectManager);
		attachChild(mTxJFNum);

		// 各个页面
		curX = 120;
		curY = 100;
		// All five layouts share the point (120, 100) and are all attached here; showPage then
		// leaves only one of them on screen.
		mCZZSLayout = new CZZSLayout(0, 0, this);
		mCZZSLayout.setPosition(curX, curY);
		attachChild(mCZZSLayout);

		mJBDHLayout = new JBDHLayout(0, 0, this);
		mJBDHLayout.setPosition(curX, curY);
		attachChild(mJBDHLayout);

		mDJGMLayout = new DJGMLayout(0, 0, this);
		mDJGMLayout.setPosition(curX, curY);
		attachChild(mDJGMLayout);

		mWDDJLayout = new WDDJLayout(0, 0, this);
		mWDDJLayout.setPosition(curX, curY);
		attachChild(mWDDJLayout);

		mJFDHLayout = new JFDHLayout(0, 0, this);
		mJFDHLayout.setPosition(curX, curY);
		attachChild(mJFDHLayout);

		// The recharge page is selected first, and the counters are filled from mUserInfo once
		// their texts exist.
		showPage(MAIL_PAGE_CZZS);
		updatePlayerTreasure();
	}

	/**
	 * 刷新玩家数量
	 */
	private void updatePlayerTreasure() {
		// All three counters get the same limit of 5, reading gold, diamond and points from the
		// shared user object.
		QPUtil.ellipseTreasure(mTxGoldNum, mUserInfo.getGold(), 5);
		QPUtil.ellipseTreasure(mTxDiamondNum, mUserInfo.getDiamond(), 5);
		QPUtil.ellipseTreasure(mTxJFNum, mUserInfo.getJF(), 5);
	}

	/**
	 * 设置哪一页可见
	 */
	private void showPage(int page) {
		// In each branch the chosen page's button is disabled and set to tile 0, while the other
		// four are enabled and set to tile 1. Disabling the current button stops a second click
		// from reloading the same page.
		if (page == MAIL_PAGE_CZZS) {
			mBtnCZ.setEnabled(false);
			mBtnJB.setEnabled(true);
			mBtnDJ.setEnabled(true);
			mBtnJFDH.setEnabled(true);
			mBtnWDDJ.setEnabled(true);
			mBtnCZ.setCurrentTileIndex(0);
			mBtnJB.setCurrentTileIndex(1);
			mBtnDJ.setCurrentTileIndex(1);
			mBtnJFDH.setCurrentTileIndex(1);
			mBtnWDDJ.setCurrentTileIndex(1);

			// The layout swap is posted to the UI thread, so the button states change at once and
			// the visible page changes a moment later. Every layout is detached first, then only
			// the chosen one is attached again, so exactly one page stays on screen.
			MainActivity.GetInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					detachChild(mCZZSLayout);
					detachChild(mJBDHLayout);
					detachChild(mDJGMLayout);
					detachChild(mJFDHLayout);
					detachChild(mWDDJLayout);

					attachChild(mCZZSLayout);
				}
			});
		} else if (page == MAIL_PAGE_JBDH) {
			mBtnCZ.setEnabled(true);
			mBtnJB.setEnabled(false);
			mBtnDJ.setEnabled(true);
			mBtnJFDH.setEnabled(true);
			mBtnWDDJ.setEnabled(true);
			mBtnCZ.setCurrentTileIndex(1);
			mBtnJB.setCurrentTileIndex(0);
			mBtnDJ.setCurrentTileIndex(1);
			mBtnJFDH.setCurrentTileIndex(1);
			mBtnWDDJ.setCurrentTileIndex(1);

			MainActivity.GetInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					detachChild(mCZZSLayout);
					detachChild(mJBDHLayout);
					detachChild(mDJGMLayout);
					detachChild(mJFDHLayout);
					detachChild(mWDDJLayout);

					attachChild(mJBDHLayout);
				}
			});
		} else if (page == MAIL_PAGE_DJGM) {
			mBtnCZ.setEnabled(true);
			mBtnJB.setEnabled(true);
			mBtnDJ.setEnabled(false);
			mBtnJFDH.setEnabled(true);
			mBtnWDDJ.setEnabled(true);
			mBtnCZ.setCurrentTileIndex(1);
			mBtnJB.setCurrentTileIndex(1);
			mBtnDJ.setCurrentTileIndex(0);
			mBtnJFDH.setCurrentTileIndex(1);
			mBtnWDDJ.setCurrentTileIndex(1);

			MainActivity.GetInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					detachChild(mCZZSLayout);
					detachChild(mJBDHLayout);
					detachChild(mDJGMLayout);
					detachChild(mJFDHLayout);
					detachChild(mWDDJLayout);

					attachChild(mDJGMLayout);
				}
			});
		} else if (page == MAIL_PAGE_JFDH) {
			mBtnCZ.setEnabled(true);
			mBtnJB.setEnabled(true);
			mBtnDJ.setEnabled(true);
			mBtnJFDH.setEnabled(false);
			mBtnWDDJ.setEnabled(true);
			mBtnCZ.setCurrentTileIndex(1);
			mBtnJB.setCurrentTileIndex(1);
			mBtnDJ.setCurrentTileIndex(1);
			mBtnJFDH.setCurrentTileIndex(0);
			mBtnWDDJ.setCurrentTileIndex(1);

			MainActivity.GetInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					detachChild(mCZZSLayout);
					detachChild(mJBDHLayout);
					detachChild(mDJGMLayout);
					detachChild(mJFDHLayout);
					detachChild(mWDDJLayout);

					attachChild(mJFDHLayout);
				}
			});
		} else if (page == MAIL_PAGE_WDDJ) {
			mBtnCZ.setEnabled(true);
			mBtnJB.setEnabled(true);
			mBtnDJ.setEnabled(true);
			mBtnJFDH.setEnabled(true);
			mBtnWDDJ.setEnabled(false);
			mBtnCZ.setCurrentTileIndex(1);
			mBtnJB.setCurrentTileIndex(1);
			mBtnDJ.setCurrentTileIndex(1);
			mBtnJFDH.setCurrentTileIndex(1);
			mBtnWDDJ.setCurrentTileIndex(0);

			// The item counts are refreshed from mUserInfo each time this page is opened, casting
			// each long count to int. The long keys are passed to updatePropertyNum as given.
			mWDDJLayout.updatePropertyNum(80L, (int) mUserInfo.getTRK());
			mWDDJLayout.updatePropertyNum(81L, (int) mUserInfo.getGMK());
			mWDDJLayout.updatePropertyNum(79L, (int) mUserInfo.getGBK());

			MainActivity.GetInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					detachChild(mCZZSLayout);
					detachChild(mJBDHLayout);
					detachChild(mDJGMLayout);
					detachChild(mJFDHLayout);
					detachChild(mWDDJLayout);

					attachChild(mWDDJLayout);
				}
			});
		}
	}

	/**
	 * Created when the scene object is constructed, so it already exists when initView sets it on
	 * the six buttons. The return button closes the scene directly, without the dialog check done
	 * in onReturnKeyUp.
	 */
	private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if (pButtonSprite.equals(mBtnReturn)) {
				finish();
			} else if (pButtonSprite.equals(mBtnCZ)) {
				showPage(MAIL_PAGE_CZZS);
			} else if (pButtonSprite.equals(mBtnJB)) {
				showPage(MAIL_PAGE_JBDH);
			} else if (pButtonSprite.equals(mBtnDJ)) {
				showPage(MAIL_PAGE_DJGM);
			} else if (pButtonSprite.equals(mBtnJFDH)) {
				showPage(MAIL_PAGE_JFDH);
			} else if (pButtonSprite.equals(mBtnWDDJ)) {
				showPage(MAIL_PAGE_WDDJ);
			}
		}
	};

	/**
	 * 解析收到的充值成功的推送消息
	 */
	private void parseNetMsgPushBuyDiamond(EventSource msgSrc) {
		String informStr;
		QP_CM_SHOP_RES_S resData = (QP_CM_SHOP_RES_S) msgSrc
				.getDefaultObject();

		// A serial that has already been handled only refreshes the counters, so a repeated push
		// cannot add the same treasure twice.
		if (DataManage.getInstance().checkUsedSwif(
				resData.getStConsume().getSzSwif())) {
			updatePlayerTreasure();
		} else {
			if (resData.getnRes() != 0) {
				informStr = ErrCode.getErrDesc(resData.getnRes());
				QPUtil.ToastShow(informStr, 500);
			} else {
				// The serial is recorded before the treasure is added, so a duplicate push that
				// arrives later takes the branch above.
				DataManage.getInstance().addUsedSwif(
						resData.getStConsume().getSzSwif());

				// A push adds its amounts to the stored values. Unlike the two response handlers
				// below, this method leaves any progress dialog open.
				mUserInfo.updateTreasureByAdd(resData);
				informStr = DataManage.getInstance().getLog()
						.addBuyDiamondLog(resData);
				updatePlayerTreasure();
				QPUtil.ToastShow(informStr, 500);

				// 这里需要设置虎符等级
				DataManage.getInstance().mPlayerTiger
						.setnLevel(resData.getStTreasure().getReserved1());
			}
		}
	}

	/**
	 * 解析购买道具回应包
	 */
	private void parseNetMsgBuyProperty(EventSource msgSrc) {
		// The dialog is closed first, so it goes away on both the error path and the success path.
		dismissProcessDialog();
		String informStr;
		QP_CM_SHOP_RES_S resData = (QP_CM_SHOP_RES_S) msgSrc
				.getDefaultObject();
		// A nonzero result is shown as a short toast with the text from ErrCode, and the user data
		// is left as it is.
		if (resData.getnRes() != 0) {
			informStr = ErrCode.getErrDesc(resData.getnRes());
			QPUtil.ToastShow(informStr, 500);
		} else {
			// On success the treasure is updated with updateTreasureByFull, not with the add
			// method used for pushed recharges. The message from the log call is shown as a toast
			// after the counters are refreshed.
			mUserInfo.updateTreasureByFull(resData);
			informStr = DataManage.getInstance().getLog()
					.addBuyPropertyLog(resData);
			updatePlayerTreasure();
			QPUtil.ToastShow(informStr, 500);
		}
	}

	/**
	 * 解析积分兑换回应包
	 */
	private void parseNetMsgJFExchange(EventSource msgSrc) {
		// Handles the reply in the same order as parseNetMsgBuyProperty: close the dialog, check
		// the result, then update, log, refresh and toast.
		dismissProcessDialog();
		String informStr;
		QP_CM_SHOP_RES_S resData = (QP_CM_SHOP_RES_S) msgSrc
				.getDefaultObject();
		if (resData.getnRes() != 0) {
			informStr = ErrCode.getErrDesc(resData.getnRes());
			QPUtil.ToastShow(informStr, 500);
		} else {
			// The new values come from updateTreasureByFull, and the message shown comes from the
			// points exchange log entry.
			mUserInfo.updateTreasureByFull(resData);
			informStr = DataManage.getInstance().getLog()
					.addJFExchangeLog(resData);
			updatePlayerTreasure();
			QPUtil.ToastShow(informStr, 500);
		}
	}

}
