/*
 * Adapts a QP_CM_MSG_INFO_S message struct to the IBroadcast view. Every getter except isGongGao
 * reads straight from the wrapped struct, so later changes to that struct show through. The
 * isGongGao flag is held only here and is fixed by the caller at construction.
 */
package com.sylelin.ttzft.bean;

import com.sylelin.ttzft.struct.QP_CM_MSG_INFO_S;

public class BroadcastBean implements IBroadcast {
    private QP_CM_MSG_INFO_S stMsg;
    /**
     * Defaults to false, but the constructor always overwrites it.
     */
    private boolean mIsGongGao = false;

    public BroadcastBean(QP_CM_MSG_INFO_S msg, boolean isGongGo) {
        stMsg = msg;
        mIsGongGao = isGongGo;
    }

    @Override
    public String getTitle() {
        return stMsg.getSzTitle();
    }

    @Override
    public String getSenderUID() {
        return stMsg.getSzUID();
    }

    @Override
    public String getSenderNickname() {
        return stMsg.getSzNickName();
    }

    @Override
    public String getContent() {
        return stMsg.getSzContent();
    }

    @Override
    public String getTime() {
        return stMsg.getSzTime();
    }

    @Override
    public boolean isGongGao() {
        return mIsGongGao;
    }

    @Override
    public int getVipType() {
        return stMsg.getEnVipType();
    }

    @Override
    public int getVipRemainDays() {
        return stMsg.getnVipRemainDays();
    }

    @Override
    public long getGrowNum() {
        return stMsg.getDwGrowNum();
    }
}
