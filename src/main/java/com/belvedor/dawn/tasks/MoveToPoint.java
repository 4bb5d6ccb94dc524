/*
 * Walks the enemy to a fixed point. Each done() call either stops the enemy and reports finished,
 * or issues moveTo toward (x, y) again. Subclasses reuse its fields and flags and override done()
 * with their own targeting.
 */
package com.belvedor.dawn.tasks;

import com.belvedor.dawn.game.heros.enemy.Enemy;

public class MoveToPoint implements Task {

	public MoveToPoint(float x, float y, Enemy object) {
		this.x = x;
		this.y = y;
		this.object = object;
	}

	protected float x;

	protected float y;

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
		boolean toRet = false;
		// Arrival means the enemy's position lies strictly inside a box of its own width and
		// height centered on the target. For example, with width 40 and target x 100, x must fall
		// in (80, 120).
		if ((object.getX() > x - object.getWidth() / 2)
				&& (object.getX() < x + object.getWidth() / 2)
				&& (object.getY() > y - object.getHeight() / 2)
				&& (object.getY() < y + object.getHeight() / 2)) {
			object.stop();
			toRet = true;
		} else {
			// Re-issued on every call until arrival.
			object.moveTo(x, y);
		}
		return toRet;
	}
}
