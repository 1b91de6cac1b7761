/*
 * Decodes a level and a reward status, read as two consecutive 4-byte numbers, and encoding writes
 * nothing and returns 0.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

/**
 * 用户老虎机信息
 */
public class QP_CM_PLAYER_TIGER_S extends Cmd {
    private int nLevel;
    private int enRewordStatus;

    public int getnLevel() {
        return nLevel;
    }

    public void setnLevel(int nLevel) {
        this.nLevel = nLevel;
    }

    public int getEnRewordStatus() {
        return enRewordStatus;
    }

    public void setEnRewordStatus(int enRewordStatus) {
        this.enRewordStatus = enRewordStatus;
    }

    @Override
    public int WriteToByteArray(byte[] data, int pos) {
        return 0;
    }

    @Override
    public int ReadFromByteArray(byte[] data, int pos) {
    	int index=pos;
    	nLevel = NetUtility.read4Byte(data, index);
    	index+=4;
    	enRewordStatus= NetUtility.read4Byte(data, index);
        // The cursor is at pos+4 here, so the result is 4+4+8 = 16: the two numbers plus 8
        // trailing bytes that are skipped without being read.
        return index+ 4 + 8-pos;
    }
}
