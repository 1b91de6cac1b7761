/*
 * Decodes a player's counts of six item kinds. Each count is a 4-byte number stored in a long,
 * read one after another from the buffer. Encoding writes nothing and returns 0.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

/**
 * 用户拥有道具数量信息
 */
public class QP_CM_PROPERTY_NUM_S extends Cmd {
    /**
     * The wire order is TRK, GBK, HPK, JBK, JiaBeiKa, GMK, each taking 4 bytes starting at offsets
     * 0, 4, 8, 12, 16 and 20.
     */
    private long dwTRKNum;
    private long dwGBKNum;
    private long dwHPKNum;
    private long dwJBKNum;
    private long wJiaBeiKaNum;
    private long dwGMKNum;

    public long getDwTRKNum() {
        return dwTRKNum;
    }

    public void setDwTRKNum(long dwTRKNum) {
        this.dwTRKNum = dwTRKNum;
    }

    public long getDwGBKNum() {
        return dwGBKNum;
    }

    public void setDwGBKNum(long dwGBKNum) {
        this.dwGBKNum = dwGBKNum;
    }

    public long getDwHPKNum() {
        return dwHPKNum;
    }

    public void setDwHPKNum(long dwHPKNum) {
        this.dwHPKNum = dwHPKNum;
    }

    public long getDwJBKNum() {
        return dwJBKNum;
    }

    public void setDwJBKNum(long dwJBKNum) {
        this.dwJBKNum = dwJBKNum;
    }

    public long getwJiaBeiKaNum() {
        return wJiaBeiKaNum;
    }

    public void setwJiaBeiKaNum(long wJiaBeiKaNum) {
        this.wJiaBeiKaNum = wJiaBeiKaNum;
    }

    public long getDwGMKNum() {
        return dwGMKNum;
    }

    public void setDwGMKNum(long dwGMKNum) {
        this.dwGMKNum = dwGMKNum;
    }

    @Override
    public int WriteToByteArray(byte[] data, int pos) {
        return 0;
    }

    @Override
    public int ReadFromByteArray(byte[] data, int pos) {
    	int index = pos;
       dwTRKNum = NetUtility.read4Byte(data, index);
       index += 4;
       dwGBKNum = NetUtility.read4Byte(data, index);
       index +=4;
       dwHPKNum = NetUtility.read4Byte(data, index);
       index +=4;
       dwJBKNum = NetUtility.read4Byte(data, index);
       index += 4;
       wJiaBeiKaNum = NetUtility.read4Byte(data, index);
       index += 4;
       dwGMKNum = NetUtility.read4Byte(data, index);
       // The cursor is at pos+20 when the last count is read, so the result is 20+4+8 = 32. That
       // covers the six numbers plus 8 trailing bytes that are skipped unread.
       return (index+4+8)-pos;
    }
}
