package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class QP_CM_SHOPING_S extends Cmd{

	private QP_CM_APP_SESSION_S				stSession;			// 玩家标识
	private QP_CM_BUY_ITEM_S					stWantBuyItem;		// 想要购买的物品
	int										enShopType;			// 购买的商城

	
	/**
	 * @return the stSession
	 */
	public QP_CM_APP_SESSION_S getStSession() {
		return stSession;
	}
	/**
	 * @param stSession the stSession to set
	 */
	public void setStSession(QP_CM_APP_SESSION_S stSession) {
		this.stSession = stSession;
	}
	/**
	 * @return the stWantBuyItem
	 */
	public QP_CM_BUY_ITEM_S getStWantBuyItem() {
		return stWantBuyItem;
	}
	/**
	 * @param stWantBuyItem the stWantBuyItem to set
	 */
	public void setStWantBuyItem(QP_CM_BUY_ITEM_S stWantBuyItem) {
		this.stWantBuyItem = stWantBuyItem;
	}
	/**
	 * @return the enShopType
	 */
	public int getEnShopType() {
		return enShopType;
	}
	/**
	 * @param enShopType the enShopType to set
	 */
	public void setEnShopType(int enShopType) {
		this.enShopType = enShopType;
	}
	
	
	/**
	 * Layout is session, wanted item, 4-byte shop type, then 16 trailing bytes. The length
	 * returned is the two nested lengths plus 20, so the buffer must have that much room from pos.
	 */
	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		int index = pos;
		int len = 0;
		
		len = stSession.WriteToByteArray(data, index);
		index += len;
		len = stWantBuyItem.WriteToByteArray(data, index);
		index+=len;
		NetUtility.write4byte(data, enShopType, index);
		index+=4;
		// These 16 bytes are counted but not written, so they keep whatever the buffer already
		// held there.
		index+=16;
		return index-pos;
	}
	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		
		return 0;
	}
	

 	
}
