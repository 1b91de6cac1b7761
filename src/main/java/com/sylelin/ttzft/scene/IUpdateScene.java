/*
 * Defines callbacks for a scene that reacts to server events and UI actions: currency refreshes,
 * friend and gift actions, broadcasts, diamond-shop and red-packet popups, reconnect and
 * broadcast-send results, operation notices, kick-outs, opening a user's detail view and
 * finishing. Each event method receives the decoded struct for that event. The interface holds no
 * state and imposes no call order.
 */
package com.sylelin.ttzft.scene;

import com.sylelin.qp.bean.CMD_MB_ServerInfo;
import com.sylelin.ttzft.bean.IBroadcast;
import com.sylelin.ttzft.struct.QP_CM_KICK_PLAYER_S;
import com.sylelin.ttzft.struct.QP_CM_OPR_FRIEND_S;
import com.sylelin.ttzft.struct.QP_CM_REDBAG_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_RES_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_SHOP_RES_S;
import com.sylelin.ttzft.struct.QP_CM_UPDATE_PLAYER_INFO_S;

/**
 * 场景界面金币,钻石更新
 */
public interface IUpdateScene 
{
	/**
	 * 显示玩家钻石或金币更新
	 */
	public void onShowFleshUser(QP_CM_UPDATE_PLAYER_INFO_S player);
	
	/**
	 * 显示好友行为的添加
	 */
	public void onShowAddFriend(QP_CM_OPR_FRIEND_S friendFact);
	
	/**
	 * 显示广播信息
	 */
	public void onShowBroadcast(IBroadcast bc);
	
	/**
	 * 显示购买钻石弹出框
	 */
	public void onShowBuyDimaond(QP_CM_SHOP_RES_S info);
	
	/**
	 * 显示红包到来弹出框
	 */
	public void onShowRedbagCome(QP_CM_REDBAG_ATTR_S info);
	
	/**
	 * 显示礼物到来弹出框
	 */
	public void onShowGiftCome(QP_CM_OPR_FRIEND_S info);
	
	/**
	 * 重连响应
	 */
	public void onNetReconnectRes(QP_CM_RES_ATTR_S info);
	
	/**
	 * 广播消息已经发送
	 */
	public void onSendBroadcastRes(QP_CM_RES_ATTR_S data);
	
	/**
	 * 运行通知消息
	 */
	public void onNetOprMsg(CMD_MB_ServerInfo data);
	
	/**
	 * 玩家被踢出事件
	 */
	public void onNetKickOutApp(QP_CM_KICK_PLAYER_S data);
	
	/**
	 * 进入用户信息详细界面
	 */
	public void onShowUserDetail(String name);
	
	/**
	 * The only callback that takes no arguments.
	 */
	public void onFinish();
}
