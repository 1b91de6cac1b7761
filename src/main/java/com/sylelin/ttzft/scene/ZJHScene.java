/*
 * Runs the client screen for one five-seat table of a three-card betting game, from entering the
 * room until the player leaves. Server pushes arrive through the NetEventReceiver fields and
 * sendNetMessage, which routes each code to a parseNetMsg method; these update the shared ZJHLogic
 * singleton and then redraw the seats, chips, cards and action buttons. Local button presses and
 * dialog messages send a request and, once it is sent, update the local stake and turn through
 * updateLocalInfo before the server confirms. onSceneCreate moves network listening from the
 * parent PlazaScene to this scene, and onFinish hands listening and the updated user back to it.
 */
package com.sylelin.ttzft.scene;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.orange.content.SceneBundle;
import com.orange.engine.handler.timer.ITimerCallback;
import com.orange.engine.handler.timer.TimerHandler;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.event.EventSource;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.res.RegionRes;
import com.orange.util.color.Color;
import com.sylelin.qp.bean.CMD_MB_ServerInfo;
import com.sylelin.qp.event.QPEventDispatcher;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.activity.R;
import com.sylelin.ttzft.bean.BroadcastBean;
import com.sylelin.ttzft.bean.ChairBean;
import com.sylelin.ttzft.bean.FriendBean;
import com.sylelin.ttzft.bean.IBroadcast;
import com.sylelin.ttzft.bean.IFriend;
import com.sylelin.ttzft.bean.IUser;
import com.sylelin.ttzft.bean.UserBean;
import com.sylelin.ttzft.bean.ZJHTableBean;
import com.sylelin.ttzft.entity.AnimCompareEx;
import com.sylelin.ttzft.entity.AnimGoldRain;
import com.sylelin.ttzft.entity.BiaoQinAnim;
import com.sylelin.ttzft.entity.ChipBar;
import com.sylelin.ttzft.entity.ChipHandle;
import com.sylelin.ttzft.entity.GiftFly;
import com.sylelin.ttzft.entity.PorkHandle;
import com.sylelin.ttzft.entity.QYAnim;
import com.sylelin.ttzft.entity.TimerBar;
import com.sylelin.ttzft.entity.ZJHChairEntity;
import com.sylelin.ttzft.entity.ZJHRoomBx;
import com.sylelin.ttzft.entity.dialog.BroadcastDialog;
import com.sylelin.ttzft.entity.dialog.ChatDialog;
import com.sylelin.ttzft.entity.dialog.ExitRoomDialog;
import com.sylelin.ttzft.entity.dialog.FriendDetialDialog;
import com.sylelin.ttzft.entity.dialog.GameEndDialogNew;
import com.sylelin.ttzft.entity.dialog.PersonalInfoDialog;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.logic.ZJHLogic;
import com.sylelin.ttzft.net.NetDf;
import com.sylelin.ttzft.net.ErrCode;
import com.sylelin.ttzft.net.NetEventReceiver;
import com.sylelin.ttzft.net.NetUtil;
import com.sylelin.ttzft.struct.QP_CM_CARB_REDBAG_RES_S;
import com.sylelin.ttzft.struct.QP_CM_CRAB_REDBAG_S;
import com.sylelin.ttzft.struct.QP_CM_GIFT_NUM_S;
import com.sylelin.ttzft.struct.QP_CM_KICK_PLAYER_S;
import com.sylelin.ttzft.struct.QP_CM_MSG_INFO_S;
import com.sylelin.ttzft.struct.QP_CM_OPR_FRIEND_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_FULL_INFO_S;
import com.sylelin.ttzft.struct.QP_CM_REDBAG_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_RES_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_SHOP_RES_S;
import com.sylelin.ttzft.struct.QP_CM_TABLE_INDEX_S;
import com.sylelin.ttzft.struct.QP_CM_UPDATE_PLAYER_INFO_S;
import com.sylelin.ttzft.struct.QP_GENDER_TYPE_E;
import com.sylelin.ttzft.struct.QP_JIUJI_ITEM_S;
import com.sylelin.ttzft.struct.QP_KICK_REASON_E;
import com.sylelin.ttzft.struct.QP_OPR_TABLE_INFO_S;
import com.sylelin.ttzft.struct.QP_ZJH_PORK_DATA_S;
import com.sylelin.ttzft.struct.RI_ZJH_RUN_INFO_S;
import com.sylelin.ttzft.struct.ZJH_CHAIR_INDEX_E;
import com.sylelin.ttzft.struct.ZJH_CHAIR_SCENE_S;
import com.sylelin.ttzft.struct.ZJH_CHAIR_STATUS_E;
import com.sylelin.ttzft.struct.ZJH_COMPARE_RES_S;
import com.sylelin.ttzft.struct.ZJH_PORK_STATUS_E;
import com.sylelin.ttzft.struct.ZJH_REQ_POST_JETTON_S;
import com.sylelin.ttzft.struct.ZJH_ROOM_REWARD_S;
import com.sylelin.ttzft.struct.ZJH_TABLE_PLAYINFO_S;
import com.sylelin.ttzft.struct.ZJH_TABLE_SCENE_S;
import com.sylelin.ttzft.struct.ZJH_TABLE_STATUS_E;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.df;
import com.sylelin.ttzft.util.QPMusicManager;
import com.sylelin.ttzft.util.QPSoundManager;
import com.sylelin.ttzft.util.QPUtil;

public class ZJHScene extends ZftBaseScene implements IUpdateUser {

	//桌面信息
	protected Text mTxZongZhu;      //总注
	protected Text mTxDiZhu;        //底注
	protected Text mTxDingZhu;      //顶注
	protected Text mTxKeBiLunShu;   //可比轮数
	protected Text mTxLunShu;       //轮数

	protected Text mTxMsg;
	protected AnimatedSprite mBgMsg;

	/**
	 * Buffer manager shared by every sprite and text built here; it is captured in onSceneCreate
	 * before any view is built.
	 */
	protected VertexBufferObjectManager pVertexBufferObjectManager;

	/**
	 * view layer
	 */
	protected ButtonSprite	mBtnReturn;//返回
	protected ButtonSprite	mBtnLB;//喇叭
	protected ButtonSprite	mBtnLT;//聊天
	protected ButtonSprite	mBtnHZ;//换桌
	protected ButtonSprite	mBtnZB;//准备
	protected ButtonSprite	mBtnHB;//红包

	/**
	 * 操作按钮
	 */
	protected ButtonSprite	mBtnBP;//比牌
	protected ButtonSprite	mBtnFQ;//弃牌
	protected ButtonSprite	mBtnKP;//看牌
	protected ButtonSprite	mBtnJZ;//加注
	protected ButtonSprite	mBtnQY;//全压
	protected ButtonSprite  mBtnGZ;//跟注
	protected AnimatedSprite mSpYZGZ;//一直跟注
	private QYAnim mQYAnim;			 //全压特效
	/**
	 * Set once the local player has pressed all-in or follow-all-in this hand, so updateTableScene
	 * keeps that button disabled until gameReset clears it.
	 */
	private boolean mIsPushQYButton = false;
	
	/**
	 * One seat view per screen position 0 to 4; a chair ID is mapped to its slot through
	 * ZJHLogic.getChairIndex, and a result of 5 or more means no slot, so callers skip drawing.
	 */
	protected ZJHChairEntity[]  mZJHChairSceneArray = new ZJHChairEntity[5]; // 座位数组
	private ChipHandle			mChipHandle;  	// 筹码控制类
	private PorkHandle			mPorkHandle; 	// 扑克控制类 
	private TimerBar			mTimerBar;		// 计时器
	private AnimCompareEx		mAnimCompare;	// 比牌特效
	private ZJHRoomBx 			mZJHRoomBx;		// 宝箱
	private GiftFly  			mGiftFly;		// 送礼
	private AnimGoldRain  		mAnimGoldRain;  // 金币雨
	private BiaoQinAnim			mBiaoQinAnim;   // 表情动画

	/**
	 * dialog layer
	 */
	private BroadcastDialog 	mbroadcastDialog; 	// 广播dialog
	private ExitRoomDialog  	mExitRoomDialog;
	private ChatDialog			mChatDialog;   		// 聊天对话框
	private GameEndDialogNew	mGameEndDialog; 	//游戏结算dialog
	/**
	 * Built on the first press of the raise button, using the jetton list the table has at that
	 * moment, and reused after that.
	 */
	private ChipBar mChipBar;

	/**
	 * other data class
	 */
	private boolean mIsLookPork = false;
	/**
	 * True once anyone at the table has gone all-in this hand; it switches the all-in button to
	 * follow-all-in and locks raise, follow and compare.
	 */
	private boolean mIsQY = false;
	/**
	 * Gold the first all-in play put in, as reported by the server; onBtnFollowQy locks this
	 * amount when the local player follows the all-in.
	 */
	private long mQYJetton = 0l; //全压后要跟注的积分
	/**
	 * Holds the last red-packet grab task so a new grab can cancel a task still running.
	 */
	private AsyncTask mShopTask;
	/**
	 * Guards grabRedbagTask so only one grab runs at a time; it is cleared in the task's
	 * onPostExecute.
	 */
	private boolean mIsInGrabRedbag = false;  // 是否处理抢红包过程中
	/**
	 * Parent scene passed in the scene bundle; its receivers are paused while this scene is shown
	 * and re-registered in onFinish.
	 */
	protected PlazaScene mPlazaScene;
	
	/**
	 * Handle Layer
	 */
	private NetEventReceiver mPushZJHSitDownReceiver = new NetEventReceiver((short) 8257, this);
	private NetEventReceiver mPushZJHStandUpReceiver = new NetEventReceiver((short) 8256, this);
	private NetEventReceiver mPushZJHTableSceneReceiver = new NetEventReceiver((short) 8258, this);
	private NetEventReceiver mPushRoomChatReceiver = new NetEventReceiver((short) 8261, this);
	private NetEventReceiver mPushJiuJiGoldReceiver = new NetEventReceiver((short) 8288, this);
	private NetEventReceiver mZJHChangeTableReceiver = new NetEventReceiver((short) 9992, this);
	private NetEventReceiver mZJHChairDetail = new NetEventReceiver((short) 9994, this);
	private NetEventReceiver mAddFriendResReceiver = new NetEventReceiver((short) 9731, this);
	private NetEventReceiver mSendGiftResReceiver = new NetEventReceiver((short) 9732, this);
	
	/**
	 * Receivers for the hand itself: the local player's own actions, then the pushes for other
	 * players' actions that start at 10032.
	 */
	private NetEventReceiver mZJHReadyReceiver = new NetEventReceiver((short) 10017, this);
	private NetEventReceiver mZJHPostJettonReceiver = new NetEventReceiver((short) 10018, this);
	private NetEventReceiver mZJHGameStartReceiver = new NetEventReceiver((short) 10020, this);
	private NetEventReceiver mZJHLookPorkReceiver = new NetEventReceiver((short) 10021, this);
	private NetEventReceiver mZJHGiveUpReceiver = new NetEventReceiver((short) 10022, this);
	private NetEventReceiver mZJHGameOverReceiver = new NetEventReceiver((short) 10027, this);
	private NetEventReceiver mZJHFollowReceiver = new NetEventReceiver((short) 10023, this);
	private NetEventReceiver mZJHAddReceiver = new NetEventReceiver((short) 10024, this);
	private NetEventReceiver mZJHCompareReceiver = new NetEventReceiver((short) 10025, this);
	private NetEventReceiver mZJHCompareResReceiver = new NetEventReceiver((short) 10028, this);
	private NetEventReceiver mZJHQYReceiver = new NetEventReceiver((short) 10026, this);
	private NetEventReceiver mZJHQYGZReceiver = new NetEventReceiver((short) 10029, this);
	private NetEventReceiver mZJHGetRewardReceiver = new NetEventReceiver((short) 9996, this);
	private NetEventReceiver mZJHKickByOtherReceiver = new NetEventReceiver((short) 8259, this);
	private NetEventReceiver mZJHOhterReadyReceiver = new NetEventReceiver((short) 10032, this);
	private NetEventReceiver mZJHOtherLookPorkReceiver = new NetEventReceiver((short) 10033, this);
	private NetEventReceiver mZJHOtherGiveUpReceiver = new NetEventReceiver((short) 10034, this);
	private NetEventReceiver mZJHOtherFollowReceiver = new NetEventReceiver((short) 10035, this);
	private NetEventReceiver mZJHOtherAddReceiver    = new NetEventReceiver((short) 10036, this);
	private NetEventReceiver mZJHOtherCompareReceiver    = new NetEventReceiver((short) 10037, this);
	private NetEventReceiver mZJHOtherQYReceiver    = new NetEventReceiver((short) 10038, this);
	
	@Override
	public void onSceneCreate(SceneBundle pSceneBundle) {
		super.onSceneCreate(pSceneBundle);
		pVertexBufferObjectManager = this.getVertexBufferObjectManager();
		mPlazaScene = (PlazaScene) pSceneBundle.getObjectExtra("parentSceneObj");
		initView();
		initPlayer();
		initEntity();
		QPMusicManager.getMusic().playerMusic("game_bg.mp3");
		// Sends the session under the codes 8704 and 8711; onFinish sends the same session under
		// 8704 and 8712.
		NetUtil.getInstance().sendData(8704, 8711, DataManage.getInstance().getSession(), true);
		
		mPlazaScene.UnRegisterReceiver(false);
		RegisterReceiver();
		NetUtil.getInstance().startAsyncRecv(false);
	}
	

	@Override
	public void onSceneResume() {
		super.onSceneResume();
		QPMusicManager.getMusic().playerMusic("game_bg.mp3");
	}
	
	@Override
	public void onScenePause() {
		super.onScenePause();
		
	}

	@Override
	public void onSceneDestroy() {
		QPMusicManager.getMusic().playerMusic("bj.ogg");
		UnRegisterReceiver();
		onFinish();
		
		super.onSceneDestroy();
	}


