/*
 * Decodes one player's entry in a round result: a 16-byte UID, a 24-byte nickname, three 4-byte
 * amounts, three card bytes, four single bytes with one padding byte, and a 4-byte face id.
 * ReadFromByteArray reads these in that order from pos and returns the bytes used, which for this
 * fixed layout is 16 + 24 + 12 + 3 + 3 + 2 + 4 = 64.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class RI_ZJH_RUN_ITEM_S extends Cmd {


    public String getSzUID() {
        return szUID;
    }

    public void setSzUID(String szUID) {
        this.szUID = szUID;
    }

    private String szUID;
    private String szNickName;

    public String getSzNickName() {
        return szNickName;
    }

    public void setSzNickName(String szNickName) {
        this.szNickName = szNickName;
    }

    public long getDwPostSum() {
        return dwPostSum;
    }

    public void setDwPostSum(long dwPostSum) {
        this.dwPostSum = dwPostSum;
    }

    private long dwPostSum;                 //下注总数

    public long getDwRemainGold() {
        return dwRemainGold;
    }

    public void setDwRemainGold(long dwRemainGold) {
        this.dwRemainGold = dwRemainGold;
    }

    public long getDwRemainJF() {
        return dwRemainJF;
    }

    public void setDwRemainJF(long dwRemainJF) {
        this.dwRemainJF = dwRemainJF;
    }

    private long dwRemainGold;              //剩余的金币
    private long dwRemainJF;                //剩余的积分

    public byte[] getbPorkData() {
        return bPorkData;
    }

    public void setbPorkData(byte[] bPorkData) {
        this.bPorkData = bPorkData;
    }

    public byte getbPlay() {
        return bPlay;
    }

    public void setbPlay(byte bPlay) {
        this.bPlay = bPlay;
    }

    /**
     * ReadFromByteArray fills this array in place, so an array passed to the setter needs at least
     * three slots.
     */
    private byte[] bPorkData = new byte[3];            //3张牌的数据
    private byte bPlay;                    //0是没有中途进入游戏 1 是中途进入游戏

    public byte getbShowPork() {
        return bShowPork;
    }

    public void setbShowPork(byte bShowPork) {
        this.bShowPork = bShowPork;
    }

    public byte getbCompareList() {
        return bCompareList;
    }

    public void setbCompareList(byte bCompareList) {
        this.bCompareList = bCompareList;
    }

    private byte bShowPork;                //0是未选择 1是选择了显示 2是选择了不显示
    private byte bCompareList;             //0是未选择 1是选择了一比一 2是选择了列表
    private byte bMaxPorkThisRound;        //最大牌的个数，用于显示结果

    public int getmFaceID() {
        return mFaceID;
    }

    public byte getbMaxPorkThisRound() {
        return bMaxPorkThisRound;
    }

    public void setmFaceID(int mFaceID) {
        this.mFaceID = mFaceID;
    }

    /**
     * Read from the last 4 bytes, after the padding byte.
     */
    private int mFaceID;


    @Override
    public int WriteToByteArray(byte[] data, int pos) {
        return 0;
    }

    @Override
    public int ReadFromByteArray(byte[] data, int pos) {

        int index = pos;

        // The UID takes a fixed 16-byte slot, so the cursor moves by 16 whatever the string's
        // length.
        szUID = NetUtility.bytesToString(data, index, 16);
        index += 16;

        // The nickname slot is 24 bytes wide, wider than the UID's 16.
        szNickName = NetUtility.bytesToString(data, index, 24);
        index += 24;

        // The three amounts are consecutive 4-byte values: the bet total, the remaining gold, then
        // the JF remainder.
        dwPostSum = NetUtility.read4Byte(data, index);
        index += 4;

        dwRemainGold = NetUtility.read4Byte(data, index);
        index += 4;

        dwRemainJF = NetUtility.read4Byte(data, index);
        index += 4;

        for (int i = 0; i < 3; i++) {
            bPorkData[i] = data[index];
            index++;
        }

        bPlay = data[index];
        index++;

        bShowPork = data[index];
        index++;

        bCompareList = data[index];
        index++;

        // 后跟 1 字节对齐
        bMaxPorkThisRound = data[index];
        // Steps by 2 to pass this byte and the padding byte after it, which puts the face id at
        // offset 60.
        index += 2;

        mFaceID = NetUtility.read4Byte(data, index);
        index += 4;

        // Always 64 for this layout, since every step has a fixed width.
        return index - pos;
    }
}
