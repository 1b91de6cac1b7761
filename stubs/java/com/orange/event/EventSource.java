// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.event;

import java.util.HashMap;
import java.util.Map;

/** An event: an action name, a default object and extras (the map given is the one kept). */
public class EventSource {
	private final String mAction;
	private Object mDefaultObject;
	private final Map<String, Object> mExtras;

	public EventSource(String pAction) {
		this(pAction, new HashMap<String, Object>());
	}

	public EventSource(String pAction, Object pDefaultObject) {
		this(pAction);
		mDefaultObject = pDefaultObject;
	}

	public EventSource(String pAction, Map<String, Object> pExtras) {
		mAction = pAction;
		mExtras = pExtras != null ? pExtras : new HashMap<String, Object>();
	}

	public String getAction() {
		return mAction;
	}

	public Object getDefaultObject() {
		return mDefaultObject;
	}

	public Object getObjectExtra(String pKey) {
		return mExtras.get(pKey);
	}

	public void putObjectExtra(String pKey, Object pValue) {
		mExtras.put(pKey, pValue);
	}
}