	/**
	 * 控件消息事件
	 */
	@Override
	public void sendMessage(int msgWhat, Object obj) {
		if (msgWhat == 9995) {
			String uid = (String) obj;
			parseUIMsgKickOtherOutRoom(uid);
		} else if (msgWhat == 9731) {
			String uid = (String) obj;
			parseUIMsgAddFriend(uid);
		} else if (msgWhat == 9993) {
			String content = (String) obj;
			// The local chat is drawn at once from the local chair and gender, then sent; the chat
			// dialog closes whether or not the send worked.
			uiShowChat(content, ZJHLogic.getInstance().getmMyChairID(), ZJHLogic.getInstance().getMyChairInfo().getGender());
			NetUtil.getInstance().roomChatRequest(content);
			mChatDialog.dismiss();
		} else if (msgWhat == 9992) {
			// 换桌
			if (NetUtil.getInstance().changeTableRequest()) {
				showProcessDialog();
			}
		} else if (msgWhat == 9986) {
			finish();
		}  else if (msgWhat == 10017) {
			// Reset comes before ready so the new hand starts with cleared flags; a ready from the
			// result dialog stops its timer, which would otherwise reset the next hand.
			unregisterUpdateHandler(mGameEndHandler);
			gameReset();
			onBtnReady();
		} else if (msgWhat == 10024) {
			// A raise must be strictly above the current single stake: with a current stake of 20,
			// an amount of 20 is rejected with a toast and 40 goes to onBtnAdd.
			Integer addJetton = (Integer) obj;
			if ( addJetton <= ZJHLogic.getInstance().getmTableScene().getCurJetton() ) {
				QPUtil.ToastShow("当前单注不能小于" +ZJHLogic.getInstance().getmTableScene().getCurJetton() , 500 );
			} else {
				onBtnAdd(addJetton);
			}
		} else if (msgWhat == 10025) {
			// The chair ID arrives boxed as an Integer and is cut to short for the compare
			// request.
			int chairID = (Integer) obj;
			onBtnCompare((short)chairID);
		} else if (msgWhat == 9996) {
			boolean isSendSuccess = NetUtil.getInstance().sendZJHGetReward();
			if (isSendSuccess) {
				showProcessDialog();
			}
		}
	}

