/*
 * Decodes a safe-box operation result: a result code followed by four gold amounts, each read from
 * a 4-byte slot. ReadFromByteArray reads them in order: result, held gold, safe-box gold, then the
 * two remaining amounts.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

/**
 * 保险箱查询返回信息
 */
public class QP_INSURE_OPT_RES extends Cmd {

    public int getnRes() {
        return nRes;
    }

    public void setnRes(int nRes) {
        this.nRes = nRes;
    }

    /**
     * Starts at 1 rather than 0, so before any read the getter reports 1.
     */
    private int nRes = 1;               // 操作结果

    public long getHoldGold() {
        return holdGold;
    }

    public void setHoldGold(long holdGold) {
        this.holdGold = holdGold;
    }

    private long holdGold;              //持有金币

    public long getInsureGold() {
        return InsureGold;
    }

    public void setInsureGold(long insureGold) {
        InsureGold = insureGold;
    }

    private long InsureGold;              //保险箱金币

    public long getDwCRGoldNum() {
        return dwCRGoldNum;
    }

    public void setDwCRGoldNum(long dwCRGoldNum) {
        this.dwCRGoldNum = dwCRGoldNum;
    }

    private long dwCRGoldNum;

    public long getDwQCGoldNum() {
        return dwQCGoldNum;
    }

    public void setDwQCGoldNum(long dwQCGoldNum) {
        this.dwQCGoldNum = dwQCGoldNum;
    }

    private long dwQCGoldNum;

    @Override
    public int WriteToByteArray(byte[] data, int pos) {
        return 0;
    }

    @Override
    public int ReadFromByteArray(byte[] data, int pos) {

        int index = pos;

        nRes = NetUtility.read4Byte(data, index);
        index += 4;

        holdGold = NetUtility.read4Byte(data, index);
        index += 4;

        InsureGold = NetUtility.read4Byte(data, index);
        index += 4;

        dwCRGoldNum = NetUtility.read4Byte(data, index);
        index += 4;

        // The last field's 4 bytes are counted in the return rather than by advancing index, so
        // the result is 16 + 4 = 20 bytes.
        dwQCGoldNum = NetUtility.read4Byte(data, index);

        return index + 4 - pos;

    }
}
