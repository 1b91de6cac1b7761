/*
 * Purchase or spending record that is only decoded: a 64-byte serial-number text followed by four
 * 4-byte amounts in RMB, diamonds, points and gold, 80 bytes in all. WriteToByteArray writes
 * nothing and returns 0.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

/**
 * 购买、消费记录
 *
 */
public class QP_CM_CONSUME_INFO extends Cmd {
	
	/**
	 * Null until ReadFromByteArray fills it.
	 */
	private String szSwif;  //流水号
	private long dwConsumeRMB;  //消费的人民币数量
	private long dwConsumeDiamond;  //消费的钻石数
	private long dwConsumeJF;  //消费的积分数
	private long dwConsumeGold;  //消费的金币数
	
	
	public String getSzSwif() {
		return szSwif;
	}

	public void setSzSwif(String szSwif) {
		this.szSwif = szSwif;
	}

	public long getDwConsumeRMB() {
		return dwConsumeRMB;
	}

	public void setDwConsumeRMB(long dwConsumeRMB) {
		this.dwConsumeRMB = dwConsumeRMB;
	}

	public long getDwConsumeDiamond() {
		return dwConsumeDiamond;
	}

	public void setDwConsumeDiamond(long dwConsumeDiamond) {
		this.dwConsumeDiamond = dwConsumeDiamond;
	}

	public long getDwConsumeJF() {
		return dwConsumeJF;
	}

	public void setDwConsumeJF(long dwConsumeJF) {
		this.dwConsumeJF = dwConsumeJF;
	}

	public long getDwConsumeGold() {
		return dwConsumeGold;
	}

	public void setDwConsumeGold(long dwConsumeGold) {
		this.dwConsumeGold = dwConsumeGold;
	}

	@Override
	public int WriteToByteArray(byte[] data, int pos) {	
		return 0;
	}
	
	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		int index=pos;
		
		szSwif=NetUtility.bytesToString(data, index, 64);
		index+=64;
		// The four amounts sit at offsets 64, 68, 72 and 76 from pos.
		dwConsumeRMB=NetUtility.read4Byte(data, index);
        index+=4;		
		
        dwConsumeDiamond=NetUtility.read4Byte(data, index);
        index+=4;
        
        dwConsumeJF=NetUtility.read4Byte(data, index);
        index+=4;
        
        dwConsumeGold=NetUtility.read4Byte(data, index);
        index+=4;
        
		// Returns exactly 80; no extra reserved bytes are counted, unlike the session and gift
		// records, which count 8.
		return index-pos;
	}
}
