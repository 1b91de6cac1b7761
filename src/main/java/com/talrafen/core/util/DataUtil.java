/*
 * Unboxes a Boolean; any other value, even the string "true", gives the default.
 */
package com.talrafen.core.util;

/** 数据转换工具 */
public class DataUtil {
	/** Boolean取其值, 其他(含null)返回默认值 */
	public static boolean getBoolean(Object value, boolean defaultValue) {
		if (value instanceof Boolean)
			return (Boolean) value;
		return defaultValue;
	}
}
