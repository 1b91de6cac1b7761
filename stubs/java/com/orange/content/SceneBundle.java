// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.content;

import java.util.HashMap;
import java.util.Map;

public class SceneBundle {
	private final Map<String, Object> mExtras = new HashMap<String, Object>();

	public void putObjectExtra(String pKey, Object pValue) {
		mExtras.put(pKey, pValue);
	}

	public Object getObjectExtra(String pKey) {
		return mExtras.get(pKey);
	}
}
