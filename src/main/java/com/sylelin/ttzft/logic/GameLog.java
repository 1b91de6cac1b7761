/*
 * Turns red-bag, shop, gift-code, recharge and claim responses into Chinese text. Each text is
 * stamped with an operation type and the current time, stored as an RI_CM_KFMsg, and the text is
 * returned so the caller can show it. Every add method records through pushKFMsg, which keeps the
 * in-memory list and the Gson JSON copies in preferences capped at ten entries. LoadKFMsgList and
 * pushKFMsg share mWriteIndex. On a new instance, loading leaves it at the number of stored
 * entries, which is the slot the next push writes while the log is below ten entries.
 */
package com.sylelin.ttzft.logic;

import com.google.gson.Gson;
import com.sylelin.qp.bean.CMD_MB_DiamondInfo;
import com.sylelin.qp.bean.CMD_MB_PropertyInfo;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.struct.QP_CM_CARB_REDBAG_RES_S;
import com.sylelin.ttzft.struct.QP_CM_REWARD_INFO_S;
import com.sylelin.ttzft.struct.QP_CM_SHOP_RES_S;
import com.sylelin.ttzft.struct.RI_CM_KFMsg;
import com.sylelin.ttzft.util.QPUtil;
import com.sylelin.ttzft.util.SharedPreferencesUtil;

import java.util.ArrayList;

/**
 * Keeps the last ten service-log entries for one uid, both in memory and in preferences under the
 * keys uid_0 to uid_9, which hold the entries oldest first.
 */
public class GameLog
{
	final private static int max_kfmsg_size = 10;// 本人保存日志的上限
	/**
	 * Slot number for the next single-entry write; it cycles 0 to 9 and is only used for writing
	 * while fewer than ten entries are held.
	 */
	private int mWriteIndex					= 0;// log写的索引
	private String strUID					= "";// 标记日志的uid
	private ArrayList<RI_CM_KFMsg> mKFMsgList = new ArrayList<RI_CM_KFMsg>();// 消息栈

	/**
	 * 设置参数
	 * 
	 * @param uid
	 */
	public GameLog(String uid)
	{
		strUID = uid;
	}

	/**
	 * Replaces the list with entries parsed from uid_0 upward. Each entry read advances
	 * mWriteIndex, so on a new instance three stored entries leave it at 3, the slot the next push
	 * fills.
	 */
	public void LoadKFMsgList()
	{
		String extra;
		mKFMsgList.clear();
		Gson gson = new Gson();
		for( int i = 0; i < max_kfmsg_size; i++ )
		{
			extra = SharedPreferencesUtil.getInstance(MainActivity.GetInstance()).getPreferencesString(strUID + "_" + i);
			// The first empty slot ends the scan, so clearKFMsgList's empty strings make the log
			// load as empty, and nothing after a gap is read.
			if( extra.equals("") )
			{
				break;
			}
			mWriteIndex++;
			RI_CM_KFMsg kfMsg = gson.fromJson(extra, RI_CM_KFMsg.class);
			mKFMsgList.add(kfMsg);
		}
		// Ten stored entries give an index of 10, which wraps to slot 0; the next push then
		// rewrites all slots in list order.
		mWriteIndex %= max_kfmsg_size;
	}