	@Override
	public void sendNetMessage(int msgWhat, EventSource obj) {
		// The base class handles the message first; any exception from a parser is caught and
		// printed, so one bad packet does not stop later pushes from being handled.
		try {
			super.sendNetMessage(msgWhat, obj);

			if (msgWhat == 8257) {
				parseNetMsgPushSitDown(obj);
			} else if (msgWhat == 8256) {
				parseNetMsgPushStandUp(obj);
			} else if (msgWhat == 8258) {
				parseNetMsgTableScene(obj);
			} else if (msgWhat == 9992) {
				parseNetMsgChangeTable(obj);
			} else if (msgWhat == 9994) {
				parseNetMsgLookChairDetail(obj);
			} else if (msgWhat == 8261) {
				parseNetMsgPushRoomChat(obj);
			} else if (msgWhat == 9731) {
				parseNetMsgAddFriendRes(obj);
			} else if (msgWhat == 9732) {
				parseNetMsgSendGiftRes(obj);
			} else if (msgWhat == 8259) {
				parseNetMsgKickByOther(obj);
			} else if (msgWhat == 8288) {
				parseNetMsgJiuJiGold(obj);
			} else if (msgWhat == 10017 ||  msgWhat == 10032) {
				parseNetMsgReady(obj);
			} else if (msgWhat == 10018) {
				parseNetMsgReqPostJetton(obj);
			} else if (msgWhat == 10021) {
				parseNetMsgLookPork(obj);
			} else if (msgWhat == 10033) {
				parseNetMsgOtherLookPork(obj);
			} else if (msgWhat == 10020) {
				parseNetMsgGameStart(obj);
			} else if (msgWhat == 10027) {
				parseNetMsgGameOver(obj);
			} else if (msgWhat == 10022) {
				parseNetMsgGiveUp(obj);
			} else if (msgWhat == 10024) {
				parseNetMsgAdd(obj);
			} else if (msgWhat == 10023) {
				parseNetMsgFollow(obj);
			} else if (msgWhat == 10025) {
				parseNetMsgCompare(obj);
			} else if (msgWhat == 10028) {
				parseNetMsgCompareRes(obj);
			}  else if (msgWhat == 10026) {
				parseNetMsgQY(obj);
			}  else if (msgWhat == 10029) {
				parseNetMsgQYGZ(obj);
			} else if (msgWhat == 9996) {
				parseNetMsgGetReward(obj);
			} else if (msgWhat == 10034) {
				parseNetMsgZJHOhterGiveUp(obj);
			} else if (msgWhat == 10036) {
				parseNetMsgOtherAdd(obj);
			} else if (msgWhat == 10035) {
				parseNetMsgOtherFollow(obj);
			} else if (msgWhat == 10037) {
				parseNetMsgOtherCompare(obj);
			} else if (msgWhat == 10038) {
				parseNetMsgOtherQY(obj);
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    

	private void parseNetMsgSendGiftRes(EventSource obj) {
		// On failure the server's error text is shown; on success the gift cost is taken from the
		// local player's gold and the local seat is redrawn.
		dismissProcessDialog();
		QP_CM_SHOP_RES_S stRes = (QP_CM_SHOP_RES_S) obj.getDefaultObject();
		if (stRes.getnRes() != 0) {
			QPUtil.ToastShow( ErrCode.getErrDesc( stRes.getnRes() ), 500 );
		} else {
			ChairBean  chairBean = ZJHLogic.getInstance().getMyChairInfo();
			if (chairBean != null) {
				chairBean.setGoldNum( chairBean.getGold() - stRes.getStConsume().getDwConsumeGold());
			}
			uiUpdateChairInfo( chairBean.getwChairID(), chairBean );
			QPUtil.ToastShow( "赠送礼物成功" , 500);
		}
	}
	
	private void parseNetMsgPushSitDown(EventSource obj) {
		// ZJHLogic records the new player first, so the getChairInfo lookup below returns the bean
		// that was just seated.
		ZJH_CHAIR_SCENE_S stChairScene = (ZJH_CHAIR_SCENE_S) obj
				.getDefaultObject();
		ZJHLogic.getInstance().playerSitDown(stChairScene);
		int chairIndex = ZJHLogic.getInstance().getChairIndex( stChairScene.getwChairID() );
		if (chairIndex < 5) {
			ChairBean zjhPlayerItem = ZJHLogic.getInstance().getChairInfo(
					stChairScene.getwChairID());
			if (zjhPlayerItem != null) {
				mZJHChairSceneArray[chairIndex].onZJHSitDown( zjhPlayerItem );
			}
			// The treasure-box countdown starts only when the local player is the one sitting
			// down, using the remaining seconds the server sent.
			if ( stChairScene.getwChairID() == ZJHLogic.getInstance().getmMyChairID()) {
				mZJHRoomBx.startBXTimer( stChairScene.getmRemainEllipseSec() );
			}
		}
	}
	
	private void parseNetMsgAddFriendRes(EventSource obj) {
		// A zero result adds the friend and refreshes the local player's treasure from the reply;
		// any other result shows the error text.
		dismissProcessDialog();
		QP_CM_SHOP_RES_S stRes = (QP_CM_SHOP_RES_S) obj.getDefaultObject();
		if (stRes.getnRes() == 0) {
			ZJHLogic.getInstance().getMyChairInfo().updateTreasureByFull( stRes );
			QPUtil.ToastShow("添加好友成功",500);
		} else  {
			QPUtil.ToastShow( ErrCode.getErrDesc( stRes.getnRes() ), 500 );
		}
	}
	
	private void parseNetMsgPushStandUp(EventSource obj) {
		// The logic drops the player first, then the matching seat view is cleared if the chair
		// has a screen slot.
		QP_CM_TABLE_INDEX_S stTableIndex = (QP_CM_TABLE_INDEX_S) obj
				.getDefaultObject();
		ZJHLogic.getInstance().playerStandUp(stTableIndex);
		int chairIndex = ZJHLogic.getInstance().getChairIndex(stTableIndex.getwChairID());
		if (chairIndex < 5) {
			mZJHChairSceneArray[chairIndex].onZJHStandUp();
		}
	}

	private void parseNetMsgTableScene(EventSource obj) {
		// The server's full table snapshot replaces the logic copy, and the screen is redrawn from
		// that stored copy.
		ZJH_TABLE_SCENE_S stRunScene = (ZJH_TABLE_SCENE_S) obj
				.getDefaultObject();
		ZJHLogic.getInstance().setmTableScene(stRunScene);
		updateTableScene(ZJHLogic.getInstance().getmTableScene());
	}

	private void parseNetMsgChangeTable(EventSource obj) {
		// The new table and chair arrive as an extra on the same event; any nonzero result is
		// shown as a room-full message and leaves the current table as it is.
		dismissProcessDialog();
		QP_CM_RES_ATTR_S stRes = (QP_CM_RES_ATTR_S) obj.getDefaultObject();
		QP_CM_TABLE_INDEX_S stIndex = ( QP_CM_TABLE_INDEX_S ) obj.getObjectExtra( "change_table" );
		if (stRes.getnRes() != 0) {
			QPUtil.ToastShow("房间人满为患", 500);
		} else {
			// Order matters: old table data is cleared, the new table and chair IDs are set, every
			// seat view is emptied, and only then gameReset redraws, so no old player or stake
			// survives the move.
			ZJHLogic.getInstance().clearTable();
			ZJHLogic.getInstance().setmMyTableID( stIndex.getwTableID() );
			ZJHLogic.getInstance().setmMyChairID( stIndex.getwChairID() );
			for (int chairIndex = 0; chairIndex < 5; chairIndex ++) {
				mZJHChairSceneArray[chairIndex].onZJHStandUp();
			}
			gameReset();
		}
	}
	
	private void parseNetMsgLookChairDetail(EventSource obj) {
		// Builds a friend view from the server's full player record; it is marked as not in the
		// plaza so it opens with room behaviour.
		dismissProcessDialog();
		QP_CM_PLAYER_FULL_INFO_S stPlayerInfo = (QP_CM_PLAYER_FULL_INFO_S)obj.getDefaultObject();
		IFriend iFriendItem = new FriendBean(stPlayerInfo);
		FriendDetialDialog friendDetialDialog = new FriendDetialDialog(this, iFriendItem);
		friendDetialDialog.setmIsInPlaza(false);
		friendDetialDialog.show();
	}
	
	private void parseNetMsgPushRoomChat(EventSource obj) {
		// Chat from a UID not seated at this table is dropped: it is neither drawn nor stored.
		dismissProcessDialog();
		QP_CM_MSG_INFO_S stMsg = (QP_CM_MSG_INFO_S)obj.getDefaultObject();
		
		ChairBean chaterInfo = ZJHLogic.getInstance().getChairInfo( stMsg.getSzUID() );
		if (chaterInfo != null) {
			uiShowChat( stMsg.getSzContent(), chaterInfo.getwChairID(), chaterInfo.getGender() );
			ZJHLogic.getInstance().pushRoomChat( stMsg );
		}
	}
	
	private void parseNetMsgKickByOther(EventSource obj) {
		// If the kicked UID is the local user the scene closes; otherwise only a toast names who
		// kicked whom.
		dismissProcessDialog();
		QP_CM_KICK_PLAYER_S stKickInfo = (QP_CM_KICK_PLAYER_S)obj.getDefaultObject();
		if (stKickInfo.getSzBeKickerUID().equals(DataManage.getInstance().getUserInfo().getUID())) {
			QPUtil.ToastShow("你被" + stKickInfo.getSzKickerNick() + "踢出房间" , 500);
			finish();
		} else {
			QPUtil.ToastShow("玩家[" + stKickInfo.getSzBeKickerNick() + "]" + "被[" + stKickInfo.getSzKickerNick() + "]踢出房间", 500);	
		}
	}

	private void parseUIMsgKickOtherOutRoom(String szOhterUID) {
		// A kick is sent only for a seated UID that passes isCanKick, and the busy dialog shows
		// only if the request went out.
		ChairBean playerItem = ZJHLogic.getInstance().getChairInfo(szOhterUID);
		if (playerItem != null 
				&& isCanKick(szOhterUID)) {
			boolean isSend = NetUtil.getInstance().kickPlayerOutRoomRequest(playerItem.getwChairID());
			if (isSend) {
				showProcessDialog();
			}
		}
	}

	private void parseUIMsgAddFriend(String szOtherUID) {
		// The busy dialog shows only on a successful send; parseNetMsgAddFriendRes dismisses it.
		boolean isSend = NetUtil.getInstance().addFriendRequest(szOtherUID);
		if (isSend) {
			showProcessDialog();
		}
	}
	
	@Override
	public void onShowUserDetail(String uid) {
		ChairBean playerItem = ZJHLogic.getInstance().getChairInfo(uid);
		if (playerItem != null ) {
			if ( playerItem == ZJHLogic.getInstance().getMyChairInfo() ) {
				showProcessDialog();
				PersonalInfoDialog personalInfoDialog = new PersonalInfoDialog( this, this, playerItem );
				personalInfoDialog.setIsInPlaza(false);
				personalInfoDialog.show();
				dismissProcessDialog();
			}  else {
				boolean isSend = NetUtil.getInstance().getChairDetailRequest(playerItem.getwChairID());
				if (isSend) {
					showProcessDialog();
				}
			}
		}
	}
	
	@Override
	public void onShowRedbagCome( QP_CM_REDBAG_ATTR_S iRedbagItem ) {
		// Stores the packet so the red-packet button can read its index, shows a system line
		// naming the sender and amount, and shows the button.
		DataManage.getInstance().setRedbag( iRedbagItem );
		String strContent = "[系统]:[" + iRedbagItem.getSzNickName() + "]发放" + iRedbagItem.getDwConsumeRMBNum() + "元红包 速度抢啊!"; 
		mTxMsg.setText( strContent );
		mTxMsg.setColor(df.GONGGAO_BROADCAST_COLOR);
		mBtnHB.setVisible(true);
		// Unregister, reset and register restart the hide countdown, so each new packet gets a
		// full window instead of a second timer being added.
		unregisterUpdateHandler(mGrabRedbagTimeHandler);
		mGrabRedbagTimeHandler.reset();
		registerUpdateHandler( mGrabRedbagTimeHandler );
	}
	
	@Override
	public void onShowBroadcast( IBroadcast iBroadcast ) {
		// The message bar shows for one timer period; a new broadcast restarts that period by the
		// same unregister-reset-register steps.
		mTxMsg.setVisible(true);
		mBgMsg.setVisible(true);
		
		unregisterUpdateHandler(mBroadcastTimerHandler);
		mBroadcastTimerHandler.reset();
		registerUpdateHandler( mBroadcastTimerHandler );
		
		String title = "";
		// System notices get a fixed title and the notice colour; player broadcasts are titled
		// with the sender's nickname and use the player colour.
		if (iBroadcast.isGongGao()) {
			title = "[系统]:";
			mTxMsg.setColor(df.GONGGAO_BROADCAST_COLOR);
		} else {
			title = "[" + iBroadcast.getSenderNickname() + "]:";
			mTxMsg.setColor(df.PLYAER_BROADCAST_COLOR);
		}
		// The text is re-anchored 40 units right of the loudspeaker button's left edge on every
		// message.
		mTxMsg.setLeftPositionX( mBtnLB.getLeftX() + 40);
		mTxMsg.setText( title + iBroadcast.getContent() );
		
		// The message is also kept in DataManage's list, and the broadcast dialog is refreshed
		// from that whole list.
		DataManage.getInstance().addBroadcastList(iBroadcast);
		mbroadcastDialog.updateInfo( DataManage.getInstance().getBroadcastList());
	}
	
	@Override
	public void onShowGiftCome(QP_CM_OPR_FRIEND_S stOprFriend) {
		if (stOprFriend.getStTransmit().getSzRecverUID().equals( DataManage.getInstance().getUserInfo().getUID())) {
			QP_CM_GIFT_NUM_S stSendGift = stOprFriend.getStGiftInfo();
			UserBean userBean = ZJHLogic.getInstance().getMyChairInfo();
			QP_CM_GIFT_NUM_S holdGift = userBean.getFullInfo().getStGiftNum();
			holdGift.setDwEggNum( stSendGift.getDwEggNum() + holdGift.getDwEggNum() );
			holdGift.setDwFlowerNum( stSendGift.getDwFlowerNum() + holdGift.getDwFlowerNum() );
			holdGift.setDwCarNum( stSendGift.getDwCarNum() + holdGift.getDwCarNum() );
			holdGift.setDwHouseNum( stSendGift.getDwHouseNum() + holdGift.getDwHouseNum() );
			holdGift.setDwShipNum( stSendGift.getDwShipNum() + holdGift.getDwShipNum() );
			
			// Each nonzero gift kind is added to the text in this order, egg, flower, truck,
			// yacht, villa, so a gift of 2 flowers and 1 villa reads with both parts and no
			// others.
			String tips = "好友[" + stOprFriend.getStTransmit().getSzSenderNickName() + "]赠送您";
			if (stSendGift.getDwEggNum() != 0) {
				tips += stSendGift.getDwEggNum() + "个鸡蛋";
			}
			if (stSendGift.getDwFlowerNum() != 0) {
				tips += stSendGift.getDwFlowerNum() + "朵鲜花";
			}
			if (stSendGift.getDwCarNum() != 0) {
				tips += stSendGift.getDwCarNum() + "辆卡车";
			}
			if (stSendGift.getDwShipNum() != 0) {
				tips += stSendGift.getDwShipNum() + "艘游艇";
			}
			if (stSendGift.getDwHouseNum() != 0) {
				tips += stSendGift.getDwHouseNum() + "栋别墅";
			}
			QPUtil.ToastShow(tips, 500);
		} 
		uiGiftFly( stOprFriend );
	}
	
	@Override
	public void onShowAddFriend(QP_CM_OPR_FRIEND_S iFriendItem) {
		if (iFriendItem.getStTransmit().getSzRecverUID().equals( DataManage.getInstance().getUserInfo().getUID())) {
			UserBean userBean = ZJHLogic.getInstance().getMyChairInfo();
			QP_CM_GIFT_NUM_S holdGift = userBean.getFullInfo().getStGiftNum();
			holdGift.setDwEggNum( iFriendItem.getStGiftInfo().getDwEggNum() + holdGift.getDwEggNum() );
			holdGift.setDwFlowerNum( iFriendItem.getStGiftInfo().getDwFlowerNum() + holdGift.getDwFlowerNum() );
			holdGift.setDwCarNum( iFriendItem.getStGiftInfo().getDwCarNum() + holdGift.getDwCarNum() );
			holdGift.setDwHouseNum( iFriendItem.getStGiftInfo().getDwHouseNum() + holdGift.getDwHouseNum() );
			holdGift.setDwShipNum( iFriendItem.getStGiftInfo().getDwShipNum() + holdGift.getDwShipNum() );
			
			String tips = "玩家[" + iFriendItem.getStTransmit().getSzSenderNickName() + "]添加你为好友 ";
			String rewardTips = "赠送";
			if (iFriendItem.getStGiftInfo().getDwEggNum() != 0) {
				rewardTips += iFriendItem.getStGiftInfo().getDwEggNum() + "个鸡蛋";
			}
			if (iFriendItem.getStGiftInfo().getDwFlowerNum() != 0) {
				rewardTips += iFriendItem.getStGiftInfo().getDwFlowerNum() + "朵鲜花";
			}
			if (iFriendItem.getStGiftInfo().getDwCarNum() != 0) {
				rewardTips += iFriendItem.getStGiftInfo().getDwCarNum() + "辆卡车";
			}
			if (iFriendItem.getStGiftInfo().getDwShipNum() != 0) {
				rewardTips += iFriendItem.getStGiftInfo().getDwShipNum() + "艘游艇";
			}
			if (iFriendItem.getStGiftInfo().getDwHouseNum() != 0) {
				rewardTips += iFriendItem.getStGiftInfo().getDwHouseNum() + "栋别墅";
			}
			// The reward part is added only when at least one gift count was nonzero, which is
			// when rewardTips grew past its starting word.
			if (! rewardTips.equals("赠送") ) {
				tips += rewardTips;
			}
			
			QPUtil.ToastShow(tips, 500);
		} 
	}
	
	@Override
	public void onNetReconnectRes( QP_CM_RES_ATTR_S stRes ) {
		// Only a successful room reconnect is reported; a failure shows nothing here.
		if (stRes.getnRes() == 0) {
			QPUtil.ToastShow("房间重连成功", 500);
		}
	}
	
	@Override
	public void onSendBroadcastRes( QP_CM_RES_ATTR_S stRes ) {
		// A successful broadcast uses up one loudspeaker item from the local player's count; a
		// failure only shows the error text.
		if (stRes.getnRes() != 0) {
			QPUtil.ToastShow(ErrCode.getErrDesc(stRes.getnRes()), 500);
		} else {
			ZJHLogic.getInstance().getMyChairInfo().setGBK(ZJHLogic.getInstance().getMyChairInfo().getGBK() - 1);
		}
	} 

	@Override
	public void onShowBuyDimaond( QP_CM_SHOP_RES_S stRes ) {
		// Each order ID is handled once: a repeat with a used ID returns here. The ID is stored
		// only on success, so a failed result for an ID can be shown again.
		if ( DataManage.getInstance().checkUsedSwif(stRes.getStConsume().getSzSwif()) ) return; //同一订单只处理一次
		
		if (stRes.getnRes() != 0) {
			QPUtil.ToastShow(ErrCode.getErrDesc(stRes.getnRes()), 500);
		} else {
			DataManage.getInstance().addUsedSwif(stRes.getStConsume().getSzSwif());
			ZJHLogic.getInstance().getMyChairInfo().updateTreasureByAdd(stRes);
			String tips = DataManage.getInstance().getLog().addBuyDiamondLog(stRes);
			QPUtil.ToastShow(tips, 500);
			updateUser( ZJHLogic.getInstance().getMyChairInfo(), true );
			// The player's level is copied from a reserved field of the treasure reply.
			DataManage.getInstance().mPlayerTiger.setnLevel(stRes.getStTreasure().getReserved1());
		}
	}

	@Override
	public void onShowFleshUser(QP_CM_UPDATE_PLAYER_INFO_S stUpdateInfo) {
		ZJHLogic.getInstance().getMyChairInfo().updateTreasureByFull(stUpdateInfo);
		updateUser(ZJHLogic.getInstance().getMyChairInfo(), true);
	}
	
	@Override
	public void onNetOprMsg(CMD_MB_ServerInfo packet) {
		// Connection events from port 9100 are skipped; for any other port a successful connect
		// sends the session under codes 9984 and 9987.
		if (packet.getmPort() != 9100) {
			if (packet.getmErr() == ErrCode.NET_CONNECT_SUCC) {
				NetUtil.getInstance().sendData(9984,
						9987,
						DataManage.getInstance().getSession(), false);
			}
		}
	}
	
	@Override
	public void onNetKickOutApp(
			QP_CM_KICK_PLAYER_S stKickInfo) {
		// The re-login reason gets its own toast; every kick reason then exits the app.
		if (stKickInfo.getEnKickReason() == QP_KICK_REASON_E.KICK_REASON_RELOGIN.ordinal()) {
			QPUtil.ToastShow("您的账号在其他地方登录", 500);
		} 
		MainActivity.GetInstance().exit();
	}
	
	@Override
	public void onFinish() {
		NetUtil.getInstance().sendData(9984, 9986, DataManage.getInstance().getSession(), false);
		UnRegisterReceiver();
		NetUtil.getInstance().close(false);
		
		DataManage.getInstance().setUserInfo(ZJHLogic.getInstance().getMyChairInfo());
		mPlazaScene.updateUser( DataManage.getInstance().getUserInfo(), true );
		mPlazaScene.RegisterReceiver( false );
		
		NetUtil.getInstance().sendData(8704, 8712, DataManage.getInstance().getSession(), true);
	}
	
	@Override
	public void updateUser( IUser iUser, boolean bReDraw ) {
		// Only the redraw flag is read: the center seat is redrawn from ZJHLogic's own chair info,
		// whatever user is passed.
		if (bReDraw) {
			mZJHChairSceneArray[ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_CENTER.ordinal()].onZJHSitDown( ZJHLogic.getInstance().getMyChairInfo() );
		}
	}
	
	@Override
	public void onReturnKeyUp() {
		if ( isProcessDialogShow() ) {
			dismissProcessDialog();
		} else {
			if ( !mExitRoomDialog.isShowing() ){
				mExitRoomDialog.show();
			} 
		}
	}

	
	private void RegisterReceiver() {
		// Base scene and room connection listening are registered first, then each receiver;
		// UnRegisterReceiver must list the same set, or a push could reach this scene after it
		// closes.
		registerBaseScene();
		registerNetConnect(false);
		
		QPEventDispatcher.registerReceiver(mPushZJHSitDownReceiver);
		QPEventDispatcher.registerReceiver(mPushZJHStandUpReceiver);
		QPEventDispatcher.registerReceiver(mPushZJHTableSceneReceiver);
		QPEventDispatcher.registerReceiver(mPushJiuJiGoldReceiver);
		QPEventDispatcher.registerReceiver(mZJHChangeTableReceiver);
		QPEventDispatcher.registerReceiver(mZJHChairDetail);
		QPEventDispatcher.registerReceiver(mPushRoomChatReceiver);
		QPEventDispatcher.registerReceiver(mSendGiftResReceiver);
		QPEventDispatcher.registerReceiver(mAddFriendResReceiver);
		
		QPEventDispatcher.registerReceiver(mZJHReadyReceiver);
		QPEventDispatcher.registerReceiver(mZJHPostJettonReceiver);
		QPEventDispatcher.registerReceiver(mZJHGameStartReceiver);
		QPEventDispatcher.registerReceiver(mZJHLookPorkReceiver);
		QPEventDispatcher.registerReceiver(mZJHGiveUpReceiver);
		QPEventDispatcher.registerReceiver(mZJHGameOverReceiver);
		QPEventDispatcher.registerReceiver(mZJHAddReceiver);
		QPEventDispatcher.registerReceiver(mZJHFollowReceiver);
		QPEventDispatcher.registerReceiver(mZJHCompareReceiver);
		QPEventDispatcher.registerReceiver(mZJHCompareResReceiver);
		QPEventDispatcher.registerReceiver(mZJHQYReceiver);
		QPEventDispatcher.registerReceiver(mZJHQYGZReceiver);
		QPEventDispatcher.registerReceiver(mZJHGetRewardReceiver);
		QPEventDispatcher.registerReceiver(mZJHKickByOtherReceiver);
		
		QPEventDispatcher.registerReceiver(mZJHOhterReadyReceiver);
		QPEventDispatcher.registerReceiver(mZJHOtherLookPorkReceiver);
		QPEventDispatcher.registerReceiver(mZJHOtherGiveUpReceiver);
		QPEventDispatcher.registerReceiver(mZJHOtherAddReceiver);
		QPEventDispatcher.registerReceiver(mZJHOtherFollowReceiver);
		QPEventDispatcher.registerReceiver(mZJHOtherCompareReceiver);
		QPEventDispatcher.registerReceiver(mZJHOtherQYReceiver);
	}
	
	
	/**
	 * Removes every receiver that RegisterReceiver added, plus the base scene and room connection
	 * listeners.
	 */
	private void UnRegisterReceiver() {
		QPEventDispatcher.unregisterReceiver(mPushZJHSitDownReceiver);
		QPEventDispatcher.unregisterReceiver(mPushZJHStandUpReceiver);
		QPEventDispatcher.unregisterReceiver(mPushZJHTableSceneReceiver);
		QPEventDispatcher.unregisterReceiver(mPushJiuJiGoldReceiver);
		QPEventDispatcher.unregisterReceiver(mZJHChangeTableReceiver);
		QPEventDispatcher.unregisterReceiver(mZJHChairDetail);
		QPEventDispatcher.unregisterReceiver(mPushRoomChatReceiver);
		QPEventDispatcher.unregisterReceiver(mSendGiftResReceiver);
		QPEventDispatcher.unregisterReceiver(mAddFriendResReceiver);
		
		unRegisterBaseScene();
		unRegisterNetConnect( false );

		QPEventDispatcher.unregisterReceiver(mZJHReadyReceiver);
		QPEventDispatcher.unregisterReceiver(mZJHPostJettonReceiver);
		QPEventDispatcher.unregisterReceiver(mZJHGameStartReceiver);
		QPEventDispatcher.unregisterReceiver(mZJHLookPorkReceiver);
		QPEventDispatcher.unregisterReceiver(mZJHGameOverReceiver);
		QPEventDispatcher.unregisterReceiver(mZJHGiveUpReceiver);
		QPEventDispatcher.unregisterReceiver(mZJHAddReceiver);
		QPEventDispatcher.unregisterReceiver(mZJHFollowReceiver);
		QPEventDispatcher.unregisterReceiver(mZJHCompareReceiver);
		QPEventDispatcher.unregisterReceiver(mZJHCompareResReceiver);
		QPEventDispatcher.unregisterReceiver(mZJHQYReceiver);
		QPEventDispatcher.unregisterReceiver(mZJHQYGZReceiver);
		QPEventDispatcher.unregisterReceiver(mZJHGetRewardReceiver);
		QPEventDispatcher.unregisterReceiver(mZJHKickByOtherReceiver);
		
		QPEventDispatcher.unregisterReceiver(mZJHOhterReadyReceiver);
		QPEventDispatcher.unregisterReceiver(mZJHOtherLookPorkReceiver);
		QPEventDispatcher.unregisterReceiver(mZJHOtherGiveUpReceiver);
		QPEventDispatcher.unregisterReceiver(mZJHOtherAddReceiver);
		QPEventDispatcher.unregisterReceiver(mZJHOtherFollowReceiver);
		QPEventDispatcher.unregisterReceiver(mZJHOtherCompareReceiver);
		QPEventDispatcher.unregisterReceiver(mZJHOtherQYReceiver);
	}

	/**
	 * init all views
	 */
	private void initView() {

		// The background sprite is attached first so it draws under everything; the table text
		// positions below are offsets from its left and top edges.
		AnimatedSprite bg = new AnimatedSprite( 0, 0, "big_room",  pVertexBufferObjectManager);
		attachChild( bg );

		float x = 20 ;
		float y = 10 ;
		mBtnReturn = new ButtonSprite(x,y,"btn_room_tc", pVertexBufferObjectManager);
		mBtnReturn.setOnClickListener( mBtnClickListener );
		attachChild( mBtnReturn );
		
		x = 85;
		mBtnLB = new ButtonSprite(x, y, "btn_room_lb", pVertexBufferObjectManager);
		mBtnLB.setOnClickListener( mBtnClickListener );
		attachChild( mBtnLB );
		
		x = 210;
		y = 5;
		mBgMsg  = new AnimatedSprite( x, y, "big_room_sp_ltbj", pVertexBufferObjectManager );
		attachChild( mBgMsg );
		mBgMsg.setCentrePositionX( this.getCentreX() );
		
		//聊天按钮
		x = 150;
		y = 10;
		mBtnLT = new ButtonSprite( x, y, "btn_room_lt", pVertexBufferObjectManager);
		mBtnLT.setOnClickListener(mBtnClickListener);
		attachChild( mBtnLT );
		
		//比牌 跟注 看牌 弃牌
		x = 0;
		// The action row sits on the bottom edge, each button placed at the right edge of the one
		// before it.
		y = getBottomY() - RegionRes.getRegionSize("btn_room_bp")[1];
		mBtnBP = new ButtonSprite(x, y, "btn_room_bp", pVertexBufferObjectManager);
		mBtnBP.setOnClickListener(mBtnClickListener);
		attachChild( mBtnBP );
		
		x = mBtnBP.getRightX();
		mBtnFQ = new ButtonSprite( x, y, "btn_room_fq", pVertexBufferObjectManager);
		mBtnFQ.setOnClickListener( mBtnClickListener );
		attachChild( mBtnFQ );
		
		x = mBtnFQ.getRightX();
		mBtnKP = new ButtonSprite( x, y, "btn_room_kp", pVertexBufferObjectManager);
		mBtnKP.setOnClickListener( mBtnClickListener );
		attachChild( mBtnKP );
		
		x = mBtnKP.getRightX();
		mBtnJZ = new ButtonSprite( x, y, "btn_room_jz", pVertexBufferObjectManager);
		mBtnJZ.setOnClickListener( mBtnClickListener );
		attachChild(mBtnJZ);
		
		x = mBtnJZ.getRightX();
		mBtnQY = new ButtonSprite(x, y, "btn_room_qy", pVertexBufferObjectManager);
		mBtnQY.setOnClickListener( mBtnClickListener );
		attachChild( mBtnQY );
		
		x = mBtnQY.getRightX();
		mBtnGZ = new ButtonSprite(x, y, "btn_room_gz", pVertexBufferObjectManager);
		mBtnGZ.setOnClickListener( mBtnClickListener );
		attachChild( mBtnGZ );
		
		// The always-follow marker is placed exactly over the follow button and hidden; onBtnGZ
		// toggles it and reqAllWaysFollow reads it.
		mSpYZGZ = new AnimatedSprite( x, y, "btn_room_sp_yzgz", pVertexBufferObjectManager);
		attachChild( mSpYZGZ );
		mSpYZGZ.setVisible(false);
		
		// The red-packet button sits inside the message bar and stays hidden until
		// onShowRedbagCome.
		mBtnHB = new ButtonSprite(mBgMsg.getRightX() - 120, mBgMsg.getTopY() + 30  , "btn_plaza_hb", pVertexBufferObjectManager);
		attachChild( mBtnHB );
		mBtnHB.setOnClickListener( mBtnClickListener );
		mBtnHB.setVisible(false);
		
		//桌面局数信息
		x = bg.getLeftX() + 250;
		y = bg.getTopY() + 105;
		// The long placeholder is set first and then replaced by "0", so it only sizes the text
		// before the real value is shown.
		mTxDiZhu = new Text(x, y, FontHelper.getHeiTiFont_22(), "000000000000000000000000", pVertexBufferObjectManager);
		mTxDiZhu.setText("0");
		attachChild( mTxDiZhu );
		mTxDiZhu.setColor( Color.GREEN );
		
		mTxDingZhu = new Text( x, mTxDiZhu.getBottomY(), FontHelper.getHeiTiFont_22(), "000000000000000000000000", pVertexBufferObjectManager);
		mTxDingZhu.setText("0");
		attachChild( mTxDingZhu );
		mTxDingZhu.setColor( Color.GREEN );

		x = bg.getLeftX() + 540;
		mTxLunShu = new Text(x, y, FontHelper.getHeiTiFont_22(), "000000000000000000000000", pVertexBufferObjectManager);
		mTxLunShu.setText("0");
		attachChild( mTxLunShu );
		mTxLunShu.setColor( Color.GREEN );
		
		mTxKeBiLunShu = new Text( x, mTxLunShu.getBottomY(), FontHelper.getHeiTiFont_22(), "000000000000000000000000", pVertexBufferObjectManager);
		mTxKeBiLunShu.setText("0");
		attachChild( mTxKeBiLunShu );
		mTxKeBiLunShu.setColor( Color.GREEN );

		x = bg.getLeftX() + 340 ;
		y = bg.getTopY() + 125;
		mTxZongZhu = new Text(x, y, FontHelper.getHeiTiFont_22(), "000000000000000000000000", pVertexBufferObjectManager );
		mTxZongZhu.setText("0");
		attachChild( mTxZongZhu );
		mTxZongZhu.setColor( Color.YELLOW );
		
		// Change-table is placed left of the horizontal centre and ready 20 units to its right,
		// both at half the background height.
		x = bg.getRightX() / 2- RegionRes.getRegionSize("btn_room_hz")[0];
		y = bg.getBottomY() / 2;
		mBtnHZ = new ButtonSprite(x, y, "btn_room_hz",pVertexBufferObjectManager);
		mBtnHZ.setOnClickListener( mBtnClickListener );
		attachChild( mBtnHZ );

		mBtnZB = new ButtonSprite(mBtnHZ.getRightX() + 20 , y, "btn_room_ready", pVertexBufferObjectManager);
		attachChild( mBtnZB );
		mBtnZB.setOnClickListener( mBtnClickListener );
		mBtnZB.setVisible(true);

		//公告
		x = 210;
		y = 10;
		mTxMsg = new Text(x + 10, y, FontHelper.getHeiTiFont_22(), "000000000000000000000000000000000000000000000000000000000000000000000000", pVertexBufferObjectManager );
		mTxMsg.setText("");
		attachChild( mTxMsg );
		

		// Change-table and ready stay hidden until updateTableScene finds the table free.
		mBtnHZ.setVisible(false);
		mBtnZB.setVisible(false);
		mBgMsg.setVisible(true);
		
		// The chip handler is made here, before any stake is drawn, since later chip animations
		// use it.
		this.mChipHandle = new ChipHandle(this);
	}

	/**
	 * create all player
	 */
	private void initPlayer() {

		// Each seat entity is made for its screen position, attached, then emptied with
		// onZJHStandUp until a sit-down push fills it.
		for (int chairIndex = 0; chairIndex < 5 ; chairIndex++) {
			mZJHChairSceneArray[chairIndex] = new ZJHChairEntity( ZJH_CHAIR_INDEX_E.values()[chairIndex] , this );
			attachChild( mZJHChairSceneArray[chairIndex] );
			mZJHChairSceneArray[chairIndex].setVisible(true);
			mZJHChairSceneArray[chairIndex].onZJHStandUp();
			// Seats 0 and 1 stack on the left under the return button; seat 2 is centred above the
			// action row with room for its card row; seats 3 and 4 sit on the right at the same
			// heights as seats 1 and 0.
			if (chairIndex == 0) {
				mZJHChairSceneArray[chairIndex].setPosition( 10, mBtnReturn.getBottomY() + 15 );
			} else if (chairIndex == 1 ) {
				float height = RegionRes.getRegionSize("room_player_bg")[1] + 20;
				mZJHChairSceneArray[chairIndex].setPosition( 10, mBtnReturn.getBottomY() + height );
			} else if (chairIndex == 2) {
				float posx = getCentreX() - ( RegionRes.getRegionSize("room_player_bg1")[0] + RegionRes.getRegionSize("room_chip_bg")[0] )/2 + 40 ;
				float height = RegionRes.getRegionSize("room_player_bg1")[1] + RegionRes.getRegionSize("room_card_bg")[1];
				float posy = mBtnQY.getTopY() - height;
				mZJHChairSceneArray[chairIndex].setPosition( posx , posy);
			} else if (chairIndex == 3) {
				float posx = getRightX() - RegionRes.getRegionSize("room_player_bg")[0] - RegionRes.getRegionSize("room_chip_bg")[0] + 5;
				mZJHChairSceneArray[chairIndex].setPosition( posx , mZJHChairSceneArray[1].getTopY());
			}  else if (chairIndex == 4) {
				float posx = getRightX() - RegionRes.getRegionSize("room_player_bg")[0] - RegionRes.getRegionSize("room_chip_bg")[0] + 5;
				mZJHChairSceneArray[chairIndex].setPosition( posx , mZJHChairSceneArray[0].getTopY() );
			} 
			// Each seat's head gets this scene as its update target.
			mZJHChairSceneArray[chairIndex].getmRoomHead().getPlayerHead().setmIUpdateScene(this);
		}
	}
	
	/**
	 * create other entity
	 */
	private void initEntity() {
		// The card handler is anchored at the message bar's bottom right corner.
		mPorkHandle = new PorkHandle(this, mBgMsg.getRightX(), mBgMsg.getBottomY() );
		
		mTimerBar = new TimerBar(this);
		attachChild( mTimerBar );
		
		mQYAnim = new QYAnim(this);
		attachChild( mQYAnim );
		
		mAnimCompare = new AnimCompareEx( this, 100, 100 );
		attachChild( mAnimCompare , 1 );
		
		// The broadcast dialog starts with the local chair info; it is refreshed from ZJHLogic
		// each time the loudspeaker is pressed.
		mbroadcastDialog = new BroadcastDialog(  mBgMsg.getLeftX() + 150, mBgMsg.getBottomY() + 30,this, ZJHLogic.getInstance().getMyChairInfo(), false );
		
		mExitRoomDialog = new ExitRoomDialog( this );
		
		mChatDialog = new ChatDialog( this );
		mChatDialog.setCentrePosition( getCentreX(), getCentreY() );
		
		mBiaoQinAnim = new BiaoQinAnim(this);
		attachChild( mBiaoQinAnim );
		
		mGameEndDialog = new GameEndDialogNew( this );
		
		mZJHRoomBx = new ZJHRoomBx( this );
		// The treasure box is centred with the gift button's width included and placed 20 units
		// above the action row.
		float posx = getCentreX() - ( RegionRes.getRegionSize("room_player_bg1")[0] + RegionRes.getRegionSize("room_chip_bg")[0]  + RegionRes.getRegionSize("btn_room_gift")[0]  )/2 ;
		float height = RegionRes.getRegionSize("btn_room_gift")[1];
		float posy = mBtnQY.getTopY() - height - 20;
		mZJHRoomBx.setPosition( posx , posy);
		attachChild( mZJHRoomBx );
		
		mGiftFly = new GiftFly(this);
		attachChild( mGiftFly );
		
		mAnimGoldRain = new AnimGoldRain( 0 , 0, this);
		attachChild( mAnimGoldRain );
		
		// The message bar and text are hidden until the first broadcast, which shows them for one
		// timer period.
		this.mBgMsg.setVisible(false);
		this.mTxMsg.setVisible(false);
		mTxMsg.setColor(Color.GREEN);
	}

	/**
	 * update table data by net
	 */
	protected void updateTableScene( ZJHTableBean zjhTableBean ) {
		// Draws the table numbers, then rebuilds every action button's state from scratch: all are
		// disabled first and then enabled by rules. Tile 0 is the enabled look and tile 1 the
		// greyed look. Later checks override earlier ones, so their order sets the result.
		if (zjhTableBean != null) {
			QPUtil.ellipseTreasure( mTxZongZhu, zjhTableBean.getZongZhu(), 5);
			QPUtil.ellipseTreasure( mTxDiZhu, zjhTableBean.getGuoDi(), 5 );
			QPUtil.ellipseTreasure( mTxDingZhu, zjhTableBean.getDingZhu(), 5);
			// The can-compare counter stops at its limit: with a minimum of 3, round 2 shows "2/3"
			// and round 5 shows "3/3".
			if ( zjhTableBean.getCurRound() < zjhTableBean.getMinCompareRound() ) {
				mTxKeBiLunShu.setText( zjhTableBean.getCurRound() + "/" + zjhTableBean.getMinCompareRound()  );
			} else {
				mTxKeBiLunShu.setText( zjhTableBean.getMinCompareRound() + "/" + zjhTableBean.getMinCompareRound()  );
			}
			mTxLunShu.setText( zjhTableBean.getCurRound() + "/" + zjhTableBean.getMaxRound() );
			
			mBtnBP.setEnabled(false);
			mBtnFQ.setEnabled(false);
			mBtnKP.setEnabled(false);
			mBtnJZ.setEnabled(false);
			mBtnQY.setEnabled(false);
			mBtnGZ.setEnabled(false);
			
			mBtnHZ.setVisible(false);
			mBtnZB.setVisible(false);
			
			mBtnBP.setCurrentTileIndex(1);
			mBtnFQ.setCurrentTileIndex(1);
			mBtnKP.setCurrentTileIndex(1);
			mBtnJZ.setCurrentTileIndex(1);
			mBtnQY.setCurrentTileIndex(1);
			mBtnGZ.setCurrentTileIndex(1);
			
			// A free table only shows change-table and ready; every action button stays disabled.
			if ( zjhTableBean.getTableStatus() == ZJH_TABLE_STATUS_E.ZJH_TABLE_STATUS_FREE.ordinal() ) {
				mBtnHZ.setVisible(true);
				mBtnZB.setVisible(true);
			} else if ( zjhTableBean.getTableStatus() == ZJH_TABLE_STATUS_E.ZJH_TABLE_STATUS_PLAY.ordinal() ){

				// During play, fold is always open to a seated playing local player, follow unless
				// someone went all-in, and look unless the cards were already seen, even when it
				// is not the local player's turn.
				if ( ZJHLogic.getInstance().getChairStatus( ZJHLogic.getInstance().getmMyChairID() ) ==  ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_PLAY) {
					if ( !mIsQY ) {
						mBtnGZ.setEnabled(true);
						mBtnGZ.setCurrentTileIndex(0);
					}
					if (!mIsLookPork) {
						mBtnKP.setEnabled(true);
						mBtnKP.setCurrentTileIndex(0);
					}
					mBtnFQ.setEnabled(true);
					mBtnFQ.setCurrentTileIndex(0);
						
					// Raise, compare and all-in need the local player's turn; compare also needs
					// the current round to reach the compare round from the table's base info.
					if ( ZJHLogic.getInstance().getmTableScene().getNextChairID()  ==  ZJHLogic.getInstance().getmMyChairID()) {
						if (!mIsQY) {
							mBtnJZ.setEnabled(true);
							mBtnJZ.setCurrentTileIndex(0);
						}
						if (zjhTableBean.getCurRound() >= zjhTableBean.getBean().getStTableBaseInfo().getnCompareRound() 
								&& !mIsQY) {
							mBtnBP.setEnabled(true);
							mBtnBP.setCurrentTileIndex(0);
						}
						//只剩两名玩家且自己在玩时才可以全压
						if ( ZJHLogic.getInstance().getChairCount(ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_PLAY) == 2
							 && ZJHLogic.getInstance().getChairStatus( ZJHLogic.getInstance().getmMyChairID() ) ==  ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_PLAY ) {
							mBtnQY.setEnabled(true);
							mBtnQY.setCurrentTileIndex(0);
						}
					}
				}
			}
			//当前单注达到最大筹码时不能加注
			if ( ZJHLogic.getInstance().getmTableScene().getCurJetton() >= ZJHLogic.getInstance().getmTableScene().getBean().getStTableBaseInfo().getnJettonList()[4] ) {
				mBtnJZ.setEnabled(false);
				mBtnJZ.setCurrentTileIndex(1);
			}
			//有人全压后不能再加注、跟注和比牌
			if (mIsQY) {
				mBtnJZ.setEnabled(false);
				mBtnJZ.setCurrentTileIndex(1);
				
				mBtnGZ.setEnabled(false);
				mBtnGZ.setCurrentTileIndex(1);
				
				mBtnBP.setEnabled(false);
				mBtnBP.setCurrentTileIndex(1);
			}
			//自己已按过全压按钮后不能再全压
			if (mIsPushQYButton) {
				mBtnQY.setEnabled(false);
				mBtnQY.setCurrentTileIndex(1);
			}
		}
	}
	 
	/**
	 * Parse net msg
	 */
	protected void parseNetMsgJiuJiGold( EventSource obj ) {
		// Builds a local system broadcast with the number of the day's relief payment and shows it
		// through the normal broadcast path.
		QP_JIUJI_ITEM_S stJiuJi = (QP_JIUJI_ITEM_S) obj.getDefaultObject();
		String content = "今天第" + stJiuJi.getnJiujiNum() + "次破产补助已发放撸起袖子继续干吧";
		QP_CM_MSG_INFO_S stMsg = new QP_CM_MSG_INFO_S();
		stMsg.setSzContent(content);
		IBroadcast iBroadcast = new BroadcastBean( stMsg, true);
		onShowBroadcast(iBroadcast);
		
		long holdGold = ZJHLogic.getInstance().getMyChairInfo().getGold();
		// The relief gold is added to what the local player already holds, not set as a new total.
		ZJHLogic.getInstance().getMyChairInfo().setGoldNum( stJiuJi.getDwJiuJiGold() + holdGold );
		uiUpdateChairInfo( ZJHLogic.getInstance().getmMyChairID(), ZJHLogic.getInstance().getMyChairInfo() );
	}
	
	protected void parseNetMsgReady( EventSource obj ) {
		// Marks the chair ready in the logic; the local player's own ready was already drawn in
		// onBtnReady, so only other seats are animated here.
		QP_CM_TABLE_INDEX_S stTableIndex = (QP_CM_TABLE_INDEX_S) obj.getDefaultObject();
		
		ChairBean chairbean = ZJHLogic.getInstance().getChairInfo( stTableIndex.getwChairID() );
		if (chairbean != null ) {
			chairbean.setEnChairStatus( ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_READY.ordinal() );
		}
		if ( stTableIndex.getwChairID() != ZJHLogic.getInstance().getmMyChairID() ) {
			uiPlayerReady( stTableIndex.getwChairID() );
		}
	}
	
	protected void parseNetMsgReqPostJetton( EventSource obj ) {
		// The banker opens the hand, so both banker and current player are set to it, and the
		// table enters the post-stake state.
		ZJH_REQ_POST_JETTON_S reqPostJetton = (ZJH_REQ_POST_JETTON_S) obj.getDefaultObject();
		
		short bankChairID = reqPostJetton.getwBanker();
		ZJHLogic.getInstance().getmTableScene().setBanker(bankChairID);
		ZJHLogic.getInstance().getmTableScene().setCurrentPlayer(bankChairID);
		ZJHLogic.getInstance().getmTableScene().setTableStatus( ZJH_TABLE_STATUS_E.ZJH_TABLE_STATUS_POST_JETTON.ordinal() );
		
		// A flag of 1 at a chair ID's place in the list marks that chair as posting the base
		// stake; uiPostJettonAndSendPork then reads those same marks.
		for (short chairID = 0; chairID < 5 ; chairID++) {
			if (reqPostJetton.getwPostJettonChairList()[chairID] == 1) {
				ChairBean bean = ZJHLogic.getInstance().getChairInfo(chairID);
				if ( bean != null ) {
					bean.setEnChairStatus(ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_POSTJETTON.ordinal());
				}
			}
		}
		updateTableScene( ZJHLogic.getInstance().getmTableScene() );
		uiPostJettonAndSendPork();
	}
	

	private void parseNetMsgLookPork( EventSource obj ) {
		// The reply carries the local player's card data: the status becomes shown, the look
		// button is locked, and the cards are flipped on the center seat.
		QP_ZJH_PORK_DATA_S stPorkData = (QP_ZJH_PORK_DATA_S) obj.getDefaultObject();
		ZJHLogic.getInstance().getMyChairInfo().setEnPorkStatus(ZJH_PORK_STATUS_E.ZJH_PORK_STATUS_SHOW.ordinal());
		mIsLookPork = true;
		
		mBtnKP.setEnabled(false);
		mBtnKP.setCurrentTileIndex(1);
		mZJHChairSceneArray[ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_CENTER.ordinal()].effectShowPork(stPorkData.getbPorkData());
		// The looking chair gets the look effect; false is passed here, while another player's
		// look passes true.
		int chairIndex = ZJHLogic.getInstance().getChairIndex( (short)stPorkData.getChairID() );
		if (chairIndex < 5) {
			mZJHChairSceneArray[chairIndex].effectKanpai( false );
		}
	}
	
	private void parseNetMsgOtherLookPork(final EventSource obj ) {
		// Another player's look only marks the cards as shown and plays the effect; no card data
		// is used.
		QP_ZJH_PORK_DATA_S stPorkData = (QP_ZJH_PORK_DATA_S) obj.getDefaultObject();
		ChairBean chairBean = ZJHLogic.getInstance().getChairInfo( (short)stPorkData.getChairID() );
		if (chairBean != null) {
			chairBean.setEnPorkStatus(ZJH_PORK_STATUS_E.ZJH_PORK_STATUS_SHOW.ordinal());
			int chairIndex = ZJHLogic.getInstance().getChairIndex( (short)stPorkData.getChairID() );
			if (chairIndex < 5) {
				mZJHChairSceneArray[chairIndex].effectKanpai( true );
			}
		}
	}
	
	
	private void parseNetMsgGameStart( EventSource obj ) {
		// Chairs that posted the base stake become playing before uiAdjustPlayerPork and
		// updateTableScene, since both test for the playing status.
		QP_CM_TABLE_INDEX_S stTableIndex = (QP_CM_TABLE_INDEX_S) obj.getDefaultObject();
		
		for (short  chairID = 0; chairID < 5; chairID++) {
			if (ZJHLogic.getInstance().getChairStatus(chairID) == ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_POSTJETTON) {
				ZJHLogic.getInstance().setChairStatus( chairID, ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_PLAY );
			}
		}
		
		ZJHLogic.getInstance().getmTableScene().setTableStatus( ZJH_TABLE_STATUS_E.ZJH_TABLE_STATUS_PLAY.ordinal() );
		ZJHLogic.getInstance().getmTableScene().setBanker( stTableIndex.getwChairID() );
		ZJHLogic.getInstance().getmTableScene().setCurrentPlayer( stTableIndex.getwChairID() );
		
		uiAdjustPlayerPork();
		updateTableScene( ZJHLogic.getInstance().getmTableScene() );
		
		// Any old turn timer is stopped before the opening player's timer starts.
		uiStopAllPlayerClock();
		uiStartPlayerClock( stTableIndex.getwChairID()  );
		
		// Cleared after the redraw, so the look button state is reset for the new hand.
		mIsLookPork = false;
	}
	
	private void parseNetMsgGameOver( EventSource obj ) {
		// The result dialog opens and a restarted timer later closes it and posts ready, which
		// resets and readies for the next hand.
		uiStopAllPlayerClock();
		RI_ZJH_RUN_INFO_S stGameInfo = (RI_ZJH_RUN_INFO_S) obj.getDefaultObject();
		mGameEndDialog.setGameEndInfo(stGameInfo, ZJHLogic.getInstance().getmMyChairID());
		mGameEndDialog.show();
		unregisterUpdateHandler(mGameEndHandler);
		mGameEndHandler.reset();
		registerUpdateHandler( mGameEndHandler );
		
		// Each seated chair takes its remaining gold and points from the result entry at its chair
		// ID, and its seat is redrawn.
		for (short chairID = 0; chairID< 5; chairID++) {
			ChairBean chairBean = ZJHLogic.getInstance().getChairInfo(chairID);
			if (chairBean != null) {
				chairBean.setGoldNum( stGameInfo.getStRunItem()[chairID].getDwRemainGold() );
				chairBean.setJFNum(stGameInfo.getStRunItem()[chairID].getDwRemainJF());
				uiUpdateChairInfo(chairID, chairBean);
			}
		}
	}
	
	private void parseNetMsgGiveUp( EventSource obj ) {
		QP_CM_TABLE_INDEX_S stGiveUpInfo = (QP_CM_TABLE_INDEX_S) obj.getDefaultObject();
		// Only a chair still playing becomes folded; a folded, lost or empty chair keeps its
		// status.
		ChairBean chairBean = ZJHLogic.getInstance().getChairInfo(stGiveUpInfo.getwChairID());
		if (chairBean != null 
				&& chairBean.getEnChairStatus() == ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_PLAY.ordinal()) {
			chairBean.setEnChairStatus( ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_GIVE_UP.ordinal() );
		}
		// The turn moves only when the server names a different next chair below 5: if the next
		// chair was 2 and the reply says 4, the clock moves to chair 4; a reply of 2 or of 5
		// leaves it.
		short oldNexChairID = ZJHLogic.getInstance().getmTableScene().getNextChairID();
		short newNextChairID = (short) stGiveUpInfo.getnArg1();
		if (oldNexChairID != newNextChairID  && newNextChairID < 5 ) {
			ZJHLogic.getInstance().getmTableScene().setCurrentPlayer( newNextChairID );
			uiStartPlayerClock(newNextChairID);
		} 
		uiPlayerGiveUp( stGiveUpInfo.getwChairID() );
		updateTableScene(ZJHLogic.getInstance().getmTableScene());
	}
	
	
	private void parseNetMsgCompare( EventSource obj ) {
		// Takes the new run info and the comparing chair's stake total and remaining gold, then
		// stops all turn clocks; the outcome and the next turn come later in
		// parseNetMsgCompareRes.
		QP_OPR_TABLE_INFO_S oprTableInfo = (QP_OPR_TABLE_INFO_S) obj.getDefaultObject();
		ZJHLogic.getInstance().getmTableScene().getNextChairID();
		ZJHLogic.getInstance().getmTableScene().updateRunInfo(  oprTableInfo.getStTablePlayInfo() );
		
		ChairBean chairBean = ZJHLogic.getInstance().getChairInfo( oprTableInfo.getStOprChairInfo().getwChairID()  );
		if (chairBean != null) {
			chairBean.setDwJettonSum( oprTableInfo.getStOprChairInfo().getDwPostGoldSum() );
			chairBean.setGoldNum( oprTableInfo.getStOprChairInfo().getDwRemaiGold() );
			uiUpdateChairInfo( oprTableInfo.getStOprChairInfo().getwChairID() , chairBean );
		}
		
		uiStopAllPlayerClock();
		
		updateTableScene(ZJHLogic.getInstance().getmTableScene());
	}
	
	private void parseNetMsgCompareRes( EventSource obj ) {
		// The comparison effect is stopped at the loser's screen slot, the loser is marked lost
		// and drawn as lost.
		ZJH_COMPARE_RES_S stRes = (ZJH_COMPARE_RES_S) obj.getDefaultObject();
		int lostChairIndex = ZJHLogic.getInstance().getChairIndex( stRes.getwLostChairID() );
		
		mAnimCompare.stopComparePorkAnim(lostChairIndex);
		
		ZJHLogic.getInstance().setChairStatus( stRes.getwLostChairID(), ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_LOST );
		uiPlayerLost( stRes.getwLostChairID() );
		short oldNextChair = ZJHLogic.getInstance().getmTableScene().getNextChairID();
		short nextChairID = stRes.getwNextPlayerChairID();
		
		// A changed, valid next chair gets the turn and its clock; if that chair is the local
		// player's, an armed always-follow follows at once.
		if ( nextChairID!= oldNextChair && nextChairID < 5) {
			ZJHLogic.getInstance().getmTableScene().setCurrentPlayer( nextChairID );
			uiStartPlayerClock( nextChairID );

			if ( isICanPlay() ) {
				reqAllWaysFollow();
			}
		}
		updateTableScene(ZJHLogic.getInstance().getmTableScene());
	}
	
	private void parseNetMsgQY( EventSource obj ) {
		
		QP_OPR_TABLE_INFO_S oprTableInfo = (QP_OPR_TABLE_INFO_S) obj.getDefaultObject();
		short oldNextChair = ZJHLogic.getInstance().getmTableScene().getNextChairID();
		ZJHLogic.getInstance().getmTableScene().updateRunInfo(  oprTableInfo.getStTablePlayInfo() );
		
		ChairBean chairBean = ZJHLogic.getInstance().getChairInfo( oprTableInfo.getStOprChairInfo().getwChairID() );
		if (chairBean != null) {
			chairBean.setDwJettonSum( oprTableInfo.getStOprChairInfo().getDwPostGoldSum() );
			chairBean.setGoldNum( oprTableInfo.getStOprChairInfo().getDwRemaiGold() );
			uiUpdateChairInfo( oprTableInfo.getStOprChairInfo().getwChairID() , chairBean );
		}
		if ( oldNextChair != ZJHLogic.getInstance().getmTableScene().getNextChairID() ) {
			// The clock goes to the current player from the reply, the same chair the updated
			// table now names.
			uiStartPlayerClock( oprTableInfo.getStTablePlayInfo().getwCurPlayerChairID() );
		}
		updateTableScene(ZJHLogic.getInstance().getmTableScene());
	}
	
	private void parseNetMsgQYGZ( EventSource obj ) {
		
		QP_OPR_TABLE_INFO_S oprTableInfo = (QP_OPR_TABLE_INFO_S) obj.getDefaultObject();
		ZJHLogic.getInstance().getmTableScene().getNextChairID();
		ZJHLogic.getInstance().getmTableScene().updateRunInfo(  oprTableInfo.getStTablePlayInfo() );
		
		ChairBean chairBean = ZJHLogic.getInstance().getChairInfo( oprTableInfo.getStOprChairInfo().getwChairID() );
		if (chairBean != null) {
			chairBean.setDwJettonSum( oprTableInfo.getStOprChairInfo().getDwPostGoldSum() );
			chairBean.setGoldNum( oprTableInfo.getStOprChairInfo().getDwRemaiGold() );
			uiUpdateChairInfo( oprTableInfo.getStOprChairInfo().getwChairID() , chairBean );
		}
		updateTableScene(ZJHLogic.getInstance().getmTableScene());
	}
	
	private void parseNetMsgFollow( EventSource obj ) {
		// Same steps as parseNetMsgQY: read the old next chair, take the new run info and the
		// follower's gold, restart the clock only if the turn moved.
		QP_OPR_TABLE_INFO_S oprTableInfo = (QP_OPR_TABLE_INFO_S) obj.getDefaultObject();
		short oldNextChair = ZJHLogic.getInstance().getmTableScene().getNextChairID();
		ZJHLogic.getInstance().getmTableScene().updateRunInfo(  oprTableInfo.getStTablePlayInfo() );
		
		ChairBean chairBean = ZJHLogic.getInstance().getChairInfo( oprTableInfo.getStOprChairInfo().getwChairID() );
		if (chairBean != null) {
			chairBean.setDwJettonSum( oprTableInfo.getStOprChairInfo().getDwPostGoldSum() );
			chairBean.setGoldNum( oprTableInfo.getStOprChairInfo().getDwRemaiGold() );
			uiUpdateChairInfo( oprTableInfo.getStOprChairInfo().getwChairID() , chairBean );
		}
		if ( oldNextChair != ZJHLogic.getInstance().getmTableScene().getNextChairID() ) {
			uiStartPlayerClock( oprTableInfo.getStTablePlayInfo().getwCurPlayerChairID() );
		}
		updateTableScene(ZJHLogic.getInstance().getmTableScene());
	}
	
	private void parseNetMsgAdd( EventSource obj ) {
		// Same as follow but does not redraw the raiser's seat; parseNetMsgOtherAdd plays the
		// raise effect after this.
		QP_OPR_TABLE_INFO_S oprTableInfo = (QP_OPR_TABLE_INFO_S) obj.getDefaultObject();
		short oldNextChair = ZJHLogic.getInstance().getmTableScene().getNextChairID();
		ZJHLogic.getInstance().getmTableScene().updateRunInfo(  oprTableInfo.getStTablePlayInfo() );
		
		ChairBean chairBean = ZJHLogic.getInstance().getChairInfo( oprTableInfo.getStOprChairInfo().getwChairID() );
		if (chairBean != null) {
			chairBean.setDwJettonSum( oprTableInfo.getStOprChairInfo().getDwPostGoldSum() );
			chairBean.setGoldNum( oprTableInfo.getStOprChairInfo().getDwRemaiGold() );
		}
		
		if ( oldNextChair != ZJHLogic.getInstance().getmTableScene().getNextChairID() ) {
			uiStartPlayerClock( oprTableInfo.getStTablePlayInfo().getwCurPlayerChairID() );
		}
		updateTableScene(ZJHLogic.getInstance().getmTableScene());
	}


	/**
	 * Another player's moves reuse the shared parser, then check whether the turn now falls to the
	 * local player with always-follow armed.
	 */
	private void parseNetMsgZJHOhterGiveUp(EventSource obj) {
		parseNetMsgGiveUp(obj);
		if ( isICanPlay() ) {
			reqAllWaysFollow();
		}
	}
	
	private void parseNetMsgOtherFollow(EventSource obj) {
		// After the shared parser, the follow effect and chips use the table play info just
		// updated by the reply.
		parseNetMsgFollow(obj);
		QP_OPR_TABLE_INFO_S oprTableInfo = (QP_OPR_TABLE_INFO_S) obj.getDefaultObject();
		ChairBean chairBean = ZJHLogic.getInstance().getChairInfo( oprTableInfo.getStOprChairInfo().getwChairID() ); 
		if (chairBean != null) {
			uiPlayerFollow( chairBean.getwChairID(), ZJHLogic.getInstance().getmTableScene().getBean().getStTablePlayInfo(), chairBean );
		}
		
		if ( isICanPlay() ) {
			reqAllWaysFollow();
		}
	}
	
	private void parseNetMsgOtherAdd(EventSource obj) {
		parseNetMsgAdd(obj);
		QP_OPR_TABLE_INFO_S oprTableInfo = (QP_OPR_TABLE_INFO_S) obj.getDefaultObject();
		ChairBean chairBean = ZJHLogic.getInstance().getChairInfo( oprTableInfo.getStOprChairInfo().getwChairID() ); 
		if (chairBean != null) {
			uiPlayerAdd( chairBean.getwChairID(), ZJHLogic.getInstance().getmTableScene().getBean().getStTablePlayInfo(), chairBean );
		}
		if ( isICanPlay() ) {
			reqAllWaysFollow();
		}
	}
	
	private void parseNetMsgOtherCompare(EventSource obj) {
		// After the shared parser, chips for the stake are moved, doubled when the comparer's
		// cards are shown, and the comparison effect runs between the two chairs.
		parseNetMsgCompare(obj);
		QP_OPR_TABLE_INFO_S oprTableInfo = (QP_OPR_TABLE_INFO_S) obj.getDefaultObject();
		ChairBean chairBean = ZJHLogic.getInstance().getChairInfo( oprTableInfo.getStOprChairInfo().getwChairID() ); 
		if (chairBean != null) {
			uiPostJettonAnim(oprTableInfo.getStOprChairInfo().getwChairID() , ZJHLogic.getInstance().getmTableScene().getCurJetton() , chairBean.getEnPorkStatus() == ZJH_PORK_STATUS_E.ZJH_PORK_STATUS_SHOW.ordinal()  );
			uiShowCompareAnim( oprTableInfo.getStOprChairInfo().getwChairID(), oprTableInfo.getStOprChairInfo().getwBeOprChairID()  );
		}
	}
	
	private void parseNetMsgOtherQY( EventSource obj ) {
		// The first all-in at the table plays the start effect and records its gold as mQYJetton;
		// a later one, when mIsQY is already set, plays the follow effect. mIsQY is set before the
		// redraw so the buttons lock.
		parseNetMsgQY(obj);
		QP_OPR_TABLE_INFO_S oprTableInfo = (QP_OPR_TABLE_INFO_S) obj.getDefaultObject();
		ChairBean chairBean = ZJHLogic.getInstance().getChairInfo( oprTableInfo.getStOprChairInfo().getwChairID() ); 
		if (chairBean != null) {
			if (mIsQY) {
				uiQYAnimGZEx(chairBean.getwChairID());
			} else {
				uiQYAnimEx(chairBean.getwChairID());
				mQYJetton = oprTableInfo.getStOprChairInfo().getDwCurOprGoldNum();
			}
		}
		mIsQY = true;
		updateTableScene(ZJHLogic.getInstance().getmTableScene());
	}
	
	private void parseNetMsgGetReward(EventSource obj) {
		// On success a gold rain plays, gold and points rewards are added to the local player's
		// totals, and the box countdown restarts with the server's next wait; a failure only
		// closes the busy dialog.
		dismissProcessDialog();
		ZJH_ROOM_REWARD_S stReward = (ZJH_ROOM_REWARD_S)obj.getDefaultObject();
		if (stReward.getnRes() == 0) {
			AnimGoldRain animGoldRain = new AnimGoldRain(  0 , 5, this );
			animGoldRain.startAnimEx();
			ChairBean chairBean = ZJHLogic.getInstance().getMyChairInfo();
			chairBean.setGoldNum(chairBean.getGold() + stReward.getDwRewardGoldNum());
			chairBean.setJFNum(chairBean.getJF() + stReward.getDwRewardJFNum());
			QPUtil.ToastShow("打开宝箱获得" + stReward.getDwRewardGoldNum() + "金币", 500);
			uiUpdateChairInfo(chairBean.getwChairID(), chairBean);
			mZJHRoomBx.startBXTimer( stReward.getnNextRemainTimeSec() );
		}
	}
	
	/**
	 * UI Control handler
	 */
	private void uiPlayerReady( short chairID ) {
		// Chairs without a screen slot are skipped.
		int chairIndex = ZJHLogic.getInstance().getChairIndex( chairID );
		if (chairIndex < 5) {
			mZJHChairSceneArray[chairIndex].effectReady(true);
		}
	}
	
	private void uiPostJettonAndSendPork() {
		
		MainActivity.GetInstance().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				int jettonNum = (int) ZJHLogic.getInstance().getmTableScene().getGuoDi();
				short bankChairID = ZJHLogic.getInstance().getmTableScene().getBanker();
				for (  short chairID =  bankChairID ; chairID < bankChairID + 5 ; chairID ++  ) {
					short realChairID = (short)( chairID % 5 );
					if ( ZJHLogic.getInstance().getChairStatus(realChairID) == ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_POSTJETTON  ) {
						ZJHLogic.getInstance().playerPostJetton( realChairID, jettonNum );
						uiPostJettonAnim( realChairID, jettonNum, false );
						uiUpdateChairInfo( realChairID , ZJHLogic.getInstance().getChairInfo( realChairID )   );
						updateTableScene(ZJHLogic.getInstance().getmTableScene());
						SystemClock.sleep(100);
					}
				}
				
				SystemClock.sleep(200);
				//发牌动画
				uiFPAnim();
				
				updateTableScene(ZJHLogic.getInstance().getmTableScene());
				
				//发送下注结束
				NetUtil.getInstance().sendPostJettonEndRequest( ZJHLogic.getInstance().getmMyChairID() );
			}
		});
	}
	
