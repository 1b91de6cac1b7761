/*
 * Event receiver base whose short-code constructor uses the number's decimal text as the action.
 */
package com.sylelin.qp.event;

import com.orange.event.EventReceiver;

public abstract class QPEventReceiver extends EventReceiver {

	public QPEventReceiver(String paramString) {
		super(paramString);
	}

	public QPEventReceiver(short paramShort) {
		super(String.valueOf(paramShort));
	}

}
