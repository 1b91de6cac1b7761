/*
 * Holds the fields of a player registration request and packs them into a fixed binary layout for
 * sending. The layout is five fixed-width text slots followed by four 4-byte numbers.
 * WriteToByteArray starts at the given offset and writes its last byte at offset 131. It then
 * reports 140 bytes, the same figure as getSize, and that count includes 8 trailing bytes this
 * class leaves as they were. Only the write direction moves data here.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

/**
 * 玩家注册信息
 */
public class QP_CM_PLAYER_REG_ATTR_S extends Cmd {
    /**
     * The text fields default to empty strings, while the numeric fields default to 0 until a
     * setter changes them.
     */
    private String mStrAccount = "";
    private String mStrPassword = "";
    private String mStrSerialID = "";
    private String mStrPhone = "";
    private String mStrNickName = "";
    private int    mGender;
    private int    mFaceID;
    private long   mAppVersion;
    private int    mNetType;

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

    public String getmStrPhone() {
        return mStrPhone;
    }

    public void setmStrPhone(String mStrPhone) {
        this.mStrPhone = mStrPhone;
    }

    public String getmStrNickName() {
        return mStrNickName;
    }

    public void setmStrNickName(String mStrNickName) {
        this.mStrNickName = mStrNickName;
    }

    public int getmGender() {
        return mGender;
    }

    public void setmGender(int mGender) {
        this.mGender = mGender;
    }

    public int getmFaceID() {
        return mFaceID;
    }

    public void setmFaceID(int mFaceID) {
        this.mFaceID = mFaceID;
    }

    public long getmAppVersion() {
        return mAppVersion;
    }

    public void setmAppVersion(long mAppVersion) {
        this.mAppVersion = mAppVersion;
    }

    public int getmNetType() {
        return mNetType;
    }

    public void setmNetType(int mNetType) {
        this.mNetType = mNetType;
    }

    /**
     * Matches the length WriteToByteArray returns, so it can size a send buffer, but the last 8 of
     * those bytes are never written by this class.
     */
    public static int getSize() {
    	//140=32+16+32+12+24+4*4+8
        return 140;
    }

    @Override
    public int WriteToByteArray(byte[] data, int pos) {
    	// After each string the cursor moves by that slot's fixed width, whatever the string's
    	// length, so every field keeps a fixed offset: account 0, password 32, serial 48, phone
    	// 80, nickname 92.
    	int index = pos;
        NetUtility.stringToBytes(mStrAccount, data, index);
        index += 32;
        NetUtility.stringToBytes(mStrPassword, data, index);
        index += 16;
        NetUtility.stringToBytes(mStrSerialID, data, index);
        index += 32;
        NetUtility.stringToBytes(mStrPhone, data, index);
        index += 12;
        NetUtility.stringToBytes(mStrNickName, data, index);
        index += 24;
        // The numbers follow the text slots at offsets 116, 120, 124 and 128.
        NetUtility.write4byte(data, mGender, index);
        index += 4;
        NetUtility.write4byte(data, mFaceID, index);
        index += 4;
        NetUtility.write4byte(data, mAppVersion, index);
        index += 4;
        NetUtility.write4byte(data, mNetType, index);
        // The cursor sits at pos+128 here, so the result is 128+4+8 = 140.
        return (index + 4 + 8) - pos;
    }

    @Override
    public int ReadFromByteArray(byte[] data, int pos) {
        return 0;
    }
}