	/**
	 * 往存储操作日志的堆栈中插入一条日志,如果日志栈超过指定限制，则清除老的日志
	 * 
	 * @param ri_cm_kfMsg
	 */
	public synchronized void pushKFMsg(RI_CM_KFMsg ri_cm_kfMsg)
	{
		// A null entry is dropped without writing anything or advancing mWriteIndex.
		if( ri_cm_kfMsg == null )
		{
			return;
		}
		// The in-memory list drops its oldest entry, and once it is full storage is rewritten in
		// list order, so both stay capped at ten.
		if( mKFMsgList.size() >= max_kfmsg_size )
		{
			mKFMsgList.remove(0);// 第一个移除
		}
		mKFMsgList.add(ri_cm_kfMsg);
		Gson gson = new Gson();
		// Example: after ten pushes from empty, every later push rewrites keys uid_0 to uid_9
		// with the list, oldest first.
		if( mKFMsgList.size() >= max_kfmsg_size )
		{
			for( int i = 0; i < mKFMsgList.size(); i++ )
			{
				SharedPreferencesUtil.getInstance(MainActivity.GetInstance()).savePreferences(strUID + "_" + i, gson.toJson(mKFMsgList.get(i)));
			}
		}else
		{
			// Below ten entries only the new entry is stored. For example, with four entries
			// loaded, the fifth goes to uid_4 and mWriteIndex becomes 5.
			SharedPreferencesUtil.getInstance(MainActivity.GetInstance()).savePreferences(strUID + "_" + mWriteIndex, gson.toJson(ri_cm_kfMsg));
		}
		// The index keeps advancing even after the log is full, where writes no longer use it.
		mWriteIndex++;
		mWriteIndex %= max_kfmsg_size;
	}

	public synchronized int getKFMsgCount()
	{
		return mKFMsgList.size();
	}

	/**
	 * Hands out the internal list itself, not a copy. The lock only covers the return, so a caller
	 * holding the list sees, and can alter, the entries later pushes change.
	 */
	public synchronized ArrayList<RI_CM_KFMsg> getmKFMsgList()
	{
		return mKFMsgList;
	}

	/**
	 * Slots are overwritten with empty strings rather than removed, which LoadKFMsgList reads as
	 * the end of the log.
	 */
	public synchronized void clearKFMsgList()
	{
		mKFMsgList.clear();
		mWriteIndex = 0;
		for( int i = 0; i < max_kfmsg_size; i++ )
		{
			SharedPreferencesUtil.getInstance(MainActivity.GetInstance()).savePreferences(strUID + "_" + i, "");
		}
	}

	/**
	 * 添加抢红包日志
	 * 
	 * @param qp_cm_carb_redbag_res_s
	 */
	public String addCrabRedbagLog(QP_CM_CARB_REDBAG_RES_S qp_cm_carb_redbag_res_s)
	{
		String tips = "";
		tips += "在[抢红包]中 抢到" + qp_cm_carb_redbag_res_s.getmRewardAttr().getDwGold() + "金币";
		RI_CM_KFMsg ri_cm_kfMsg = new RI_CM_KFMsg();
		// Red-bag entries use operation type 9. Shop and gift-code entries below use 2, and
		// recharge and claim entries use 1.
		ri_cm_kfMsg.setmOprType(9);
		ri_cm_kfMsg.setmTime(QPUtil.getDateHMS());
		ri_cm_kfMsg.setmContent(tips);
		pushKFMsg(ri_cm_kfMsg);//加入日志记录中
		return tips;
	}

	/**
	 * 添加兑换礼物码日志
	 * 
	 * @param qp_cm_shop_res_s
	 */
	public String addDHMExchage(QP_CM_SHOP_RES_S qp_cm_shop_res_s)
	{
		String tips = "[兑换礼物码]获得";
		QP_CM_REWARD_INFO_S rewardinfo = qp_cm_shop_res_s.getStRewordItem();
		// Zero amounts are left out of the text, so a reward of only cards lists just the cards.
		if( rewardinfo.getDwGold() != 0 )
		{
			tips += rewardinfo.getDwGold() + "金币 ";
		}
		if( rewardinfo.getDwDiamond() != 0 )
		{
			tips += rewardinfo.getDwDiamond() + "钻石 ";
		}
		// The property ID and count arrays are read in parallel for the first
		// getnPropertyValidateNum slots. IDs 81, 79 and 80 add a named card with its count, and
		// any other ID adds nothing.
		for( int i = 0; i < rewardinfo.getnPropertyValidateNum(); i++ )
		{
			if( rewardinfo.getDwPropertyID()[i] == 81L )
			{
				tips += "更名卡" + rewardinfo.getnPropertyIDNum()[i] + "张 ";
			}else if( rewardinfo.getDwPropertyID()[i] == 79L )
			{
				tips += "广播卡" + rewardinfo.getnPropertyIDNum()[i] + "张 ";
			}
			if( rewardinfo.getDwPropertyID()[i] == 80L )
			{
				tips += "踢人卡" + rewardinfo.getnPropertyIDNum()[i] + "张 ";
			}
		}
		RI_CM_KFMsg ri_cm_kfMsg = new RI_CM_KFMsg();
		ri_cm_kfMsg.setmOprType(2);
		ri_cm_kfMsg.setmTime(QPUtil.getDateHMS());
		ri_cm_kfMsg.setmContent(tips);
		pushKFMsg(ri_cm_kfMsg);//加入日志记录中
		return tips;
	}

