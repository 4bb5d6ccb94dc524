/*
 * Holds the enemy still for a fixed time. The constructor stops the enemy at once and registers a
 * timer on it that sets done after sec seconds. done() just reports that flag.
 */
package com.belvedor.dawn.tasks;

import com.belvedor.dawn.game.heros.enemy.Enemy;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

public class Stop implements Task {

	protected Enemy enemy;
	protected boolean done = false;

	/**
	 * The stop and the countdown both happen at construction, so time spent before the task first
	 * runs counts toward sec.
	 */
	public Stop(float sec,final Enemy enemy) {
		enemy.stop();
		TimerHandler run = new TimerHandler(sec, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				 // Set on the engine's update thread. done() reads it to report that the pause is
				 // over.
				 done = true;
				// Removes the timer from the enemy's update list after it has fired.
				enemy.unregisterUpdateHandler(pTimerHandler);
			}
		});
		enemy.registerUpdateHandler(run);
	}
	
	protected Enemy object;

	protected boolean instant;

	protected boolean urgent;

	protected boolean ignoreCycle;

	@Override
	public void setInstant(boolean b) {
		this.instant = b;

	}

	@Override
	public boolean isInstant() {
		return this.instant;
	}

	@Override
	public void setUrgent(boolean b) {
		this.urgent = b;

	}

	@Override
	public boolean isUrgent() {
		return this.urgent;
	}

	@Override
	public void setIgnoreCycle(boolean b) {
		this.ignoreCycle = b;
	}

	@Override
	public boolean getIgnoreCycle() {
		return this.ignoreCycle;
	}

	@Override
	public boolean done() {
		return done;
	}

}
