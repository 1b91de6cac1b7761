package com.sylelin.ttzft.struct;

/**
 * VIP类型
 */
public enum QP_VIP_TYPE_E {
    /**
     * VIP_NO is ordinal 0, and the tiers follow as 1 to 3.
     */
    VIP_NO,                     // 无VIP
    VIP_QT,                     // 青铜vip
    VIP_HJ,                     // 黄金vip
    VIP_ZS                      // 钻石vip
}
