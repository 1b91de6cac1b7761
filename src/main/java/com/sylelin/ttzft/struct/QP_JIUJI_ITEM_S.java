/*
 * Decodes a relief-fund entry made of two 4-byte values, the claimable count and then the
 * claimable amount, 8 bytes in all.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

/**
 * 救济金信息
 */
public class QP_JIUJI_ITEM_S extends Cmd{

    public int getnJiujiNum() {
        return nJiujiNum;
    }

    public void setnJiujiNum(int nJiujiNum) {
        this.nJiujiNum = nJiujiNum;
    }

    public long getDwJiuJiGold() {
        return dwJiuJiGold;
    }

    public void setDwJiuJiGold(long dwJiuJiGold) {
        this.dwJiuJiGold = dwJiuJiGold;
    }

    private int nJiujiNum;          //可领取次数
    private long dwJiuJiGold;       //可领救济金额

    @Override
    public int WriteToByteArray(byte[] data, int pos) {
        return 0;
    }

    @Override
    public int ReadFromByteArray(byte[] data, int pos) {

        int index = pos;

        nJiujiNum = NetUtility.read4Byte(data, index);
        index += 4;

        // The return adds this field's 4 bytes, giving 4 + 4 = 8.
        dwJiuJiGold = NetUtility.read4Byte(data, index);

        return index + 4 - pos;

    }
}
