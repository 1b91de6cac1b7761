/*
 * Decodes a per-game win and loss summary. It reads a 4-byte count and a 4-byte number of valid
 * items, then sixteen nested item records back to back. Each nested record reports its own length,
 * and that length moves the cursor to the next one. All sixteen are read whatever the valid-item
 * count holds, so the returned length is 8 plus the sum of the sixteen item lengths.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

/**
 * 单个游戏的游戏胜负情况汇总数据结构
 */
public class QP_CM_PLAYER_TOTAL_S extends Cmd {
    private long dwPlazaNum;
    private int nValidateItemNum;
    /**
     * Sixteen slots, filled by ReadFromByteArray; an array passed to the setter must have at least
     * sixteen entries or reading throws.
     */
    private QP_SERVER_PLAYER_TOTAL_ITEM_S[] stServerItem = new QP_SERVER_PLAYER_TOTAL_ITEM_S[16];

    public long getDwPlazaNum() {
        return dwPlazaNum;
    }

    public void setDwPlazaNum(long dwPlazaNum) {
        this.dwPlazaNum = dwPlazaNum;
    }

    public int getnValidateItemNum() {
        return nValidateItemNum;
    }

    public void setnValidateItemNum(int nValidateItemNum) {
        this.nValidateItemNum = nValidateItemNum;
    }

    public QP_SERVER_PLAYER_TOTAL_ITEM_S[] getStServerItem() {
        return stServerItem;
    }

    public void setStServerItem(QP_SERVER_PLAYER_TOTAL_ITEM_S[] stServerItem) {
        this.stServerItem = stServerItem;
    }

    @Override
    public int WriteToByteArray(byte[] data, int pos) {
        return 0;
    }

    @Override
    public int ReadFromByteArray(byte[] data, int pos) {
    	int index=pos;
        dwPlazaNum = NetUtility.read4Byte(data, index);
        index += 4;
        nValidateItemNum = NetUtility.read4Byte(data, index);
        index += 4;
        for(int i=0; i<16; i++){
        	// Each read puts a new object in every slot, so item references a caller kept from an
        	// earlier read are not updated.
        	stServerItem[i]= new QP_SERVER_PLAYER_TOTAL_ITEM_S();
            int len=stServerItem[i].ReadFromByteArray(data, index);
            index +=len;
        }
        return index-pos;
    }
}
