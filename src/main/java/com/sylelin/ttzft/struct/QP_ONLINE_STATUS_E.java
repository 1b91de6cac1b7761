/*
 * Two online states; online has ordinal 0 and offline has ordinal 1.
 */
package com.sylelin.ttzft.struct;

/**
 *  玩家在线状态
 */
public enum QP_ONLINE_STATUS_E {
    ONLINE_STATUS_ONLINE,
    ONLINE_STATUS_OFFLINE
}
