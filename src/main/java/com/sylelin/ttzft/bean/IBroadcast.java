/*
 * Read-only view of a broadcast message, its sender's VIP details, and whether it is flagged as
 * GongGao.
 */
package com.sylelin.ttzft.bean;

public interface IBroadcast {
    String getTitle();

    String getSenderUID();

    String getSenderNickname();

    String getContent();

    String getTime();

    boolean isGongGao();

    int getVipType();

    int getVipRemainDays();

    long getGrowNum();
}
