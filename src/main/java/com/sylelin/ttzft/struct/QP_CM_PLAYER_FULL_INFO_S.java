/*
 * Decodes a full player profile by reading seven nested structs one after another from one buffer:
 * base attributes, attach info, treasure, property, gifts, game data and position. Each child
 * returns its width, which moves the shared index, so the call order is the wire order. Swapping
 * any two calls would shift every later field. All children are created with the object, so
 * reading works on a fresh instance.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

public class QP_CM_PLAYER_FULL_INFO_S extends Cmd {
	private QP_CM_PLAYER_BASE_ATTR_S stBaseInfo=new QP_CM_PLAYER_BASE_ATTR_S();	///<用户基本属性
	private QP_CM_PLAYER_ATTACH_S stAttachInfo=new QP_CM_PLAYER_ATTACH_S();///<玩家签名信息
	private QP_CM_TREASURE_NUM_S stTreasure=new QP_CM_TREASURE_NUM_S();        ///< 财富信息
	private QP_CM_PROPERTY_NUM_S stProperty=new QP_CM_PROPERTY_NUM_S();         ///<道具信息
	private QP_CM_GIFT_NUM_S stGiftNum=new QP_CM_GIFT_NUM_S();		        ///<礼物信息
	private QP_CM_GAME_DATA stGameData=new QP_CM_GAME_DATA();          ///< 游戏信息
	private QP_CM_PLAYER_POS_S stPos=new QP_CM_PLAYER_POS_S();             ///< 玩家位置信息
	
	public QP_CM_PLAYER_BASE_ATTR_S getStBaseInfo() {
		return stBaseInfo;
	}
	public void setStBaseInfo(QP_CM_PLAYER_BASE_ATTR_S stBaseInfo) {
		this.stBaseInfo = stBaseInfo;
	}
	public QP_CM_PLAYER_ATTACH_S getStAttachInfo() {
		return stAttachInfo;
	}
	public void setStAttachInfo(QP_CM_PLAYER_ATTACH_S stAttachInfo) {
		this.stAttachInfo = stAttachInfo;
	}
	public QP_CM_TREASURE_NUM_S getStTreasure() {
		return stTreasure;
	}
	public void setStTreasure(QP_CM_TREASURE_NUM_S stTreasure) {
		this.stTreasure = stTreasure;
	}
	public QP_CM_PROPERTY_NUM_S getStProperty() {
		return stProperty;
	}
	public void setStProperty(QP_CM_PROPERTY_NUM_S stProperty) {
		this.stProperty = stProperty;
	}
	public QP_CM_GIFT_NUM_S getStGiftNum() {
		return stGiftNum;
	}
	public void setStGiftNum(QP_CM_GIFT_NUM_S stGiftNum) {
		this.stGiftNum = stGiftNum;
	}
	public QP_CM_GAME_DATA getStGameData() {
		return stGameData;
	}
	public void setStGameData(QP_CM_GAME_DATA stGameData) {
		this.stGameData = stGameData;
	}
	public QP_CM_PLAYER_POS_S getStPos() {
		return stPos;
	}
	public void setStPos(QP_CM_PLAYER_POS_S stPos) {
		this.stPos = stPos;
	}
	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		return 0;
	}
	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		int index = pos;
		// Base info takes 56 bytes and attach info 108, so the treasure block starts at pos + 164.
		int len = stBaseInfo.ReadFromByteArray(data,index);
		index += len;
		len = stAttachInfo.ReadFromByteArray(data,index);
		index += len;
		len = stTreasure.ReadFromByteArray(data,index);
		index += len;
		len = stProperty.ReadFromByteArray(data,index);
		index += len;
		len = stGiftNum.ReadFromByteArray(data,index);
		index += len;
		len = stGameData.ReadFromByteArray(data,index);
		index += len;
		// The position block takes 20 bytes. The result is the sum of all seven widths, so a
		// caller can skip the whole profile with it.
		len = stPos.ReadFromByteArray(data,index);
		index += len;
		return index-pos;
	}

}
