// Stand-in for the AndEngine engine (not the real library): something run once per frame with the seconds elapsed.
package org.andengine.engine.handler;

/**
 * AndEngine's interface also declares reset(); this stub has only onUpdate.
 */
public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);
}
