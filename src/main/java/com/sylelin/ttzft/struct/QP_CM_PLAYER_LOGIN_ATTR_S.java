/*
 * Serializes login credentials and device details: account, password and serial id as 32-, 16- and
 * 32-byte text, then app version, model and network type as 4-byte values. All widths are fixed,
 * so the record is always 92 bytes. The strings default to empty, so an unset one is written as an
 * empty string.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class QP_CM_PLAYER_LOGIN_ATTR_S extends Cmd {
	private String			mStrAccount="";                    ///< 玩家登陆帐号
	private String		    mStrPassword="";                    ///< 密码
	private String			mStrSerialID="";                   ///< 机器序列号
	private long	        mAppVersion;              ///< 版本号
	private long	        mModle;                    ///< 型号
	private int 	        mNetType;                  ///< 网络类型
	public String getmStrAccount() {
		return mStrAccount;
	}
	public void setmStrAccount(String mStrAccount) {
		this.mStrAccount = mStrAccount;
	}
	public String getmStrPassword() {
		return mStrPassword;
	}
	public void setmStrPassword(String mStrPassword) {
		this.mStrPassword = mStrPassword;
	}
	public String getmStrSerialID() {
		return mStrSerialID;
	}
	public void setmStrSerialID(String mStrSerialID) {
		this.mStrSerialID = mStrSerialID;
	}
	public long getmAppVersion() {
		return mAppVersion;
	}
	public void setmAppVersion(long mAppVersion) {
		this.mAppVersion = mAppVersion;
	}
	public long getmModle() {
		return mModle;
	}
	public void setmModle(long mModle) {
		this.mModle = mModle;
	}
	public int getmNetType() {
		return mNetType;
	}
	public void setmNetType(int mNetType) {
		this.mNetType = mNetType;
	}
	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		int index = pos;
		NetUtility.stringToBytes(mStrAccount,data,index);
		index += 32;
		NetUtility.stringToBytes(mStrPassword,data,index);
		index += 16;
		NetUtility.stringToBytes(mStrSerialID,data,index);
		index += 32;
		// mAppVersion and mModle are longs, but each gets only a 4-byte slot, and index moves by
		// 4.
		NetUtility.write4byte(data, mAppVersion, index);
		index += 4;
		NetUtility.write4byte(data, mModle, index);
		index += 4;
		NetUtility.write4byte(data, mNetType, index);
		index += 4;
		// Returns 32+16+32+4+4+4 = 92 on every call.
		return index-pos;
	}
	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		return 0;
	}

}