	private void uiPostJettonAnim( short chairID, int jettonNum, boolean bDouble ) {
		// When bDouble is true the same chip amount is moved twice, which is how a player with
		// shown cards stakes double.
		int chairIndex = ZJHLogic.getInstance().getChairIndex( chairID );
		if (chairIndex < 5) {
			mChipHandle.moveToTable( jettonNum, mZJHChairSceneArray[chairIndex].getPlayerCenterX(), mZJHChairSceneArray[chairIndex].getPlayerCenterY() );
			if (bDouble) {
				mChipHandle.moveToTable( jettonNum, mZJHChairSceneArray[chairIndex].getPlayerCenterX(), mZJHChairSceneArray[chairIndex].getPlayerCenterY() );
			}
		}
	}
	
	private void uiFPAnim() {
		// Shuffles, then deals three rounds in banker order to each chair that posted the base
		// stake; cnt counts every card dealt, so two players get sequence numbers 0 to 5.
		int cnt = 0;
		short bankChairID = ZJHLogic.getInstance().getmTableScene().getBanker();
		mPorkHandle.showXiPai();
		for (int porkNum = 0 ; porkNum < 3; porkNum ++) {
			for (  short chairID =  bankChairID ; chairID < bankChairID + 5 ; chairID ++  ) {
				short realChairID = (short)( chairID % 5 );
				if (ZJHLogic.getInstance().getChairStatus(realChairID) == ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_POSTJETTON  ) {
					int chairIndex = ZJHLogic.getInstance().getChairIndex( realChairID );
					if (chairIndex < 5) {
						mPorkHandle.movePorkToPlayerEx( chairIndex , porkNum, cnt );
						SystemClock.sleep(100);
						cnt ++;
					}
				}
			}
		}
	}

