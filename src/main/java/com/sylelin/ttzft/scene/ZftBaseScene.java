/*
 * Base scene that receives server push messages and connection events and hands each one on to the
 * on... callbacks that the scenes implement. Every parse method casts the event's default object
 * to the struct for its id and passes it on unchanged; only the broadcast path can drop a message.
 * The receivers are registered in two groups: registerBaseScene and unRegisterBaseScene cover the
 * push ids, and registerNetConnect and unRegisterNetConnect cover the disconnect id plus one
 * reconnect id chosen by a flag. Each register call needs a matching unregister call with the same
 * flag.
 */
package com.sylelin.ttzft.scene;

import com.orange.event.EventSource;
import com.sylelin.qp.bean.CMD_MB_ServerInfo;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.qp.event.QPEventDispatcher;
import com.sylelin.ttzft.bean.BroadcastBean;
import com.sylelin.ttzft.bean.IBroadcast;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.net.NetEventReceiver;
import com.sylelin.ttzft.struct.QP_CM_KICK_PLAYER_S;
import com.sylelin.ttzft.struct.QP_CM_MSG_INFO_S;
import com.sylelin.ttzft.struct.QP_CM_OPR_FRIEND_S;
import com.sylelin.ttzft.struct.QP_CM_REDBAG_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_RES_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_SHOP_RES_S;
import com.sylelin.ttzft.struct.QP_CM_UPDATE_PLAYER_INFO_S;