	/**
	 * 添加了积分兑换的信息到日志里面去
	 * 
	 * @param qp_cm_shop_res_s
	 */
	public String addJFExchangeLog(QP_CM_SHOP_RES_S qp_cm_shop_res_s)
	{
		String tips = "在[积分兑换]中 ";
		// Only the first bought property ID is looked up in DataManage's property map.
		CMD_MB_PropertyInfo propertyInfo = DataManage.getInstance().mPropertyMap.get(qp_cm_shop_res_s.getStShopItem().getDwBuyPropertyID()[0]);
		if( propertyInfo == null )
		{
			// An item missing from the map gives an empty string, and no entry is logged.
			return tips = "";
		}else
		{
			tips += "获得" + propertyInfo.getmPropertyName() + " ";
		}
		tips += "消耗" + qp_cm_shop_res_s.getStConsume().getDwConsumeJF() + "积分 ";// 获取了订单的内容
		RI_CM_KFMsg ri_cm_kfMsg = new RI_CM_KFMsg();
		ri_cm_kfMsg.setmOprType(2);
		ri_cm_kfMsg.setmTime(QPUtil.getDateHMS());
		ri_cm_kfMsg.setmContent(tips);
		pushKFMsg(ri_cm_kfMsg);//加入日志记录中
		return tips;
	}

	/**
	 * 购买道具
	 * 
	 * @param qp_cm_shop_res_s
	 */
	public String addBuyPropertyLog(QP_CM_SHOP_RES_S qp_cm_shop_res_s)
	{
		String tips = "在[道具购买]中 ";
		CMD_MB_PropertyInfo propertyInfo = DataManage.getInstance().mPropertyMap.get(qp_cm_shop_res_s.getStShopItem().getDwBuyPropertyID()[0]);
		if( propertyInfo == null )
		{
			return tips = "";
		}else
		{
			tips += "购买" + propertyInfo.getmPropertyName() + " ";
		}
		// The diamond cost shown is the catalog price from the property entry, not an amount taken
		// from the response.
		tips += "消耗" + propertyInfo.getmPrice() + "钻石 ";// 获取了订单的内容
		String tipsReward = "";
		QP_CM_REWARD_INFO_S rewardinfo = qp_cm_shop_res_s.getStRewordItem();
		if( rewardinfo.getDwGold() != 0 )
		{
			tipsReward += rewardinfo.getDwGold() + "金币 ";
		}
		// Only gold and the three named card IDs go into the gift part; diamond, growth and point
		// rewards are not listed here.
		for( int i = 0; i < rewardinfo.getnPropertyValidateNum(); i++ )
		{
			if( rewardinfo.getDwPropertyID()[i] == 81L )
			{
				tipsReward += "更名卡" + rewardinfo.getnPropertyIDNum()[i] + "张 ";
			}else if( rewardinfo.getDwPropertyID()[i] == 79L )
			{
				tipsReward += "广播卡" + rewardinfo.getnPropertyIDNum()[i] + "张 ";
			}
			if( rewardinfo.getDwPropertyID()[i] == 80L )
			{
				tipsReward += "踢人卡" + rewardinfo.getnPropertyIDNum()[i] + "张 ";
			}
		}
		// 获取赠送的日志
		if( !tipsReward.equals("") )
		{
			tips += "\r\n系统赠送 " + tipsReward;
		}
		RI_CM_KFMsg ri_cm_kfMsg = new RI_CM_KFMsg();
		ri_cm_kfMsg.setmOprType(2);
		ri_cm_kfMsg.setmTime(QPUtil.getDateHMS());
		ri_cm_kfMsg.setmContent(tips);
		pushKFMsg(ri_cm_kfMsg);//加入日志记录中
		return tips;
	}