	private void uiUpdateChairInfo( short chairID, ChairBean chairBean ) {
		// A null bean or a chair without a screen slot draws nothing.
		if (chairBean != null) {
			int chairIndex = ZJHLogic.getInstance().getChairIndex( chairID );
			if (chairIndex < 5) {
				mZJHChairSceneArray[chairIndex].updateTreasure( chairBean );
			}
		}
	}
	
	//重置扑克，并为在玩的座位结束发牌效果
	private void uiAdjustPlayerPork() {
		// Cards are reset first; then every slotted seat loses its ready mark and playing seats
		// end their deal effect.
		mPorkHandle.resetPork();
		for (short chairID = 0; chairID < 5; chairID++) {
			int chairIndex = ZJHLogic.getInstance().getChairIndex( chairID );
			if (chairIndex < 5) {
				mZJHChairSceneArray[chairIndex].effectReady(false);
				if (ZJHLogic.getInstance().getChairStatus(chairID) == ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_PLAY) {
					mZJHChairSceneArray[chairIndex].effectFaPaiEnd();
				}
			}
		}
	}
	
	private void uiStopAllPlayerClock() {
		// One timer bar is shared by all seats, so stopping it stops every turn clock.
		mTimerBar.stopTimer();
	}
	
	private void uiStartPlayerClock( short chairID ) {
		// Screen slot 2 gets the timer bar with the true flag and the other slots with false; both
		// are placed at the seat's left and top edges.
		int chairIndex = ZJHLogic.getInstance().getChairIndex( chairID );
		if (chairIndex < 5) {
			System.out.print( "game===> timerbar in "+ chairIndex + ",x=" + mZJHChairSceneArray[chairIndex].getChairLeftX() + ",y=" + mZJHChairSceneArray[chairIndex].getChairTopY() +  "\r\n" );
			if ( chairIndex == 2) {
				mTimerBar.showTimerBar( true, mZJHChairSceneArray[chairIndex].getChairLeftX(),  mZJHChairSceneArray[chairIndex].getChairTopY() );
			} else if ( chairID < 5 ) {
				mTimerBar.showTimerBar( false, mZJHChairSceneArray[chairIndex].getChairLeftX(),  mZJHChairSceneArray[chairIndex].getChairTopY() );
			}
		}
	}
	
