/*
 * Two constants: HIDE has ordinal 0 and SHOW has ordinal 1.
 */
package com.sylelin.ttzft.struct;

public enum ZJH_PORK_STATUS_E{
	ZJH_PORK_STATUS_HIDE,
	ZJH_PORK_STATUS_SHOW
}
