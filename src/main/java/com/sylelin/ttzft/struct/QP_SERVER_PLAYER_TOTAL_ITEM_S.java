/*
 * Decodes one room's player count: a 4-byte room index and a 2-byte count, then two padding bytes,
 * 8 bytes in all.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class QP_SERVER_PLAYER_TOTAL_ITEM_S extends Cmd {

    public long getDwRoomIndex() {
        return dwRoomIndex;
    }

    public void setDwRoomIndex(long dwRoomIndex) {
        this.dwRoomIndex = dwRoomIndex;
    }

    private long dwRoomIndex;

    public short getwPlayerNum() {
        return wPlayerNum;
    }

    public void setwPlayerNum(short wPlayerNum) {
        this.wPlayerNum = wPlayerNum;
    }

    private short wPlayerNum;

    @Override
    public int WriteToByteArray(byte[] data, int pos) {
        return 0;
    }

    @Override
    public int ReadFromByteArray(byte[] data, int pos) {

        int index = pos;

        dwRoomIndex = NetUtility.read4Byte(data, index);
        index += 4;

        // The cast stores the 2-byte count in the short field.
        wPlayerNum = (short) NetUtility.read2Byte(data, index);
        // Here index is pos + 6; the return adds the 2 padding bytes to reach 8.
        index += 2;

        // 2 字节对齐
        return index +2 - pos;
    }
}
