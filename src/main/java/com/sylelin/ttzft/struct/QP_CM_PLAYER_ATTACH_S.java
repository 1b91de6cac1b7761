/*
 * Holds a player's account name, signature, address and phone as four fixed-width text fields of
 * 32, 32, 32 and 12 bytes. Together they form a 108-byte block in both directions. Every string
 * defaults to empty, so writing works before any setter is called.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class QP_CM_PLAYER_ATTACH_S extends Cmd {
	private String  szAccount="";	///< 登陆名
	private String  szUnderWrite=""; 				     ///< 签名	
	private String  szAddress=""; 						     ///< 地址
	private String  szPhone=""; 							     ///< 电话
	
	public String getSzAccount() {
		return szAccount;
	}
	public void setSzAccount(String szAccount) {
		this.szAccount = szAccount;
	}
	public String getSzUnderWrite() {
		return szUnderWrite;
	}
	public void setSzUnderWrite(String szUnderWrite) {
		this.szUnderWrite = szUnderWrite;
	}
	public String getSzAddress() {
		return szAddress;
	}
	public void setSzAddress(String szAddress) {
		this.szAddress = szAddress;
	}
	public String getSzPhone() {
		return szPhone;
	}
	public void setSzPhone(String szPhone) {
		this.szPhone = szPhone;
	}
	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		int index = pos;
		// Each slot moves index by its fixed width whatever the string's length, which puts the
		// fields at offsets 0, 32, 64 and 96.
		NetUtility.stringToBytes(szAccount,data,index);
		index += 32;
		NetUtility.stringToBytes(szUnderWrite,data,index);
		index += 32;
		NetUtility.stringToBytes(szAddress,data,index);
		index += 32;
		NetUtility.stringToBytes(szPhone,data,index);
		index += 12;
		return index-pos;
	}
	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		int index = pos;
		szAccount = NetUtility.bytesToString(data,index,32);
		index += 32;
		szUnderWrite = NetUtility.bytesToString(data,index,32);
		index += 32;
		szAddress = NetUtility.bytesToString(data,index,32);
		index += 32;
		// The phone field is only 12 bytes. The returned length is 32+32+32+12 = 108, matching the
		// write side.
		szPhone = NetUtility.bytesToString(data,index,12);
		index += 12;
		return index-pos;
	}


}