	private void uiPlayerGiveUp( short chairID ) {
		int chairIndex = ZJHLogic.getInstance().getChairIndex( chairID );
		if (chairIndex < 5) {
			mZJHChairSceneArray[chairIndex].effectFangqi();
		}
	}
	
	private void uiPlayerFollow(short chairID  , ZJH_TABLE_PLAYINFO_S stTableinfo, ChairBean chairBean ) {
		// The follow effect uses the current round and the chip move uses the current stake,
		// doubled when that chair's cards are shown.
		int chairIndex = ZJHLogic.getInstance().getChairIndex( chairID );
		if (chairIndex < 5) {
			mZJHChairSceneArray[chairIndex].effectGengZhu( stTableinfo.getnCurRound(), chairBean );
		}
		boolean bPorkShown = ( chairBean.getEnPorkStatus() == ZJH_PORK_STATUS_E.ZJH_PORK_STATUS_SHOW.ordinal() );
		uiPostJettonAnim( chairID, stTableinfo.getnCurJetton(), bPorkShown);
	}
	
	private void uiPlayerAdd( short chairID, long jiazhuNum, ChairBean chairBean ) {
		// Local raise version: the raised amount is passed in, and round 0 is given to the effect.
		boolean bNeedDouble = false;
		int chairIndex = ZJHLogic.getInstance().getChairIndex( chairID );
		if (chairIndex < 5) {
			if (chairIndex < 5) {
				mZJHChairSceneArray[chairIndex].effectJiaZhu( 0 , chairBean );
			}
			if ( chairBean.getEnPorkStatus() == ZJH_PORK_STATUS_E.ZJH_PORK_STATUS_SHOW.ordinal() ) {
				bNeedDouble = true;
			}
			uiPostJettonAnim( chairID, ( int)jiazhuNum, bNeedDouble);
		}
	}
	
