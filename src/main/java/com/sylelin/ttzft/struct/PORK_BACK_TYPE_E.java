package com.sylelin.ttzft.struct;

/**
 * Ways a seat's cards are returned; only LOST asks for clearing data.
 */
public enum PORK_BACK_TYPE_E {
	ZJH_PORK_BACK_NORMAL,		//下一把正常退回
	ZJH_PORK_BACK_GIVEUP,		//弃牌,取消跟注或加注
	ZJH_PORK_BACK_LOST,			//比牌失败，退回的时候要清除资料
	ZJH_PORK_BACK_BS			//孤注一掷
}
