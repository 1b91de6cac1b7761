/*
 * Backs the parameter table with a LinkedHashMap, so names are listed in first-insertion order.
 * Setting a name again keeps its place, and a name that was never set gives null.
 */
package com.talrafen.core.util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** 以Map保存的参数表, 保持插入顺序 */
public class HashMapParameters<T> implements Parameters<T> {
	private final Map<String, T> map = new LinkedHashMap<String, T>();

	@Override
	public Iterator<String> getNames() {
		return map.keySet().iterator();
	}

	@Override
	public T getObject(String name) {
		return map.get(name);
	}

	@Override
	public void setObject(String name, T value) {
		map.put(name, value);
	}
}