	/**
	 * 充值钻石
	 * 
	 * @param qp_cm_shop_res_s
	 */
	public String addBuyDiamondLog(QP_CM_SHOP_RES_S qp_cm_shop_res_s)
	{
		String tips = "";
		// The bought ID is looked up in the diamond catalog instead. An unknown ID returns an
		// empty string and logs nothing, as in the other shop methods.
		CMD_MB_DiamondInfo cmd_mb_diamondInfo = DataManage.getInstance().mDiamondInfoMap.get(qp_cm_shop_res_s.getStShopItem().getDwBuyPropertyID()[0]);
		if( cmd_mb_diamondInfo == null )
		{
			return tips = "";
		}else
		{
			tips += "在[充值钻石]中 ";
			// The diamond count comes from the catalog entry, while the money spent comes from the
			// response's consume record.
			tips += "充值" + cmd_mb_diamondInfo.getmDiamondNum() + "钻，消费" + qp_cm_shop_res_s.getStConsume().getDwConsumeRMB() + "元 ";
		}
		String tipsReward = "";
		QP_CM_REWARD_INFO_S rewardinfo = qp_cm_shop_res_s.getStRewordItem();
		if( rewardinfo.getDwDiamond() != 0 )
		{
			tipsReward += rewardinfo.getDwDiamond() + "钻 ";
		}
		for( int i = 0; i < rewardinfo.getnPropertyValidateNum(); i++ )
		{
			if( rewardinfo.getDwPropertyID()[i] == 81L )
			{
				tipsReward += "更名卡" + rewardinfo.getnPropertyIDNum()[i] + "张 ";
			}else if( rewardinfo.getDwPropertyID()[i] == 79L )
			{
				tipsReward += "广播卡" + rewardinfo.getnPropertyIDNum()[i] + "张 ";
			}
			if( rewardinfo.getDwPropertyID()[i] == 80L )
			{
				tipsReward += "踢人卡" + rewardinfo.getnPropertyIDNum()[i] + "张 ";
			}
		}
		// A non-zero VIP reward appends its name from getVipTypeName, so a recharge can show both
		// bonus diamonds and a VIP level.
		if( rewardinfo.getnRewardVipType() != 0 )
		{
			tipsReward += getVipTypeName(rewardinfo.getnRewardVipType());
		}
		// 获取赠送的日志
		if( !tipsReward.equals("") )
		{
			tips += "\r\n系统赠送 " + tipsReward;
		}
		RI_CM_KFMsg ri_cm_kfMsg = new RI_CM_KFMsg();
		ri_cm_kfMsg.setmOprType(1);
		ri_cm_kfMsg.setmTime(QPUtil.getDateHMS());
		ri_cm_kfMsg.setmContent(tips);
		pushKFMsg(ri_cm_kfMsg);//加入日志记录中
		return tips;
	}

