/*
 * Routes named events to registered receivers on the main thread. sendBroadcast wraps an event in
 * a PARSE_NET_MSG message for MainActivity's handler. Once init has run, that handler calls
 * handlerBroadcast on the shared instance, and the receivers for the event's action are called in
 * list order until one returns true. Receivers are kept per action string in one map, either
 * appended or put at the front, with no duplicates. init replaces the shared instance, so
 * receivers registered before init are not on the instance that later dispatches.
 */
package com.sylelin.qp.event;

import android.os.Message;

import com.orange.engine.Engine;
import com.orange.event.EventReceiver;
import com.orange.event.EventSource;
import com.sylelin.ttzft.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 事件分发器 */
public class QPEventDispatcher {
	// ===========================================================
	// Fields
	// ===========================================================

	private static QPEventDispatcher eventDispatcher;
	/**
	 * Set only by init; MainActivity's handler drops events until it is true.
	 */
	private static boolean mInit = false;

	/**
	 * Keyed by the receiver's action; each list holds that action's receivers in calling order.
	 */
	private Map<String, List<EventReceiver>> mEventReceiverMap = new HashMap<String, List<EventReceiver>>();

	Engine mEngine;

	// ===========================================================
	// Getter & Setter
	// ===========================================================
	public static QPEventDispatcher getInstance() {
		// Creates an instance lazily when used before init; that instance has no engine.
		if (eventDispatcher == null) {
			eventDispatcher = new QPEventDispatcher();
		}

		return eventDispatcher;
	}

	public static void init(final Engine pEngine) {
		// Always a new instance, so any earlier map of receivers is left behind.
		eventDispatcher = new QPEventDispatcher();
		eventDispatcher.mEngine = pEngine;
		mInit = true;
	}

	public static boolean isInit() {
		return mInit;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	public void handlerBroadcast(EventSource pEventSource) {
		if (pEventSource == null) {
			return;
		}
		String action = pEventSource.getAction();
		if (action != null && action.length() > 0
				&& mEventReceiverMap.get(action) != null) {
			// Dispatch walks a copy, so a receiver may register or unregister during onReceive
			// without disturbing this loop.
			List<EventReceiver> actionEventReceivers = new ArrayList<EventReceiver>(
					mEventReceiverMap.get(action));
			for (EventReceiver eventReceiver : actionEventReceivers) {
				if (eventReceiver == null) {
					break;
				}
				boolean result = eventReceiver.onReceive(pEventSource);
				if (result) { // checkup if we have to continue sending the event
					// to other receiver
					break;
				}
			}
		}
	}

	/**
	 * A pIndex below zero appends and zero or above inserts at that position; the callers use only
	 * -1 and 0. Null receivers, empty actions and receivers already in the list (by equals) are
	 * ignored.
	 */
	private void addReceiver(final int pIndex,
			final EventReceiver pEventReceiver) {
		if (pEventReceiver != null) {
			String action = pEventReceiver.getAction();
			if (action != null && action.length() > 0) {

				List<EventReceiver> eventReceivers = mEventReceiverMap
						.get(action);
				if (eventReceivers == null) {
					eventReceivers = new ArrayList<EventReceiver>();
					mEventReceiverMap.put(action, eventReceivers);
				}
				if (!eventReceivers.contains(pEventReceiver)) {
					if (pIndex < 0) {
						eventReceivers.add(pEventReceiver);
					} else {
						eventReceivers.add(pIndex, pEventReceiver);
					}
				}
			}
		}
	}

	private void addReceiver(final EventReceiver pEventReceiver) {
		this.addReceiver(-1, pEventReceiver);
	}

	private void addReceiverToFirst(final EventReceiver pEventReceiver) {
		this.addReceiver(0, pEventReceiver);
	}

	/**
	 * Removes the receiver from its action's list if present; null receivers and empty actions do
	 * nothing.
	 */
	private void removeReceiver(final EventReceiver pEventReceiver) {
		if (pEventReceiver != null) {
			String action = pEventReceiver.getAction();
			if (action != null && action.length() > 0) {

				List<EventReceiver> eventReceivers = mEventReceiverMap
						.get(action);
				if (eventReceivers == null) {
					eventReceivers = new ArrayList<EventReceiver>();
					mEventReceiverMap.put(action, eventReceivers);
				}

				if (eventReceivers.contains(pEventReceiver)) {
					eventReceivers.remove(pEventReceiver);
				}
			}
		}
	}

	/** 通过主线程的Handler投递事件 */
	public static void sendBroadcast(EventSource pEventSource) {
		// Handler.sendMessage may be called from any thread; the event is handled later on the
		// thread that owns MainActivity's handler, so MainActivity must already exist.
		Message msg = new Message();
		msg.what = MainActivity.PARSE_NET_MSG;
		msg.obj = pEventSource;
		MainActivity.GetInstance().getHandler().sendMessage(msg);
	}

	/**
	 * 注册事件接收者
	 * 
	 * @param pEventReceiver
	 */
	public static void registerReceiver(EventReceiver pEventReceiver) {
		getInstance().addReceiver(pEventReceiver);
	}

	public static void registerReceiverToFirst(EventReceiver pEventReceiver) {
		getInstance().addReceiverToFirst(pEventReceiver);
	}

	public static void unregisterReceiver(EventReceiver pEventReceiver) {
		getInstance().removeReceiver(pEventReceiver);
	}
}
