/*
 * Four table states; declaration order fixes each constant's ordinal.
 */
package com.sylelin.ttzft.struct;

public enum ZJH_TABLE_STATUS_E{
	ZJH_TABLE_STATUS_FREE,                   
	ZJH_TABLE_STATUS_POST_JETTON,
	ZJH_TABLE_STATUS_PLAY,
	ZJH_TABLE_STATUS_WAIT_GOLDFLY 
}
