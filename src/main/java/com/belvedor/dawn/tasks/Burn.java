/*
 * Makes the enemy strike once. Each call to done() calls strike() and reports the task finished at
 * the same time.
 */
package com.belvedor.dawn.tasks;

import com.belvedor.dawn.game.heros.enemy.Enemy;

public class Burn implements Task {

	public Burn(Enemy object) {
		this.object = object;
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

	/**
	 * Returns true on the first call, so the task makes one strike per call rather than waiting on
	 * any state.
	 */
	@Override
	public boolean done() {
		object.strike();
		return true;
	}

}
