package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

/**
 * Purchase request for up to four items, laid out as a 4-byte valid count, four 4-byte property
 * IDs and four 4-byte quantities: 36 bytes in each direction. Slot i of the ID array pairs with
 * slot i of the quantity array.
 */
public class QP_CM_BUY_ITEM_S extends Cmd {
	
	private int nBuyValidateNum;  //有效购买了多少个
	private long dwBuyPropertyID[]=new long[4];   //  一次性只能购买四个
	private int nBuyPropertyIDNum[]=new int[4];     //  购买ID对应的数量，第一个对应第一个购买的ID
	
	public int getnBuyValidateNum() {
		return nBuyValidateNum;
	}
	public void setnBuyValidateNum(int nBuyValidateNum) {
		this.nBuyValidateNum = nBuyValidateNum;
	}
	public long[] getDwBuyPropertyID() {
		return dwBuyPropertyID;
	}
	
	/**
	 * An index of 4 or more is ignored without error; a negative index still throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setBuyPropertyID(long dwPropertyID, int index){
		if (index < 4) {
			dwBuyPropertyID[index] = dwPropertyID;
		}
	}
	
	public void setBuyNum(int buyNum, int index){
		if (index < 4) {
			nBuyPropertyIDNum[index]= buyNum;
		} 
	}
	
	/**
	 * Both read and write always touch four entries, so a replacement array shorter than 4 makes
	 * them throw.
	 */
	public void setDwBuyPropertyID(long[] dwBuyPropertyID) {
		this.dwBuyPropertyID = dwBuyPropertyID;
	}
	public int[] getnBuyPropertyIDNum() {
		return nBuyPropertyIDNum;
	}
	public void setnBuyPropertyIDNum(int[] nBuyPropertyIDNum) {
		this.nBuyPropertyIDNum = nBuyPropertyIDNum;
	}
	
	
	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		
		int index=pos;
		
		// The count is sent as given and is not checked against the arrays; all four slots go out
		// anyway, so unused slots carry whatever they hold, which is zero in a fresh object.
		NetUtility.write4byte(data, nBuyValidateNum, index);
		index+=4;

		for(int i=0;i<4;i++){
			NetUtility.write4byte(data, dwBuyPropertyID[i], index);
			index+=4;
		}

		for(int i=0;i<4;i++){
			NetUtility.write4byte(data, nBuyPropertyIDNum[i], index);
			index+=4;
		}

		return index-pos;
	}
	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		int index=pos;
		
		nBuyValidateNum=NetUtility.read4Byte(data, index);
		index+=4;

		for(int i=0;i<4;i++){
			dwBuyPropertyID[i]=NetUtility.read4Byte(data, index);
			index+=4;
		}

		for(int i=0;i<4;i++){
			nBuyPropertyIDNum[i]=NetUtility.read4Byte(data, index);
			index+=4;
		}

		return index-pos;
	}
}
