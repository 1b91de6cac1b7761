/*
 * Holds one task's index and status, decoded from eight bytes: a four-byte index followed by a
 * four-byte status. Writing is not implemented and returns zero.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class QP_CM_TASK_ITEM extends Cmd {
    private long mTaskIndex;

    private int mTaskStatus;

    public long getmTaskIndex() {
        return mTaskIndex;
    }

    public void setmTaskIndex(long mTaskIndex) {
        this.mTaskIndex = mTaskIndex;
    }

    public int getmTaskStatus() {
        return mTaskStatus;
    }

    public void setmTaskStatus(int mTaskStatus) {
        this.mTaskStatus = mTaskStatus;
    }

    @Override
    public int WriteToByteArray(byte[] data, int pos) {
        return 0;
    }

    @Override
    public int ReadFromByteArray(byte[] data, int pos) {
        int index = pos;
        mTaskIndex  = NetUtility.read4Byte(data, index);
        index+=4;
        mTaskStatus  = NetUtility.read4Byte(data,index);
        index+=4;
        // Always returns 8, which the caller adds to its offset to reach the next item.
        return index-pos;
    }


}
