/*
 * Decodes one rank-list entry from a nested player base record, a nested treasure record and a
 * trailing 4-byte number, each read right after the previous one. Because the nested records
 * report their own lengths, the offset of the number depends on what those two reads return. The
 * result feeds QP_CM_RANK_LIST_S, which places entries back to back using that returned length.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

/**
 * 排行榜每个玩家相关信息
 */
public class QP_CM_RANK_ITEM_S extends Cmd {
    /**
     * The nested records are created with the entry and refilled in place by each read, so a
     * caller holding them sees the newest values.
     */
    private QP_CM_PLAYER_BASE_ATTR_S stPlayerBase = new QP_CM_PLAYER_BASE_ATTR_S();
    private QP_CM_TREASURE_NUM_S stPlayerTreaure = new QP_CM_TREASURE_NUM_S();
    private long dwNum;
    private String szUnderWrite;

    public QP_CM_PLAYER_BASE_ATTR_S getStPlayerBase() {
        return stPlayerBase;
    }

    public void setStPlayerBase(QP_CM_PLAYER_BASE_ATTR_S stPlayerBase) {
        this.stPlayerBase = stPlayerBase;
    }

    public QP_CM_TREASURE_NUM_S getStPlayerTreaure() {
        return stPlayerTreaure;
    }

    public void setStPlayerTreaure(QP_CM_TREASURE_NUM_S stPlayerTreaure) {
        this.stPlayerTreaure = stPlayerTreaure;
    }

    public String getSzUnderWrite() {
        return szUnderWrite;
    }

    public void setSzUnderWrite(String szUnderWrite) {
        this.szUnderWrite = szUnderWrite;
    }

    public long getDwNum() {
        return dwNum;
    }

    public void setDwNum(long dwNum) {
        this.dwNum = dwNum;
    }

    @Override
    public int WriteToByteArray(byte[] data, int pos) {
        return 0;
    }

    @Override
    public int ReadFromByteArray(byte[] data, int pos) {
    	int index=pos;
    	int len=stPlayerBase.ReadFromByteArray(data, index);
    	index +=len;
    	len=stPlayerTreaure.ReadFromByteArray(data, index);
    	index +=len;
    	dwNum=NetUtility.read4Byte(data, index);
        // Result is the two nested lengths plus 4 for the trailing number.
        return index+4-pos;
    }
}
