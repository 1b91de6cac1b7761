/*
 * Decodes three card bytes followed by a one-byte chair id, 4 bytes in all, into fields that are
 * reused on each read.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

public class QP_ZJH_PORK_DATA_S extends Cmd{

    public byte getChairID() {
        return chairID;
    }

    private byte chairID;
    /**
     * ReadFromByteArray writes into this array in place, so an array passed to the setter needs at
     * least three slots.
     */
    private byte[] bPorkData = new byte[3];     // 三张牌数据

    public byte[] getbPorkData() {
        return bPorkData;
    }

    public void setbPorkData(byte[] bPorkData) {
        this.bPorkData = bPorkData;
    }

    @Override
    public int WriteToByteArray(byte[] data, int pos) {
        return 0;
    }

    @Override
    public int ReadFromByteArray(byte[] data, int pos) {
        int index = pos;

        // The cards come first in the buffer, before the chair byte, although the fields are
        // declared the other way round.
        for(int i = 0;i<3;i++){
            bPorkData[i] = data[index];
            index++;
        }

        chairID = data[index];
        index++;

        return index - pos;
    }
}
