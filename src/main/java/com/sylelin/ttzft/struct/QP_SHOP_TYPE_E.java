package com.sylelin.ttzft.struct;

/**
 * 商店个项目
 */
public enum  QP_SHOP_TYPE_E {
    /**
     * Ordinals run 0 to 6 in declaration order. Add new values at the end to keep the existing
     * ones.
     */
    SHOP_TYPE_BUY_DIAMON,       // 钻石
    SHOP_TYPE_BUY_GOLD,         // 金币
    SHOP_TYPE_BUY_VIP,          // VIP
    SHOP_TYPE_SHOP_PROPERTY,    // 道具
    SHOP_TYPE_EXCHANGE_JF,      //积分兑换
    SHOP_TYPE_SOLD_GIFT,        // 礼物贩卖
    SHOP_TYPE_CLEAR_EGG,        // 萌蛋清零
    }
