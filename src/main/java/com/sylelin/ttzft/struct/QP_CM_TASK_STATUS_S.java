/*
 * Decodes a task list: a four-byte task count followed by a fixed block of 32 task items, each
 * parsed by QP_CM_TASK_ITEM. Writing is not implemented and returns zero.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class QP_CM_TASK_STATUS_S extends Cmd {
    private QP_CM_TASK_ITEM[]  mTaskItem = new QP_CM_TASK_ITEM[32]; //最大支持32个任务

    private int mTaskNum;

    public int getmTaskNum() {
        return mTaskNum;
    }

    public void setmTaskNum(int mTaskNum) {
        this.mTaskNum = mTaskNum;
    }

    public QP_CM_TASK_ITEM[] getmTaskItem() {
        return mTaskItem;
    }

    public void setmTaskItem(QP_CM_TASK_ITEM[] mTaskItem) {
        this.mTaskItem = mTaskItem;
    }

    @Override
    public int WriteToByteArray(byte[] data, int pos) {
        return 0;
    }

    @Override
    public int ReadFromByteArray(byte[] data, int pos) {
        int index = pos;
        this.mTaskNum = NetUtility.read4Byte(data, index);
        index+=4;
        // All 32 slots are read whatever mTaskNum says, so the block is always 4 + 32 × 8 = 260
        // bytes.
        for (int i = 0 ; i< 32;i++){
            this.mTaskItem[i] = new QP_CM_TASK_ITEM();
            int len =this.mTaskItem[i].ReadFromByteArray(data, index);
            index+=len;
        }
        return index-pos;
    }


}
