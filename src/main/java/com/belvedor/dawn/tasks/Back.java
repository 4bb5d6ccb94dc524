/*
 * Backs a Vampire enemy off for a fixed time. The constructor calls back() on the enemy straight
 * away, then registers a timer on the enemy that sets done after sec seconds. done() only reports
 * that flag, so the task finishes once the timer fires.
 */
package com.belvedor.dawn.tasks;

import com.belvedor.dawn.game.heros.enemy.Enemy;
import com.belvedor.dawn.game.heros.enemy.Vampire;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

public class Back implements Task {

	protected Enemy enemy;
	protected boolean done = false;

	/**
	 * The enemy must be a Vampire, or the cast throws ClassCastException. The timer starts
	 * counting at construction, not when the task first runs.
	 */
	public Back(float sec,final Enemy enemy) {
		((Vampire)enemy).back();
		TimerHandler run = new TimerHandler(sec, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				 // Written on the engine's update thread and read by done(), which is how the task
				 // learns the wait is over.
				 done = true;
				// Removes the handler from the enemy's update list once it has fired.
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
