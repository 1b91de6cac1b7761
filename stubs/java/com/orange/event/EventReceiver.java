// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.event;

public abstract class EventReceiver {
	private final String mAction;

	public EventReceiver(String pAction) {
		mAction = pAction;
	}

	public String getAction() {
		return mAction;
	}

	public abstract boolean onReceive(EventSource pEventSource);
}
