/*
 * Two sign-in states; not signed has ordinal 0 and already signed has ordinal 1.
 */
package com.sylelin.ttzft.struct;

/**
 *  签到状态
 */
public enum QP_SIGN_STATUS_E {
    SIGN_STATUS_NO,                 // 未签到
    SIGN_STATUS_ALREADY,            // 已签到
}
