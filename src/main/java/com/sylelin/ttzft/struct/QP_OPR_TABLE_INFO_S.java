/*
 * Decodes a table-operation notice made of two nested records back to back: chair operation info,
 * then the table's play info. ReadFromByteArray passes the cursor to the first record, advances by
 * the length it returns, then reads the second record and returns the sum of both lengths.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

public class QP_OPR_TABLE_INFO_S extends Cmd {

    private QP_CHAIR_OPR_INFO_S stOprChairInfo = new QP_CHAIR_OPR_INFO_S();            // 操作加入的信息

    private ZJH_TABLE_PLAYINFO_S stTablePlayInfo = new ZJH_TABLE_PLAYINFO_S();            // 桌子的游戏信息

    public QP_CHAIR_OPR_INFO_S getStOprChairInfo() {
        return stOprChairInfo;
    }

    public void setStOprChairInfo(QP_CHAIR_OPR_INFO_S stOprChairInfo) {
        this.stOprChairInfo = stOprChairInfo;
    }

    public ZJH_TABLE_PLAYINFO_S getStTablePlayInfo() {
        return stTablePlayInfo;
    }

    public void setStTablePlayInfo(ZJH_TABLE_PLAYINFO_S stTablePlayInfo) {
        this.stTablePlayInfo = stTablePlayInfo;
    }

    @Override
    public int WriteToByteArray(byte[] data, int pos) {
        return 0;
    }

    @Override
    public int ReadFromByteArray(byte[] data, int pos) {
        int index = pos;

        int len = stOprChairInfo.ReadFromByteArray(data, index);
        index += len;

        // The second length is added only in the return; for example, records of 10 and 30 bytes
        // give 40.
        len = stTablePlayInfo.ReadFromByteArray(data, index);

        return (index + len - pos);
    }
}
