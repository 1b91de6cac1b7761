// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.engine.handler.timer;

/**
 * Calls back once the seconds have passed on the ticks of the entity it is registered with: again
 * every period when auto-reset, else once until reset().
 */
public class TimerHandler {
	private final float mTimerSeconds;
	private final boolean mAutoReset;
	private final ITimerCallback mCallback;
	private float mSecondsElapsed;
	private boolean mTriggered;

	public TimerHandler(float pTimerSeconds, boolean pAutoReset, ITimerCallback pCallback) {
		mTimerSeconds = pTimerSeconds;
		mAutoReset = pAutoReset;
		mCallback = pCallback;
	}

	public void reset() {
		mSecondsElapsed = 0;
		mTriggered = false;
	}

	public void onUpdate(float pSecondsElapsed) {
		if (mTriggered) {
			return;
		}
		mSecondsElapsed += pSecondsElapsed;
		if (mSecondsElapsed >= mTimerSeconds) {
			if (mAutoReset) {
				mSecondsElapsed -= mTimerSeconds;
			} else {
				mTriggered = true;
			}
			mCallback.onTimePassed(this);
		}
	}
}
