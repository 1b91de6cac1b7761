/*
 * Friend entry decoded from four nested records in order: base attributes, attachment, treasure
 * counts and position. Each nested ReadFromByteArray returns its own length, which moves the
 * offset for the next one. WriteToByteArray returns 0 and writes nothing.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

/**
 * 
 *玩家基本
 */
public class QP_CM_FRIEND_ITEM_S extends Cmd {
	
	private QP_CM_PLAYER_BASE_ATTR_S stBase = new QP_CM_PLAYER_BASE_ATTR_S();  //长度60
	private QP_CM_PLAYER_ATTACH_S stAttach = new QP_CM_PLAYER_ATTACH_S();  //长度72
	private QP_CM_TREASURE_NUM_S stTreasure = new QP_CM_TREASURE_NUM_S();  //长度8
	private QP_CM_PLAYER_POS_S stPos = new QP_CM_PLAYER_POS_S();   //长度 76
	
	
	public QP_CM_PLAYER_BASE_ATTR_S getStBase() {
		return stBase;
	}

	public void setStBase(QP_CM_PLAYER_BASE_ATTR_S stBase) {
		this.stBase = stBase;
	}

	public QP_CM_PLAYER_ATTACH_S getStAttach() {
		return stAttach;
	}

	public void setStAttach(QP_CM_PLAYER_ATTACH_S stAttach) {
		this.stAttach = stAttach;
	}

	public QP_CM_TREASURE_NUM_S getStTreasure() {
		return stTreasure;
	}

	public void setStTreasure(QP_CM_TREASURE_NUM_S stTreasure) {
		this.stTreasure = stTreasure;
	}

	public QP_CM_PLAYER_POS_S getStPos() {
		return stPos;
	}

	public void setStPos(QP_CM_PLAYER_POS_S stPos) {
		this.stPos = stPos;
	}


	/**
	 * 216 bytes, the sum of the lengths noted on the fields; it matches ReadFromByteArray only
	 * while the nested reads return those lengths.
	 */
	public static int getSize() {
		return 60+72+8+76;
	}

	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		return 0;
	}

	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		int index=pos;
		
		int len = stBase.ReadFromByteArray(data, index);
		index+=len;
		
		len = stAttach.ReadFromByteArray(data, index);
		index+=len;
		
		len = stTreasure.ReadFromByteArray(data, index);
		index+=len;
		
		// The last length is added into the result instead of the index, which gives the same
		// total.
		len = stPos.ReadFromByteArray(data, index);
		
		return index+len-pos;
	}

}