	private void uiPlayerAdd( short chairID, ZJH_TABLE_PLAYINFO_S stTableinfo, ChairBean chairBean ) {
		// Network raise version: round and stake come from the table play info in the reply.
		int chairIndex = ZJHLogic.getInstance().getChairIndex( chairID );
		if (chairIndex < 5) {
			if (chairIndex < 5) {
				mZJHChairSceneArray[chairIndex].effectJiaZhu( stTableinfo.getnCurRound() , chairBean );
			}
			boolean bPorkShown = ( chairBean.getEnPorkStatus() == ZJH_PORK_STATUS_E.ZJH_PORK_STATUS_SHOW.ordinal() );
			uiPostJettonAnim( chairID, stTableinfo.getnCurJetton(), bPorkShown);
		}
	}
	
	private void uiPlayerLost( short chairID ) {
		// Plays the lost effect on the loser's seat if it has a screen slot.
		int chairIndex = ZJHLogic.getInstance().getChairIndex( chairID );
		if (chairIndex < 5) {
			mZJHChairSceneArray[chairIndex].effectLost();
		}
	}
	
	private void uiShowCompareBtn()  {
		// Shows compare targets on every playing chair except the local player's own.
		for (short chairID = 0; chairID < 5; chairID++) {
			if (chairID == ZJHLogic.getInstance().getmMyChairID()) continue;
			if (ZJHLogic.getInstance().getChairStatus( chairID ) == ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_PLAY) {
				int chairIndex = ZJHLogic.getInstance().getChairIndex( chairID );
				if ( chairIndex < 5 ) {
					mZJHChairSceneArray[chairIndex].effectShowCompareBtn(true);
				}
			}
		}
	}
	
	private void uiHideCompareBtn()  {
		// Hides compare targets on every occupied chair, whatever its status, so none stay up
		// after a compare.
		for (short chairID = 0; chairID < 5; chairID++) {
			if (ZJHLogic.getInstance().getChairStatus( chairID ) != ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_NULL) {
				int chairIndex = ZJHLogic.getInstance().getChairIndex( chairID );
				if ( chairIndex < 5 ) {
					mZJHChairSceneArray[chairIndex].effectShowCompareBtn(false);
				}
			}
		}
	}
	
	private void uiStopCompareAnim( short lostChairID ) {
		// Stops the comparison effect at the loser's screen slot.
		int chairIndex = ZJHLogic.getInstance().getChairIndex( lostChairID );
		if (chairIndex < 5) {
			mAnimCompare.stopComparePorkAnim(chairIndex);
		}
	}
	
	/**
	 * Chat strings of at least three characters that start with ":/" play an expression, and those
	 * that start with ":>" play a phrase. The index is read from the third character on, so ":/12"
	 * gives 12. A marker with an index outside 0-26 or 0-23 shows nothing at all, not even plain
	 * text.
	 */
	private void uiShowChat( String chatStr, short chairID, QP_GENDER_TYPE_E gender ) {
		int chairIndex = ZJHLogic.getInstance().getChairIndex( chairID );
		if (chairIndex < 5) {
			// Strings shorter than three characters skip the marker checks and show as a chat
			// bubble.
			if (chatStr.length() >= 3) {
				
				if ( chatStr.startsWith(":/") ) {
					//display bq
					int biaoqinIndex = Integer.parseInt( chatStr.substring(2) );
					if (biaoqinIndex >= 0 && biaoqinIndex < df.MAX_BIAOQING_NUM) {
						mBiaoQinAnim.startBQAnim( mZJHChairSceneArray[chairIndex].getChatPosX(), mZJHChairSceneArray[chairIndex].getChatPosY(), biaoqinIndex);
						// The sound is picked by the sender's gender: male uses the B table, any
						// other gender the G table.
						if (gender == QP_GENDER_TYPE_E.GENDER_MALE) {
							QPSoundManager.getSound().playSound( QPSoundManager.GIF_B[biaoqinIndex] );
						} else {
							QPSoundManager.getSound().playSound( QPSoundManager.GIF_G[biaoqinIndex] );
						}
						
					}
					return;
				} else if ( chatStr.startsWith(":>") ) {
					int cyyIndex = Integer.parseInt( chatStr.substring(2) );
					if (cyyIndex >= 0 && cyyIndex < df.MAX_CYY_NUM) {
						if (gender == QP_GENDER_TYPE_E.GENDER_MALE) {
							QPSoundManager.getSound().playSound( QPSoundManager.CYY_B[cyyIndex] );
						} else {
							QPSoundManager.getSound().playSound( QPSoundManager.CYY_G[cyyIndex] );
						}

						mBiaoQinAnim.startCYYAnim( mZJHChairSceneArray[chairIndex].getChatPosX(), mZJHChairSceneArray[chairIndex].getChatPosY(), cyyIndex);
					}
					return; 
				}
			}
			mZJHChairSceneArray[chairIndex].effectChat( chatStr );
		}
	}
	
	private void uiShowCompareAnim( short compareChairID, short BeCompareChairID ) {
		
		int chairIndex = ZJHLogic.getInstance().getChairIndex( compareChairID );
		int compareChairIndex = ZJHLogic.getInstance().getChairIndex( BeCompareChairID ) ;
		if (chairIndex < 5 && compareChairIndex < 5 ) {
			detachChild(mAnimCompare);
			attachChild( mAnimCompare );
			mAnimCompare.startComparePorkAnim( chairIndex, compareChairIndex, ZJHLogic.getInstance().getChairInfo(compareChairID).getFaceID(),
														ZJHLogic.getInstance().getChairInfo(BeCompareChairID).getFaceID(),
														ZJHLogic.getInstance().getChairInfo(compareChairID).getNickName(),
														ZJHLogic.getInstance().getChairInfo(BeCompareChairID).getNickName());
			mZJHChairSceneArray[ chairIndex ].effectCompare();
		}
	}
	
	private void uiQYAnimEx( short qyChairID ) {
		// Re-attaching the all-in effect puts it last so it draws on top; the seat also plays its
		// own all-in effect.
		int chairIndex = ZJHLogic.getInstance().getChairIndex(qyChairID);
		if (chairIndex < 5) {
			detachChild(mQYAnim);
			attachChild( mQYAnim );
			mQYAnim.startQYAnimEx(chairIndex);
			mZJHChairSceneArray[ chairIndex ].effectQY();
		}
	}
	
	private void uiQYAnimGZEx( short qyChairID ) {
		// Same steps as uiQYAnimEx but with the follow-all-in effect.
		int chairIndex = ZJHLogic.getInstance().getChairIndex(qyChairID);
		if (chairIndex < 5) {
			detachChild(mQYAnim);
			attachChild( mQYAnim );
			mQYAnim.startQYGengZhu(chairIndex);
			mZJHChairSceneArray[ chairIndex ].effectQY();
		}
	}
	

	private void uiGiftFly(QP_CM_OPR_FRIEND_S stOprInfo) {
		// Both sender and receiver need a screen slot. Only the first nonzero gift kind flies,
		// tested in order egg, flower, truck, villa, yacht, each with its own code from 256 to
		// 260.
		int sendChairIndex = ZJHLogic.getInstance().getChairIndex( stOprInfo.getStTransmit().getSzSenderUID() );
		int recvChairIndex = ZJHLogic.getInstance().getChairIndex( stOprInfo.getStTransmit().getSzRecverUID() );
		if (sendChairIndex < 5 && recvChairIndex < 5) {
			
			float fromX= getChairX( sendChairIndex);
			float fromY = getChairY( sendChairIndex);
			float toX = getChairX(recvChairIndex);
			float toY = getChairY(recvChairIndex);
			if (stOprInfo.getStGiftInfo().getDwEggNum() != 0) {
				mGiftFly.giftFly((short)sendChairIndex, (short)recvChairIndex, 256L, fromX, fromY, toX, toY);
			} else if (stOprInfo.getStGiftInfo().getDwFlowerNum() != 0) {
				mGiftFly.giftFly((short)sendChairIndex, (short)recvChairIndex, 257L, fromX, fromY, toX, toY);
			} else if (stOprInfo.getStGiftInfo().getDwCarNum() != 0) {
				mGiftFly.giftFly((short)sendChairIndex, (short)recvChairIndex, 258L, fromX, fromY, toX, toY);
			} else if (stOprInfo.getStGiftInfo().getDwHouseNum() != 0) {
				mGiftFly.giftFly((short)sendChairIndex, (short)recvChairIndex, 259L, fromX, fromY, toX, toY);
			} else if (stOprInfo.getStGiftInfo().getDwShipNum() != 0) {
				mGiftFly.giftFly((short)sendChairIndex, (short)recvChairIndex, 260L, fromX, fromY, toX, toY);
			}  
		}
	}
	
	
	
	private void onBtnReady()  {
		// Readying needs at least the base stake in gold: base 100 and gold 80 shows a toast and
		// leaves the room. Ready and change-table hide only after the request is sent.
		short chairID = ZJHLogic.getInstance().getmMyChairID();
		ChairBean chairBean = ZJHLogic.getInstance().getMyChairInfo();
		long needLockGold = ZJHLogic.getInstance().getmTableScene().getGuoDi();
		if (chairBean.getGold() < needLockGold) {
			QPUtil.ToastShow("金币不足", 500);
			finish();
		} else {
			boolean isSenSuccess = NetUtil.getInstance().sendReadyRequest(chairID);
			if (isSenSuccess) {
				mBtnZB.setVisible(false);
				mBtnHZ.setVisible(false);
				uiPlayerReady(chairID);
			}
		} 
	}
	
	private void onBtnGZ() {
		// On the local player's turn this follows at once; otherwise it only toggles the
		// always-follow marker, which reqAllWaysFollow reads when the turn arrives.
		if ( ZJHLogic.getInstance().getmMyChairID() == ZJHLogic.getInstance().getmTableScene().getNextChairID() ) {
			//轮到自己时直接跟注，否则切换"一直跟注"
			onBtnFollow();
		} else {
			if (mSpYZGZ.isVisible() ) {
				mSpYZGZ.setVisible(false);
			} else {
				mSpYZGZ.setVisible(true);
			}
		}
	}
	
	private void onBtnAdd(long currJetton)  {
		// The gold to lock comes from ZJHLogic for this chair and amount; with too little gold
		// nothing is sent.
		short chairID = ZJHLogic.getInstance().getmMyChairID();
		ChairBean chairBean = ZJHLogic.getInstance().getMyChairInfo();
		long needLockGold = ZJHLogic.getInstance().getNeedLockGold( chairID,  currJetton );
		if (chairBean.getGold() < needLockGold) {
			QPUtil.ToastShow("金币不足", 500);
		} else {
			boolean isSendSuccess = NetUtil.getInstance().sendZJHAddRequest(chairID, currJetton);
			if (isSendSuccess) {
				//update local info
				updateLocalInfo( chairBean, needLockGold );
				uiPlayerAdd( chairBean.getwChairID(), currJetton, chairBean );
			}
		} 
	}
	

	private void onBtnFollow()  {
		// Follows at the table's current stake; the lock amount comes from ZJHLogic, and the
		// effect uses the table's current play info.
		short chairID = ZJHLogic.getInstance().getmMyChairID();
		ChairBean chairBean = ZJHLogic.getInstance().getMyChairInfo();
		long currJetton = ZJHLogic.getInstance().getmTableScene().getCurJetton();
		long needLockGold = ZJHLogic.getInstance().getNeedLockGold( chairID,  currJetton );
		if (chairBean.getGold() < needLockGold) {
			QPUtil.ToastShow("金币不足", 500);
		} else {
			boolean isSendSuccess = NetUtil.getInstance().sendZJHFollowRequest(chairID);
			if (isSendSuccess) {
				//update local info
				updateLocalInfo( chairBean, needLockGold);
				uiPlayerFollow( chairBean.getwChairID(), 
								ZJHLogic.getInstance().getmTableScene().getBean().getStTablePlayInfo(),
								chairBean );
			}
		} 
	}

	private void onBtnGiveUp()  {
		// Folding locks no gold; the turn moves and the clock restarts locally only when it was
		// the local player's turn, and the fold effect plays in either case.
		short chairID = ZJHLogic.getInstance().getmMyChairID();
		ChairBean chairBean = ZJHLogic.getInstance().getMyChairInfo();
		
	
		long needLockGold = 0;
		
		boolean isSendSuccess = NetUtil.getInstance().sendGiveUpRequest(chairID);
		if (isSendSuccess) {
			if (chairID ==  ZJHLogic.getInstance().getmTableScene().getNextChairID()) {
				//update local info
				updateLocalInfo( chairBean, needLockGold);
			} 
			uiPlayerGiveUp( chairID );
		}
	}

	private void onBtnLookPork()  {
		// Only sends the request; the button and card changes happen when parseNetMsgLookPork gets
		// the reply.
		short chairID = ZJHLogic.getInstance().getmMyChairID();
		
		boolean isSendSuccess = NetUtil.getInstance().sendLookPorkRequest(chairID);
		if (isSendSuccess) {
			
		}
	}
	
