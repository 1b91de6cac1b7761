/*
 * Serializes a sign-in request into a byte buffer. The session block comes first, then the points
 * reward, the gold reward and two reward indexes, each written as four bytes, and then eight bytes
 * are skipped as padding. Only writing is implemented; reading returns zero and consumes nothing.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class QP_CM_SIGN_REQUEST_S extends Cmd {
    private QP_CM_APP_SESSION_S mAppSession;

    private long[] mSignRewardIndex= new long[2]; //签到奖励物品的索引

    private long mRewardJFNum;  //奖励的积分数

    private long mRewardGoldNum; //签到的奖励的金币数量


    public QP_CM_APP_SESSION_S getmAppSession() {
        return mAppSession;
    }

    public void setmAppSession(QP_CM_APP_SESSION_S mAppSession) {
        this.mAppSession = mAppSession;
    }

    public long[] getmSignRewardIndex() {
        return mSignRewardIndex;
    }

    public void setmSignRewardIndex(long[] mSignRewardIndex) {
        this.mSignRewardIndex = mSignRewardIndex;
    }

    public long getmRewardGoldNum() {
        return mRewardGoldNum;
    }

    public void setmRewardGoldNum(long mRewardGoldNum) {
        this.mRewardGoldNum = mRewardGoldNum;
    }

    public long getmRewardJFNum() {
        return mRewardJFNum;
    }

    public void setmRewardJFNum(long mRewardJFNum) {
        this.mRewardJFNum = mRewardJFNum;
    }

    /**
     * Fixed size reported for this request, whatever the field values are.
     */
    public static int getSize(){
        return 112;
    }

    @Override
    public int WriteToByteArray(byte[] data, int pos) {
        int index = pos;
        // mAppSession must be set before writing or this throws; the session's own writer decides
        // how many bytes it takes, and the offset moves on by that length.
        int len = mAppSession.WriteToByteArray(data, index);
        index+=len;
        NetUtility.write4byte(data,mRewardJFNum,index);
        index+=4;
        NetUtility.write4byte(data,mRewardGoldNum,index);
        index+=4;
        // Exactly two indexes are written, so an array passed to the setter needs at least two
        // entries.
        for (int i = 0;i<2;i++){
            NetUtility.write4byte(data,mSignRewardIndex[i],index);
            index+=4;
        }
        // The padding bytes are skipped, not written, so they keep whatever the buffer already
        // held.
        index+=8;//占位
        return index-pos;
    }

    @Override
    public int ReadFromByteArray(byte[] data, int pos) {
        return 0;
    }
}
