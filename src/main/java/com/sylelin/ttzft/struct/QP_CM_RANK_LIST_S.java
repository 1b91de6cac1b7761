/*
 * Decodes a rank list: nested rank entries read back to back, each advancing the cursor by its own
 * reported length, then a 4-byte count and a 4-byte rank type.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

/**
 * 排行榜相关信息
 */
public class QP_CM_RANK_LIST_S extends Cmd {
    /**
     * Package-private with getters only; ReadFromByteArray is the only shown code that sets them.
     */
    QP_CM_RANK_ITEM_S[] stRankItem = new QP_CM_RANK_ITEM_S[32];
    int nRankNum;
    int nRankType;

    public QP_CM_RANK_ITEM_S[] getStRankItem() {
        return stRankItem;
    }

    public int getnRankNum() {
        return nRankNum;
    }

    public int getnRankType() {
        return nRankType;
    }

    @Override
    public int WriteToByteArray(byte[] data, int pos) {
        return 0;
    }

    @Override
    public int ReadFromByteArray(byte[] data, int pos) {		
    	int index=pos;
    	for(int i=0; i<8; i++){
    		stRankItem[i]= new QP_CM_RANK_ITEM_S();
    		int len=stRankItem[i].ReadFromByteArray(data, index);
    		index+=len;
    	}
    	nRankNum=NetUtility.read4Byte(data, index);
    	index+=4;
    	nRankType=NetUtility.read4Byte(data, index);
        // Result is the summed entry lengths plus 4 for the count and 4 for the type.
        return index+4-pos;
    }
}
