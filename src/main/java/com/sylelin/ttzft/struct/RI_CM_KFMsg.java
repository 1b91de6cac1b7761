/*
 * Holds one news-flash message as a plain value: an operation type, a time string and text
 * content, plus integer constants 1 through 10 for the operation types. It does no byte decoding,
 * and toString joins the three fields inside braces.
 */
package com.sylelin.ttzft.struct;

/**
 * 快讯的消息体
 */
public class RI_CM_KFMsg {

    public static final int KFMSG_OPR_CZZS = 0x01;
    /**
     * 道具购买
     */
    public static final int KFMSG_OPR_DJGM = 0x02;
    /**
     * 签到奖励
     */
    public static final int KFMSG_OPR_QDJL = 0x03;
    /**
     * 推荐好友
     */
    public static final int KFMSG_OPR_TJHY = 0x04;
    public static final int KFMSG_OPR_ZSLW = 0x05;
    public static final int KFMSG_OPR_YQS = 0x06;
    public static final int KFMSG_OPR_BXX = 0x07;
    public static final int KFMSG_OPR_JBGM = 0x08;
    /**
     * 红包领取
     */
    public static final int KFMSG_OPR_QHB = 0x09;
    /**
     * 积分兑换
     */
    public static final int KFMSG_OPR_JFDH = 0x0A;


    /**
     * Defaults to 0, which matches none of the operation constants above.
     */
    private int mOprType = 0;             // 消息类型

    public int getmOprType() {
        return mOprType;
    }

    public void setmOprType(int mOprType) {
        this.mOprType = mOprType;
    }

    public String getmTime() {
        return mTime;
    }

    public void setmTime(String mTime) {
        this.mTime = mTime;
    }

    public String getmContent() {
        return mContent;
    }

    public void setmContent(String mContent) {
        this.mContent = mContent;
    }

    /**
     * Both default to empty, so toString prints no null before the setters run.
     */
    private String mTime = "";             // 时间
    private String mContent = "";          // 文字消息

    @Override
    public String toString() {
        return "{" +
                "mOprType=" + mOprType +
                ", mTime='" + mTime +
                ", mContent='" + mContent +
                "}";
    }
}