	/**
	 * 领取签到
	 * 
	 * @param qp_cm_shop_res_s
	 */
	public String addGetSignRewardLog(QP_CM_SHOP_RES_S qp_cm_shop_res_s)
	{
		// Sign-in text also lists growth and point rewards when they are non-zero, which the shop
		// methods leave out.
		String tips = "[签到]领取";
		QP_CM_REWARD_INFO_S rewardinfo = qp_cm_shop_res_s.getStRewordItem();
		if( rewardinfo.getDwGold() != 0 )
		{
			tips += rewardinfo.getDwGold() + "金币 ";
		}
		if( rewardinfo.getDwGrown() != 0 )
		{
			tips += rewardinfo.getDwGrown() + "成长值 ";
		}
		if( rewardinfo.getDwJF() != 0 )
		{
			tips += rewardinfo.getDwJF() + "积分 ";
		}
		for( int i = 0; i < rewardinfo.getnPropertyValidateNum(); i++ )
		{
			if( rewardinfo.getDwPropertyID()[i] == 81L )
			{
				tips += "更名卡" + rewardinfo.getnPropertyIDNum()[i] + "张 ";
			}else if( rewardinfo.getDwPropertyID()[i] == 79L )
			{
				tips += "广播卡" + rewardinfo.getnPropertyIDNum()[i] + "张 ";
			}
			if( rewardinfo.getDwPropertyID()[i] == 80L )
			{
				tips += "踢人卡" + rewardinfo.getnPropertyIDNum()[i] + "张 ";
			}
		}
		RI_CM_KFMsg ri_cm_kfMsg = new RI_CM_KFMsg();
		ri_cm_kfMsg.setmOprType(1);
		ri_cm_kfMsg.setmTime(QPUtil.getDateHMS());
		ri_cm_kfMsg.setmContent(tips);
		pushKFMsg(ri_cm_kfMsg);//加入日志记录中
		return tips;
	}

	/**
	 * 领取金虎奖励
	 * 
	 * @param qp_cm_shop_res_s
	 */
	public String addGetTigerRewardLog(QP_CM_SHOP_RES_S qp_cm_shop_res_s)
	{
		// Builds the same text as addGetSignRewardLog under a different prefix, with the same
		// operation type 1.
		String tips = "[金虎]领取";
		QP_CM_REWARD_INFO_S rewardinfo = qp_cm_shop_res_s.getStRewordItem();
		if( rewardinfo.getDwGold() != 0 )
		{
			tips += rewardinfo.getDwGold() + "金币 ";
		}
		if( rewardinfo.getDwGrown() != 0 )
		{
			tips += rewardinfo.getDwGrown() + "成长值 ";
		}
		if( rewardinfo.getDwJF() != 0 )
		{
			tips += rewardinfo.getDwJF() + "积分 ";
		}
		for( int i = 0; i < rewardinfo.getnPropertyValidateNum(); i++ )
		{
			if( rewardinfo.getDwPropertyID()[i] == 81L )
			{
				tips += "更名卡" + rewardinfo.getnPropertyIDNum()[i] + "张 ";
			}else if( rewardinfo.getDwPropertyID()[i] == 79L )
			{
				tips += "广播卡" + rewardinfo.getnPropertyIDNum()[i] + "张 ";
			}
			if( rewardinfo.getDwPropertyID()[i] == 80L )
			{
				tips += "踢人卡" + rewardinfo.getnPropertyIDNum()[i] + "张 ";
			}
		}
		RI_CM_KFMsg ri_cm_kfMsg = new RI_CM_KFMsg();
		ri_cm_kfMsg.setmOprType(1);
		ri_cm_kfMsg.setmTime(QPUtil.getDateHMS());
		ri_cm_kfMsg.setmContent(tips);
		pushKFMsg(ri_cm_kfMsg);//加入日志记录中
		return tips;
	}

	/**
	 * 获取vip种类的名字
	 * 
	 * @param vipType
	 * @return
	 */
	public String getVipTypeName(int vipType)
	{
		// Any value other than 1 or 2, including 0 and negatives, returns the diamond VIP name;
		// addBuyDiamondLog only calls it with a non-zero type.
		if( vipType == 1 )
		{
			return "青铜VIP";
		}else if( vipType == 2 )
		{
			return "黄金VIP";
		}
		return "钻石VIP";
	}

}
