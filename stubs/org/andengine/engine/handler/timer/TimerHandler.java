// Stand-in for the AndEngine engine (not the real library): fires its callback after a time; once (re-armed by reset()) or repeatedly when auto-reset.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
    private final float timerSeconds;
    private final boolean autoReset;
    private final ITimerCallback callback;
    private float secondsElapsed;
    private boolean triggered;

    public TimerHandler(final float pTimerSeconds, final ITimerCallback pTimerCallback) {
        this(pTimerSeconds, false, pTimerCallback);
    }

    public TimerHandler(final float pTimerSeconds, final boolean pAutoReset, final ITimerCallback pTimerCallback) {
        if (pTimerSeconds < 0) {
            throw new IllegalArgumentException("pTimerSeconds must not be negative: " + pTimerSeconds);
        }
        this.timerSeconds = pTimerSeconds;
        this.autoReset = pAutoReset;
        this.callback = pTimerCallback;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        if (this.autoReset) {
            this.secondsElapsed += pSecondsElapsed;
            if (this.timerSeconds <= 0) {
                // A zero-length repeating timer fires once per frame.
                this.secondsElapsed = 0;
                this.callback.onTimePassed(this);
                return;
            }
            while (this.secondsElapsed >= this.timerSeconds) {
                this.secondsElapsed -= this.timerSeconds;
                this.callback.onTimePassed(this);
            }
        } else if (!this.triggered) {
            this.secondsElapsed += pSecondsElapsed;
            if (this.secondsElapsed >= this.timerSeconds) {
                // Marked before the call, so a reset() inside the callback re-arms the timer.
                this.triggered = true;
                this.callback.onTimePassed(this);
            }
        }
    }

    public void reset() {
        this.triggered = false;
        this.secondsElapsed = 0;
    }
}
