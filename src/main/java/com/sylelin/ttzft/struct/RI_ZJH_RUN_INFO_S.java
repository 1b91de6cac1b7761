/*
 * Decodes a round-result record: five per-player entries, then the winning chair, a padding short,
 * the winner's gold total and two reward amounts, followed by a 16-byte tail that is skipped.
 * ReadFromByteArray puts a new entry into every array slot on each read and adds up the lengths
 * they report. With five 64-byte entries the total is 320 + 2 + 2 + 4 + 4 + 4 + 16 = 352 bytes.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class RI_ZJH_RUN_INFO_S extends Cmd {

    public RI_ZJH_RUN_ITEM_S[] getStRunItem() {
        return stRunItem;
    }

    public void setStRunItem(RI_ZJH_RUN_ITEM_S[] stRunItem) {
        this.stRunItem = stRunItem;
    }

    /**
     * Slots stay null until ReadFromByteArray fills them, so the getter returns nulls if it is
     * called before a read.
     */
    private RI_ZJH_RUN_ITEM_S[] stRunItem = new RI_ZJH_RUN_ITEM_S[5];                          //5个玩家的成绩信息

    public short getwWinChairID() {
        return wWinChairID;
    }

    public void setwWinChairID(short wWinChairID) {
        this.wWinChairID = wWinChairID;
    }

    private short wWinChairID;

    public short getReserved() {
        return reserved;
    }

    public void setReserved(short reserved) {
        this.reserved = reserved;
    }

    /**
     * ReadFromByteArray skips these 2 bytes without storing them, so this field keeps whatever
     * value the setter gave it.
     */
    private short reserved;                      //对齐

    public long getDwWinGoldCount() {
        return dwWinGoldCount;
    }

    public void setDwWinGoldCount(long dwWinGoldCount) {
        this.dwWinGoldCount = dwWinGoldCount;
    }

    private long dwWinGoldCount;
    private long dwRewardGold;
    private long dwRewardJF;


    public long getDwRewardGold() {
        return dwRewardGold;
    }

    public void setDwRewardGold(long dwRewardGold) {
        this.dwRewardGold = dwRewardGold;
    }

    public long getDwRewardJF() {
        return dwRewardJF;
    }

    public void setDwRewardJF(long dwRewardJF) {
        this.dwRewardJF = dwRewardJF;
    }

    @Override
    public int WriteToByteArray(byte[] data, int pos) {
        return 0;
    }

    @Override
    public int ReadFromByteArray(byte[] data, int pos) {

        int index = pos;

        // Exactly five entries are read here, so an array from the setter with fewer than five
        // slots would fail at this point.
        for(int i = 0; i<5; i++){
            stRunItem[i] = new RI_ZJH_RUN_ITEM_S();
            int len = stRunItem[i].ReadFromByteArray(data, index);
            index+=len;
        }

        wWinChairID = (short)NetUtility.read2Byte(data, index);
        index+=2;

        // 跳过对齐字段
        index+=2;

        dwWinGoldCount = NetUtility.read4Byte(data, index);
        index+=4;

        dwRewardGold = NetUtility.read4Byte(data, index);
        index+=4;

        dwRewardJF = NetUtility.read4Byte(data, index);
        // The 16-byte tail is counted in the return without being read, so the caller still
        // advances past it.
        index+=4;

        // 末尾 16 字节未解析
        return index+16 - pos;
    }
}
