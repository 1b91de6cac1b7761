package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

/**
 * Purchase result: a 12-byte header (4-byte result, six 1-byte flags, 2 alignment bytes) followed
 * by six nested records in fixed order.
 */
public class QP_CM_SHOP_RES_S extends Cmd {
	private int 		nRes;					    // 购买商品的结果
	private byte 		bConsumeValidate;		    // 玩家消费信息是否有效
	private byte 		bShopValidate;				// 玩家商城信息是否有效
	private byte 		bRewardValidate;			// 玩家奖励信息是否有效
	private byte 		bTreasureValidate;			// 玩家财富信息是否有效
	private byte 		bGiftValidate;				// 玩家赠送的信息是否有效
	private byte 		bPropertyValidtate;			// 玩家道具信息是否有效
	/**
	 * The nested records are created up front because ReadFromByteArray fills them in place.
	 * Setting any of them to null makes the next read throw.
	 */
	private QP_CM_CONSUME_INFO			    stConsume = new QP_CM_CONSUME_INFO();			// 消费记录
	private QP_CM_BUY_ITEM_S				stShopItem = new QP_CM_BUY_ITEM_S();			// 商城物品
	private QP_CM_REWARD_INFO_S			    stRewordItem = new QP_CM_REWARD_INFO_S();			// 奖品
	private QP_CM_TREASURE_NUM_S			stTreasure = new QP_CM_TREASURE_NUM_S();			// 财富
	private QP_CM_GIFT_NUM_S				stGift = new QP_CM_GIFT_NUM_S();			// 赠品
	private QP_CM_PROPERTY_NUM_S			stProperty = new QP_CM_PROPERTY_NUM_S();			// 道具
	
	
	/**
	 * @return the nRes
	 */
	public int getnRes() {
		return nRes;
	}
	/**
	 * @param nRes the nRes to set
	 */
	public void setnRes(int nRes) {
		this.nRes = nRes;
	}
    /**
     * @return the bConsumeValidate
     */
    public byte getbConsumeValidate() {
        return bConsumeValidate;
    }
    /**
     * @param bConsumeValidate the bConsumeValidate to set
     */
    public void setbConsumeValidate(byte bConsumeValidate) {
        this.bConsumeValidate = bConsumeValidate;
    }
    /**
     * @return the bShopValidate
     */
    public byte getbShopValidate() {
        return bShopValidate;
    }
    /**
     * @param bShopValidate the bShopValidate to set
     */
    public void setbShopValidate(byte bShopValidate) {
        this.bShopValidate = bShopValidate;
    }
    /**
     * @return the bRewardValidate
     */
    public byte getbRewardValidate() {
        return bRewardValidate;
    }
    /**
     * @param bRewardValidate the bRewardValidate to set
     */
    public void setbRewardValidate(byte bRewardValidate) {
        this.bRewardValidate = bRewardValidate;
    }
    /**
     * @return the bTreasureValidate
     */
    public byte getbTreasureValidate() {
        return bTreasureValidate;
    }
    /**
     * @param bTreasureValidate the bTreasureValidate to set
     */
    public void setbTreasureValidate(byte bTreasureValidate) {
        this.bTreasureValidate = bTreasureValidate;
    }
    /**
     * @return the bGiftValidate
     */
    public byte getbGiftValidate() {
        return bGiftValidate;
    }
    /**
     * @param bGiftValidate the bGiftValidate to set
     */
    public void setbGiftValidate(byte bGiftValidate) {
        this.bGiftValidate = bGiftValidate;
    }
    /**
     * @return the bPropertyValidtate
     */
    public byte getbPropertyValidtate() {
        return bPropertyValidtate;
    }
    /**
     * @param bPropertyValidtate the bPropertyValidtate to set
     */
    public void setbPropertyValidtate(byte bPropertyValidtate) {
        this.bPropertyValidtate = bPropertyValidtate;
    }
    /**
     * @return the stConsume
     */
    public QP_CM_CONSUME_INFO getStConsume() {
        return stConsume;
    }
    /**
     * @param stConsume the stConsume to set
     */
    public void setStConsume(QP_CM_CONSUME_INFO stConsume) {
        this.stConsume = stConsume;
    }
    /**
     * @return the stShopItem
     */
    public QP_CM_BUY_ITEM_S getStShopItem() {
        return stShopItem;
    }
    /**
     * @param stShopItem the stShopItem to set
     */
    public void setStShopItem(QP_CM_BUY_ITEM_S stShopItem) {
        this.stShopItem = stShopItem;
    }
    /**
     * @return the stRewordItem
     */
    public QP_CM_REWARD_INFO_S getStRewordItem() {
        return stRewordItem;
    }
    /**
     * @param stRewordItem the stRewordItem to set
     */
    public void setStRewordItem(QP_CM_REWARD_INFO_S stRewordItem) {
        this.stRewordItem = stRewordItem;
    }
    /**
     * @return the stTreasure
     */
    public QP_CM_TREASURE_NUM_S getStTreasure() {
        return stTreasure;
    }
    /**
     * @param stTreasure the stTreasure to set
     */
    public void setStTreasure(QP_CM_TREASURE_NUM_S stTreasure) {
        this.stTreasure = stTreasure;
    }
    /**
     * @return the stGift
     */
    public QP_CM_GIFT_NUM_S getStGift() {
        return stGift;
    }
    /**
     * @param stGift the stGift to set
     */
    public void setStGift(QP_CM_GIFT_NUM_S stGift) {
        this.stGift = stGift;
    }
    /**
     * @return the stProperty
     */
    public QP_CM_PROPERTY_NUM_S getStProperty() {
        return stProperty;
    }
    /**
     * @param stProperty the stProperty to set
     */
    public void setStProperty(QP_CM_PROPERTY_NUM_S stProperty) {
        this.stProperty = stProperty;
    }
    @Override
	public int WriteToByteArray(byte[] data, int pos) {
		return 0;
	}
	/**
	 * Every nested record is read regardless of its validity flag; the flags are only stored for
	 * the caller to check. The length returned is 12 plus the six nested lengths, e.g. 48 plus 36
	 * for the treasure record plus the other five.
	 */
	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		int index = pos;
		int len=0;
		
		this.nRes  = NetUtility.read4Byte(data, index);
		index+=4;
		// Flags are kept as raw signed bytes, and any value, including a negative one, is passed
		// through unchanged.
		this.bConsumeValidate = data[index];
		index+=1;
		this.bShopValidate = data[index];
		index+=1;
		this.bRewardValidate = data[index];
		index+=1;
		this.bTreasureValidate = data[index];
		index+=1;
		this.bGiftValidate = data[index];
		index+=1;
		this.bPropertyValidtate = data[index];
		index+=1;
		// The two alignment bytes bring the header to 12, a multiple of 4, so the nested records
		// start 4-byte aligned relative to pos. Dropping them shifts every record that follows.
		index+=2; //对齐
		
		// This order must match the sender: consume, shop item, reward, treasure, gift, property.
		// Each read returns its own length, which moves the offset to the next record.
		len = stConsume.ReadFromByteArray(data, index);
		index+=len;
		len = stShopItem.ReadFromByteArray(data, index);
		index+=len;
		len = stRewordItem.ReadFromByteArray(data, index);
		index+=len;
		len = stTreasure.ReadFromByteArray(data, index);
		index+=len;
		len = stGift.ReadFromByteArray(data, index);
		index+=len;
		len = stProperty.ReadFromByteArray(data, index);
		index+=len;
		
		return index-pos;
	}


}