	private void onBtnCompare( short BeCompareChairID )  {
		// Comparing costs the current stake through ZJHLogic's lock rule; after a successful send
		// the chips move, the comparison effect starts, and all compare targets are hidden.
		short chairID = ZJHLogic.getInstance().getmMyChairID();
		ChairBean chairBean = ZJHLogic.getInstance().getMyChairInfo();
		long currJetton = ZJHLogic.getInstance().getmTableScene().getCurJetton();
		long needLockGold = ZJHLogic.getInstance().getNeedLockGold( chairID,  currJetton );
		if (chairBean.getGold() < needLockGold) {
			QPUtil.ToastShow("金币不足", 500);
		} else {
			boolean isSendSuccess = NetUtil.getInstance().sendZJHCompareRequest(chairID, BeCompareChairID);
			if (isSendSuccess) {
				updateLocalInfo( chairBean, needLockGold );
				uiPostJettonAnim(chairID , (int)currJetton , chairBean.getEnPorkStatus() == ZJH_PORK_STATUS_E.ZJH_PORK_STATUS_SHOW.ordinal());
				uiShowCompareAnim(chairID, BeCompareChairID);
				uiHideCompareBtn();
			}
		}
	}
	
	private void onBtnQy() {
		// The all-in amount comes from ZJHLogic.getQYGold; after a successful send mIsQY and
		// mIsPushQYButton are set so the next redraw keeps raise, follow, compare and all-in
		// locked.
		short chairID = ZJHLogic.getInstance().getmMyChairID();
		ChairBean chairBean = ZJHLogic.getInstance().getMyChairInfo();
		long needLockGold = ZJHLogic.getInstance().getQYGold();
		if (chairBean.getGold() < needLockGold) {
			QPUtil.ToastShow("金币不足", 500);
		} else {
			boolean isSendSuccess = NetUtil.getInstance().sendZJHQYRequest(chairID);
			if (isSendSuccess) {
				updateLocalInfo( chairBean, needLockGold );
				uiQYAnimEx( chairID );
				mIsQY = true;
				mBtnQY.setEnabled(false);
				mBtnQY.setCurrentTileIndex(1);
				mIsPushQYButton = true;
			}
		}
	}
	
	private void onBtnFollowQy() {
		// Locks mQYJetton, the amount recorded when the other player went all-in, then plays the
		// follow effect and locks the button.
		short chairID = ZJHLogic.getInstance().getmMyChairID();
		ChairBean chairBean = ZJHLogic.getInstance().getMyChairInfo();
		long needLockGold = mQYJetton;
		boolean isSendSuccess = NetUtil.getInstance().sendZJHFollowQyRequest(chairID);
		if (isSendSuccess) {
			updateLocalInfo( chairBean, needLockGold );
			uiQYAnimGZEx( chairID );
			mBtnQY.setEnabled(false);
			mBtnQY.setCurrentTileIndex(1);
			mIsPushQYButton = true;
		}
	}
	
	protected ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			
			if ( pButtonSprite.equals( mBtnReturn  ) ) {
				// The return button builds a fresh exit dialog each press, unlike Back, which
				// reuses mExitRoomDialog.
				ExitRoomDialog exitRoomDialog = new ExitRoomDialog(ZJHScene.this);
				exitRoomDialog.show();
				
			} else if ( pButtonSprite.equals( mBtnHZ  ) )  {
				//换桌
				if ( NetUtil.getInstance().changeTableRequest() ) {
					showProcessDialog();
				}
				
			} else if ( pButtonSprite.equals( mBtnLB  ) ) {
				//喇叭
				mbroadcastDialog.udpateUserInfo(ZJHLogic.getInstance().getMyChairInfo());
				mbroadcastDialog.show();
			} else if ( pButtonSprite.equals(mBtnLT ) ){
				//聊天
				mChatDialog.show();
			} else if ( pButtonSprite.equals( mBtnZB  ) ) {
				//准备
				onBtnReady();
			} else if ( pButtonSprite.equals( mBtnJZ  ) ) {
				//加注
				if (mChipBar == null) {
					mChipBar = new ChipBar( ZJHScene.this,  ZJHLogic.getInstance().getmTableScene().getBean().getStTableBaseInfo().getnJettonList()  );
					mChipBar.setPosition(20, mBtnFQ.getTopY() - 50);
				}
				mChipBar.show();
			} else if ( pButtonSprite.equals( mBtnKP  ) ) {
				//看牌
				onBtnLookPork();
			} else if ( pButtonSprite.equals( mBtnFQ  ) ) {
				//弃牌
				onBtnGiveUp();
			} else if ( pButtonSprite.equals( mBtnHB  ) ) {
				//红包
				QP_CM_CRAB_REDBAG_S ri_cm_crab_redbag_request_s = new QP_CM_CRAB_REDBAG_S();
				// The grab request carries the session and the index of the packet stored by
				// onShowRedbagCome.
				ri_cm_crab_redbag_request_s.setStSession( DataManage.getInstance().getSession() );
				ri_cm_crab_redbag_request_s.setDwRedbagIndex(DataManage.getInstance().getRedbag().getDwRedbagIndex());
				grabRedbagTask(ri_cm_crab_redbag_request_s);
			} else if ( pButtonSprite.equals( mBtnGZ ) ) {
				//跟注
				onBtnGZ();
			} else if ( pButtonSprite.equals( mBtnQY ) ) {
				// The same button acts as follow-all-in once anyone has gone all-in.
				if ( mIsQY ) {
					onBtnFollowQy();
				} else {
					//全压
					onBtnQy();
				}
			} else if ( pButtonSprite.equals( mBtnBP ) ) {
				// With two players the only opponent is compared at once; with more, targets are
				// shown on the seats and the chosen chair returns through sendMessage code 10025.
				if ( ZJHLogic.getInstance().getPlayerNum() == 2 ) {
					short otherPlayerChairID = ZJHLogic.getInstance().getOtherPlayerChairID();
					if (otherPlayerChairID != df.ZJH_INVALID_CHAIR) { //5 表示无效座位
						onBtnCompare( otherPlayerChairID );
					}
				} else {
					uiShowCompareBtn();
				}
			}
		}
		
	};
	
	/**
	 * TimerHandler
	 */
	private TimerHandler mBroadcastTimerHandler = new TimerHandler(10, false, new ITimerCallback() {
		
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			unregisterUpdateHandler(mBroadcastTimerHandler);
			
			mBgMsg.setVisible(false);
			mTxMsg.setVisible(false);
		}
	});
	

	/**
	 * One-shot timer that hides the red-packet button once its delay of 10 passes.
	 */
	protected TimerHandler mGrabRedbagTimeHandler = new TimerHandler( 10 , false , new ITimerCallback() {
		
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			mBtnHB.setVisible(false);
		}
	});
	
	//抢红包
	private void grabRedbagTask( final QP_CM_CRAB_REDBAG_S ri_cm_crab_redbag_request_s ) {
		if (mIsInGrabRedbag) return;
		
		if ( mShopTask != null ) {
			dismissProcessDialog();
			mShopTask.cancel(true);
		}
		mIsInGrabRedbag = true;
		mShopTask =new AsyncTask() {
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				showProcessDialog();
			}

			@Override
			protected Object doInBackground(Object... params) {
				return NetUtil.grabRedbag(NetDf.LOGIN_SERVER_IP, 9200, ri_cm_crab_redbag_request_s );
			}
			@Override
			protected void onPostExecute(Object result) {
				dismissProcessDialog();
				QP_CM_CARB_REDBAG_RES_S cmd_mb_optRes = (QP_CM_CARB_REDBAG_RES_S)result;
				// A null reply means no packet was received and shows the empty-packet text; a
				// zero result adds the packet's gold and plays a gold rain, and any other result
				// shows its error text.
				if ( cmd_mb_optRes == null ) {
					QPUtil.ToastShow( QPUtil.getResSting(R.string.tips_redbag_is_empty), 500);
				} else {
					if (cmd_mb_optRes.getmRes() == 0) {
						ChairBean chairBean = ZJHLogic.getInstance().getMyChairInfo();
						chairBean.setGoldNum( chairBean.getGold() + cmd_mb_optRes.getmRewardAttr().getDwGold() );
						String tips = DataManage.getInstance().getLog().addCrabRedbagLog( cmd_mb_optRes );
						QPUtil.ToastShow(tips, 500);
						//start gold rain
						mAnimGoldRain.startAnimEx();
						updateUser(chairBean, true);
					} else {
						QPUtil.ToastShow(ErrCode.getErrDesc(cmd_mb_optRes.getmRes()), 500);
					}
				}
				// Cleared in every branch, so a failed grab does not block the next one.
				mIsInGrabRedbag = false;
				super.onPostExecute(result);
			}
		}.execute();
		
	}
	
	/**
	 * One-shot timer started at game over: when its delay of 4 passes it closes the result dialog
	 * and posts ready, the same path as pressing ready in that dialog.
	 */
	private TimerHandler mGameEndHandler = new TimerHandler(4, false, new ITimerCallback() {
		
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			mGameEndDialog.dismiss();
			sendMessage(10017, null);
		}
	});
	/**
	 * 判断是否可以踢出
	 */
	private boolean isCanKick(String beKickUID) {
		// A kick is refused for a playing chair, for a chair whose VIP type ranks above the local
		// player's, and for one whose growth value is equal or higher; each refusal shows its own
		// toast and returns false.
		boolean canKick = false;
		ChairBean	beKickChairBean = ZJHLogic.getInstance().getChairInfo( beKickUID );
		ChairBean   myChairBean = ZJHLogic.getInstance().getMyChairInfo();
		if (beKickChairBean != null) {
			if (beKickChairBean.getEnChairStatus() == ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_PLAY.ordinal()) {
				QPUtil.ToastShow( "玩家正在玩，不能被踢" , 500);
			} else if (beKickChairBean.getVip().ordinal() > myChairBean.getVip().ordinal()) {
				QPUtil.ToastShow( "不能踢出VIP类型比自己高的玩家" , 500);
			} else if (beKickChairBean.getGrown() >= myChairBean.getGrown()) {
				QPUtil.ToastShow( "不能踢出VIP等级比自己高的玩家" , 500);
			} else {
				canKick = true;
			}
		}
		return canKick;
	}
	
	private void updateLocalInfo( ChairBean chairBean, long needLockGold ) {
		// Moves the turn locally to the next chair after this one and adds the locked gold to the
		// table total and this chair's stake. Example: gold 1000, lock 50, stake 200 gives gold
		// 950, stake 250, and the clock moves to the next chair.
		short  nextPlayer = ZJHLogic.getInstance().createNextPlayerChairID(chairBean.getwChairID());
		ZJHLogic.getInstance().getmTableScene().setCurrentPlayer( nextPlayer );
		ZJHLogic.getInstance().getmTableScene().adddJettonSum( needLockGold );
		chairBean.setDwJettonSum( chairBean.getDwJettonSum() + needLockGold  );
		chairBean.setGoldNum( chairBean.getGold() - needLockGold );
		uiStartPlayerClock( nextPlayer );
		updateTableScene(ZJHLogic.getInstance().getmTableScene());
	}
	
	private boolean isICanPlay() {
		// True only when the local chair exists, holds the turn, is still playing, and at least
		// two players remain.
		ChairBean chairBean = ZJHLogic.getInstance().getMyChairInfo();
		if ( chairBean != null 
				&& chairBean.getwChairID() ==  ZJHLogic.getInstance().getmTableScene().getNextChairID() 
				&& chairBean.getEnChairStatus() == ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_PLAY.ordinal()
				&& ZJHLogic.getInstance().getPlayerNum() >= 2 ) {
			return true;
		} 
		return false;
	}
	
	private void reqAllWaysFollow() {
		// Follows only when the always-follow marker is showing; the caller checks the turn first.
		if (mSpYZGZ.isVisible()) {
			//跟注
			onBtnFollow();
		}
	}
	
	private void gameReset() {
		// Clears this scene's hand flags and effects, stops the clock and chips, resets ZJHLogic's
		// hand, resets every seat, then redraws the buttons from the cleared state.
		mIsLookPork = false;
		mIsPushQYButton = false;
		mIsQY = false;
		mQYJetton = 0;
		uiHideCompareBtn();
		mQYAnim.stopQYAnim();
		mAnimCompare.resetView();
		
		uiStopAllPlayerClock();
		mChipHandle.resetChipHandle();
		mSpYZGZ.setVisible(false);
		ZJHLogic.getInstance().gameReset();
		for (int i = 0; i < 5; i ++ ) {
			mZJHChairSceneArray[i].effectGameReset();
		}
		updateTableScene(ZJHLogic.getInstance().getmTableScene());
	}
	
	
	public float getChairX( int chairIndex ) {
		// Gives the gift-fly x for a screen slot: 20 for the left seats, the centre seat's left
		// plus 20, and for the right seats their left edge plus the chip panel width plus 5; any
		// other slot gives 0.
		float x = 20;
		if ( chairIndex == 0 || chairIndex == 1) {
			x = 20;
		} else if (chairIndex == 2) {
			float posx = getCentreX() - ( RegionRes.getRegionSize("room_player_bg1")[0] + RegionRes.getRegionSize("room_chip_bg")[0] )/2 + 40 ;
			x = x + posx;
		} else if (chairIndex == 3) {
			float posx = getRightX() - RegionRes.getRegionSize("room_player_bg")[0] - RegionRes.getRegionSize("room_chip_bg")[0] + 5;
			x = posx + RegionRes.getRegionSize("room_chip_bg")[0] + 5  ;
		} else if (chairIndex == 4) {
			float posx = getRightX() - RegionRes.getRegionSize("room_player_bg")[0] - RegionRes.getRegionSize("room_chip_bg")[0] + 5;
			x =  posx + RegionRes.getRegionSize("room_chip_bg")[0]   + 5;
		} else {
			x = 0;
		}
		return x;
	}

	float getChairY(int chairIndex) {
		// Gives the gift-fly y for a screen slot, using the same rules as initPlayer with the
		// centre seat 20 lower; the right seats reuse the tops of seats 1 and 0, and any other
		// slot gives 0.
		float y;
		if (chairIndex == 0) {
			y = mBtnReturn.getBottomY() + 15;
		} else if (chairIndex == 1) {
			float height = RegionRes.getRegionSize("room_player_bg")[1] + 20;
			y = mBtnReturn.getBottomY() + height;
		} else if (chairIndex == 2) {
			float height = RegionRes.getRegionSize("room_player_bg1")[1] + RegionRes.getRegionSize("room_card_bg")[1];
			float posy = mBtnQY.getTopY() - height;
			y = posy + 20;
		} else if (chairIndex == 3) {
			y = mZJHChairSceneArray[1].getTopY();
		} else if (chairIndex == 4) {
			y = mZJHChairSceneArray[0].getTopY();
		} else {
			y =  0;
		} 
		return y;
	}
}
