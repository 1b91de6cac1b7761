package com.sylelin.ttzft.struct;

/**
 * Chair states. Reordering the constants changes every ordinal().
 */
public enum ZJH_CHAIR_STATUS_E {
	ZJH_CHAIR_STATUS_NULL,
	ZJH_CHAIR_STATUS_FREE,
	ZJH_CHAIR_STATUS_GIVE_UP,//弃牌
	ZJH_CHAIR_STATUS_LOST,//比输 
	ZJH_CHAIR_STATUS_READY,//点了准备
	ZJH_CHAIR_STATUS_POSTJETTON,//加 跟 
	ZJH_CHAIR_STATUS_PLAY//游戏中 不包括弃牌 输家
}
