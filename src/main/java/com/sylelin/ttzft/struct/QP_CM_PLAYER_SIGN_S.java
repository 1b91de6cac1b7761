/*
 * Decodes a player's sign-in state from a received byte buffer, and encoding writes nothing and
 * returns 0. The fields come in this order: a signed count, two reward amounts, six per-slot
 * values and a status. Each is a 4-byte number, 40 bytes in all. The returned length lets a caller
 * step past this record to whatever follows.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

/**
 * 用户签到信息
 */
public class QP_CM_PLAYER_SIGN_S extends Cmd {
    private int nSignedCount;
    private long dwRewordJFNum;
    private long dwRewordGoldNum;
    /**
     * Exactly six entries, because ReadFromByteArray fills indexes 0 to 5 in place, so an array
     * passed to setDwSignIndex must have at least six or reading throws.
     */
    private long[] dwSignIndex = new long[6];
    private int enSignStatus;

    public int getnSignedCount() {
        return nSignedCount;
    }

    public void setnSignedCount(int nSignedCount) {
        this.nSignedCount = nSignedCount;
    }

    public long getDwRewordJFNum() {
        return dwRewordJFNum;
    }

    public void setDwRewordJFNum(long dwRewordJFNum) {
        this.dwRewordJFNum = dwRewordJFNum;
    }

    public long getDwRewordGoldNum() {
        return dwRewordGoldNum;
    }

    public void setDwRewordGoldNum(long dwRewordGoldNum) {
        this.dwRewordGoldNum = dwRewordGoldNum;
    }

    public long[] getDwSignIndex() {
        return dwSignIndex;
    }

    public void setDwSignIndex(long[] dwSignIndex) {
        this.dwSignIndex = dwSignIndex;
    }

    public int getEnSignStatus() {
        return enSignStatus;
    }

    public void setEnSignStatus(int enSignStatus) {
        this.enSignStatus = enSignStatus;
    }

    @Override
    public int WriteToByteArray(byte[] data, int pos) {
        return 0;
    }

    @Override
    public int ReadFromByteArray(byte[] data, int pos) {
    	int index=pos;
    	nSignedCount=NetUtility.read4Byte(data, index);
    	index +=4;
    	dwRewordJFNum = NetUtility.read4Byte(data, index);
        index += 4;
    	dwRewordGoldNum = NetUtility.read4Byte(data, index);
        index += 4;
        // The six entries occupy offsets 12 to 35, and the status is read at offset 36.
        for(int i=0; i<6; i++){
        	dwSignIndex[i]= NetUtility.read4Byte(data, index);
        	index+=4;
        }
        enSignStatus= NetUtility.read4Byte(data, index);
        index+=4;
        // For a full record this is 40.
        return index-pos;
    }
}
