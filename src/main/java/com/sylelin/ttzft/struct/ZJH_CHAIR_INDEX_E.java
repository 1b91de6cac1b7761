package com.sylelin.ttzft.struct;

/**
 * 炸金花座位索引
 */
public enum ZJH_CHAIR_INDEX_E {

    /**
     * Five seats with ordinals 0 to 4. Declaration order fixes each seat's ordinal.
     */
    ZJH_CHAIR_INDEX_LEFT_UP,    // 左上
    ZJH_CHAIR_INDEX_LEFT_DOWN,      // 左下
    ZJH_CHAIR_INDEX_CENTER,         // 中
    ZJH_CHAIR_INDEX_RIGHT_DOWN,     // 右下
    ZJH_CHAIR_INDEX_RIGHT_UP,       // 右上

}
