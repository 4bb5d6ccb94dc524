// Stand-in for the AndEngine engine (not the real library): callback of a TimerHandler.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
    void onTimePassed(TimerHandler pTimerHandler);
}
