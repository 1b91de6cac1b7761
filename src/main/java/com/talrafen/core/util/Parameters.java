/*
 * A table of values of one type, listed and looked up by name.
 */
package com.talrafen.core.util;

import java.util.Iterator;

/** 名称到值的参数表 */
public interface Parameters<T> {
	Iterator<String> getNames();

	T getObject(String name);

	void setObject(String name, T value);
}
