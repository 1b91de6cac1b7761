/*
 * Decodes a version-check record into two update flags, a reserved short, a numeric current
 * version and two text fields. ReadFromByteArray reads a fixed layout from pos: two single-byte
 * flags, a 2-byte reserved value, a 4-byte version, a 16-byte version string and a 32-byte
 * description.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class QP_CM_VERSION_INFO extends Cmd {

    public byte getmMustUpdate() {
        return mMustUpdate;
    }

    public void setmMustUpdate(byte mMustUpdate) {
        this.mMustUpdate = mMustUpdate;
    }

    public byte getmAdvciceUpdate() {
        return mAdvciceUpdate;
    }

    public void setmAdvciceUpdate(byte mAdvciceUpdate) {
        this.mAdvciceUpdate = mAdvciceUpdate;
    }

    public short getmReserved() {
        return mReserved;
    }

    public void setmReserved(short mReserved) {
        this.mReserved = mReserved;
    }

    public long getmCurVersion() {
        return mCurVersion;
    }

    public void setmCurVersion(long mCurVersion) {
        this.mCurVersion = mCurVersion;
    }

    public String getmStrVer() {
        return mStrVer;
    }

    public void setmStrVer(String mStrVer) {
        this.mStrVer = mStrVer;
    }

    public String getmStrDesc() {
        return mStrDesc;
    }

    public void setmStrDesc(String mStrDesc) {
        this.mStrDesc = mStrDesc;
    }

    private byte mMustUpdate;                                   // 是否强制更新
    private byte mAdvciceUpdate;                                // 提示更新
    /**
     * Read from the wire only to keep the layout in step; nothing in this class interprets it.
     */
    private short mReserved;

    /**
     * Filled from the 4-byte slot at offset 4 of the record.
     */
    private long mCurVersion;
    /**
     * Both strings default to empty, so the getters return a non-null string before any read.
     */
    private String mStrVer                                         // 版本号
            = "";
    private String mStrDesc                                         // 描述
            = "";

    @Override
    public int WriteToByteArray(byte[] data, int pos) {
        return 0;
    }

    @Override
    public int ReadFromByteArray(byte[] data, int pos) {

        int index = pos;

        mMustUpdate = data[index];
        index++;

        mAdvciceUpdate = data[index];
        index++;

        // The cast stores the 2-byte value in the short field.
        mReserved  = (short) NetUtility.read2Byte(data, index);
        index+=2;

        mCurVersion = NetUtility.read4Byte(data, index);
        index+=4;

        mStrVer = NetUtility.bytesToString(data, index, 16);
        index+= 16;

        mStrDesc = NetUtility.bytesToString(data, index, 32);
        index= index+ 32;

        // Always 56, since every step advances by a fixed width: 1 + 1 + 2 + 4 + 16 + 32.
        return (index-pos);
    }
}