public abstract class ZftBaseScene extends QPScene implements IUpdateScene,
		IUpdateUser {
	/**
	 * Push receivers; all nine are added by registerBaseScene and removed by unRegisterBaseScene.
	 */
	private NetEventReceiver mPushAddFriendReceiver = new NetEventReceiver(
			(short) 8210, this);
	private NetEventReceiver mPushSendGiftReceiver = new NetEventReceiver(
			(short) 8211, this);
	private NetEventReceiver mPushSendBroadcastReceiver = new NetEventReceiver(
			(short) 8262, this);
	private NetEventReceiver mPushSendGongGaoReceiver = new NetEventReceiver(
			(short) 8244, this);
	private NetEventReceiver mPushRedbagCommingReceiver = new NetEventReceiver(
			(short) 8245, this);
	private NetEventReceiver mPushBuyDiamondReceiver = new NetEventReceiver(
			(short) 8224, this);
	private NetEventReceiver mPushFleshPlayerReceiver = new NetEventReceiver(
			(short) 8200, this);
	// 顶号
	private NetEventReceiver mPushKickOutAppReceiver = new NetEventReceiver(
			(short) 8263, this);
	// 断线信息
	private NetEventReceiver mNetOprReceiver = new NetEventReceiver(
			(short) 4096, this);
	// 重连返回(大厅)
	private NetEventReceiver mReconnectPlazaResReceiver = new NetEventReceiver(
			(short) 8710, this);
	// 重练返回(房间)
	private NetEventReceiver mReconnectRoomResReceiver = new NetEventReceiver(
			(short) 9987, this);
	// 发送聊天信息
	private NetEventReceiver mSendBroadcastResReciever = new NetEventReceiver(
			(short) 9734, this);

	@Override
	public void sendMessage(int msgWhat, Object obj) {

	}

	/**
	 * Each id maps to one parser; unknown ids are ignored, and the override drops the parent's
	 * sendNetMessage.
	 */
	@Override
	public void sendNetMessage(int msgWhat, EventSource obj) {

		if (msgWhat == 8210) {
			parseNetMsgPushAddFriend(obj);
		} else if (msgWhat == 8211) {
			parseNetMsgPushGiftCome(obj);
		} else if (msgWhat == 8262) {
			parseNetMsgPushBroadcast(obj);
		} else if (msgWhat == 8244) {
			parseNetMsgPushGongGao(obj);
		} else if (msgWhat == 4096) {
			parseNetMsgOpr(obj);
		} else if (msgWhat == 8245) {
			parseNetMsgRedbagCome(obj);
		} else if (msgWhat == 8263) {
			parseNetMsgKickOutApp(obj);
		} else if (msgWhat == 8200) {
			parseNetMsgPushFleshPlayer(obj);
		} else if (msgWhat == 8224) {
			parseNetMsgPushBuyDimaond(obj);
		} else if (msgWhat == 9734) {
			parseNetMsgSendBroadcastResReceiver(obj);
		} else if (msgWhat == 8710) {
			// The hall reply 8710 and the room reply 9987 share one parser, so both reach
			// onNetReconnectRes in the same way.
			parseNetMsgPlazaReconnectRes(obj);
		} else if (msgWhat == 9987) {
			parseNetMsgPlazaReconnectRes(obj);
		}

	}

	/**
	 * The disconnect receiver is always added; the flag picks the hall (true) or room (false)
	 * reconnect receiver.
	 */
	public void registerNetConnect(boolean bReconnectPlaza) {
		QPEventDispatcher.registerReceiver(mNetOprReceiver);
		if (bReconnectPlaza) {
			QPEventDispatcher.registerReceiver(mReconnectPlazaResReceiver);
		} else {
			QPEventDispatcher.registerReceiver(mReconnectRoomResReceiver);
		}
	}

	/**
	 * Pass the same flag used in registerNetConnect, or the other reconnect receiver stays
	 * registered.
	 */
	public void unRegisterNetConnect(boolean bReconnectPlaza) {
		QPEventDispatcher.unregisterReceiver(mNetOprReceiver);
		if (bReconnectPlaza) {
			QPEventDispatcher.unregisterReceiver(mReconnectPlazaResReceiver);
		} else {
			QPEventDispatcher.unregisterReceiver(mReconnectRoomResReceiver);
		}
	}

	protected void registerBaseScene() {
		QPEventDispatcher.registerReceiver(mPushAddFriendReceiver);
		QPEventDispatcher.registerReceiver(mPushRedbagCommingReceiver);
		QPEventDispatcher.registerReceiver(mPushSendBroadcastReceiver);
		QPEventDispatcher.registerReceiver(mPushSendGiftReceiver);
		QPEventDispatcher.registerReceiver(mPushKickOutAppReceiver);
		QPEventDispatcher.registerReceiver(mPushSendGongGaoReceiver);
		QPEventDispatcher.registerReceiver(mPushBuyDiamondReceiver);
		QPEventDispatcher.registerReceiver(mPushFleshPlayerReceiver);
		QPEventDispatcher.registerReceiver(mSendBroadcastResReciever);
	}

	protected void unRegisterBaseScene() {

		QPEventDispatcher.unregisterReceiver(mPushAddFriendReceiver);
		QPEventDispatcher.unregisterReceiver(mPushRedbagCommingReceiver);
		QPEventDispatcher.unregisterReceiver(mPushSendBroadcastReceiver);
		QPEventDispatcher.unregisterReceiver(mPushSendGiftReceiver);
		QPEventDispatcher.unregisterReceiver(mPushKickOutAppReceiver);
		QPEventDispatcher.unregisterReceiver(mPushSendGongGaoReceiver);
		QPEventDispatcher.unregisterReceiver(mPushBuyDiamondReceiver);
		QPEventDispatcher.unregisterReceiver(mPushFleshPlayerReceiver);
		QPEventDispatcher.unregisterReceiver(mSendBroadcastResReciever);
	}

	// 有人加好友
	private void parseNetMsgPushAddFriend(EventSource obj) {
		// The add-friend push and the gift push both carry QP_CM_OPR_FRIEND_S and differ only in
		// which callback gets it.
		QP_CM_OPR_FRIEND_S stFriendOpr = (QP_CM_OPR_FRIEND_S) obj
				.getDefaultObject();
		onShowAddFriend(stFriendOpr);
	}

	// 礼物到来
	private void parseNetMsgPushGiftCome(EventSource obj) {
		QP_CM_OPR_FRIEND_S stFriendGift = (QP_CM_OPR_FRIEND_S) obj
				.getDefaultObject();
		onShowGiftCome(stFriendGift);
	}

	// 有人发广播
	private void parseNetMsgPushBroadcast(EventSource obj) {
		// Player broadcasts are dropped while DataManage.mShowBroadcast is false; notices below
		// skip this check.
		if (!DataManage.getInstance().mShowBroadcast)
			return;
		QP_CM_MSG_INFO_S stMsg = (QP_CM_MSG_INFO_S) obj.getDefaultObject();
		IBroadcast broadcast = new BroadcastBean(stMsg, false);
		onShowBroadcast(broadcast);
	}

	// 有人发公告
	private void parseNetMsgPushGongGao(EventSource obj) {
		QP_CM_MSG_INFO_S stMsg = (QP_CM_MSG_INFO_S) obj.getDefaultObject();
		// The same message struct as a broadcast, but BroadcastBean gets true here and false in
		// the broadcast path.
		IBroadcast broadcast = new BroadcastBean(stMsg, true);
		onShowBroadcast(broadcast);
	}

	// 红包到来
	private void parseNetMsgRedbagCome(EventSource obj) {
		QP_CM_REDBAG_ATTR_S stRedbag = (QP_CM_REDBAG_ATTR_S) obj
				.getDefaultObject();
		onShowRedbagCome(stRedbag);
	}

	// 顶号
	private void parseNetMsgKickOutApp(EventSource obj) {
		QP_CM_KICK_PLAYER_S stKick = (QP_CM_KICK_PLAYER_S) obj
				.getDefaultObject();
		onNetKickOutApp(stKick);
	}

	// 断网
	private void parseNetMsgOpr(EventSource obj) {
		// The disconnect event carries CMD_MB_ServerInfo, not a result struct.
		CMD_MB_ServerInfo cmd_mb_serverInfo = (CMD_MB_ServerInfo) obj
				.getDefaultObject();
		onNetOprMsg(cmd_mb_serverInfo);
	}

	// 钻石
	private void parseNetMsgPushBuyDimaond(EventSource obj) {
		QP_CM_SHOP_RES_S stRes = (QP_CM_SHOP_RES_S) obj.getDefaultObject();
		onShowBuyDimaond(stRes);
	}

	// 刷新Player
	private void parseNetMsgPushFleshPlayer(EventSource obj) {
		QP_CM_UPDATE_PLAYER_INFO_S stUpdateInfo = (QP_CM_UPDATE_PLAYER_INFO_S) obj
				.getDefaultObject();
		onShowFleshUser(stUpdateInfo);
	}

	// 发送聊天信息应答
	private void parseNetMsgSendBroadcastResReceiver(EventSource obj) {
		QP_CM_RES_ATTR_S stRes = (QP_CM_RES_ATTR_S) obj.getDefaultObject();
		onSendBroadcastRes(stRes);
	}
	
	private void parseNetMsgPlazaReconnectRes(EventSource obj) {
		// Used for both reconnect ids; the callback cannot tell a hall reply from a room reply.
		QP_CM_RES_ATTR_S stRes = (QP_CM_RES_ATTR_S) obj.getDefaultObject();
		onNetReconnectRes(stRes);
	}
}
