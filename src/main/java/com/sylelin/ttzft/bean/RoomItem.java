/*
 * Wraps a room attribute struct with a free-capacity score and a min/max pair set through
 * setFreeDegreeRange.
 */
package com.sylelin.ttzft.bean;

import com.sylelin.ttzft.struct.QP_CM_ROOM_ATTR_S;
import com.sylelin.ttzft.struct.QP_SERVER_PLAYER_TOTAL_ITEM_S;

public class RoomItem {
    private int mMin = 0;
    private int mMax = 0;
    private QP_CM_ROOM_ATTR_S mRoomAttr;

    public RoomItem(QP_CM_ROOM_ATTR_S stRoom) {
        mRoomAttr = stRoom;
    }

    /**
     * Writes the server item's player count into the wrapped attribute struct, so the next
     * getFreeDegree call reflects it.
     */
    public void updateOnlineNum(QP_SERVER_PLAYER_TOTAL_ITEM_S stItem) {
        mRoomAttr.setDwOnLineCount(stItem.getwPlayerNum());
    }

    public QP_CM_ROOM_ATTR_S getmRoomAttr() {
        return mRoomAttr;
    }

    public void setmRoomAttr(QP_CM_ROOM_ATTR_S mRoomAttr) {
        this.mRoomAttr = mRoomAttr;
    }

    /**
     * Full count minus online count, floored at 1. For example, full 100 and online 40 give 60,
     * while full 100 and online 120 give -20, which becomes 1.
     */
    public int getFreeDegree() {
        int degree = (int) (mRoomAttr.getDwFullCount() - mRoomAttr.getDwOnLineCount());
        if (degree <= 0) {
            degree = 1;
        }
        return degree;
    }

    public void setFreeDegreeRange(int min, int max) {
        mMax = max;
        mMin = min;
    }

    public int getmMin() {
        return mMin;
    }

    public void setmMin(int mMin) {
        this.mMin = mMin;
    }

    public int getmMax() {
        return mMax;
    }

    public void setmMax(int mMax) {
        this.mMax = mMax;
    }
}
