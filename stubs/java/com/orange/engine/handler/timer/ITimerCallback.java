// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
