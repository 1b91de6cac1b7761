/*
 * Event source whose constructors pass an action, with an optional object or map payload, to the
 * engine's EventSource. Short codes become their decimal text, so code 12 and the string "12" name
 * the same action and reach the same receivers.
 */
package com.sylelin.qp.event;

import com.orange.event.EventSource;

import java.util.Map;

public class QPEventSource extends EventSource {

	public QPEventSource(String paramString, Object paramObject) {
		super(paramString, paramObject);
	}

	public QPEventSource(String paramString) {
		super(paramString);
	}

	public QPEventSource(String paramString, Map<String, Object> paramMap) {
		super(paramString, paramMap);
	}

	public QPEventSource(short paramShort) {
		super(String.valueOf(paramShort));
	}

	public QPEventSource(short paramShort, Object paramObject) {
		super(String.valueOf(paramShort), paramObject);
	}

	public QPEventSource(short paramShort, Map<String, Object> paramMap) {
		super(String.valueOf(paramShort), paramMap);
	}

}
