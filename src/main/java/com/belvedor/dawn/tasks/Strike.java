/*
 * Makes the enemy stop, turn and strike. It aims either at a player, tracked at each call, or at a
 * fixed point. Which mode runs depends on the constructor, since player stays null in point mode.
 */
package com.belvedor.dawn.tasks;

import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.game.heros.enemy.Enemy;

public class Strike implements Task {

	protected float x;

	protected float y;
	
	

	protected Player player;

	/**
	 * Point mode: player is null, so done() aims at (x, y).
	 */
	public Strike(float x, float y, Enemy object) {
		this.x = x;
		this.y = y;
		this.object = object;
	}

	protected Enemy object;

	/**
	 * Player mode: done() aims at the player's position read at each call.
	 */
	public Strike(Player player, Enemy object) {
		this.player = player;
		this.object = object;
	}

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
	 * Captures done before striking. In player mode, the first call strikes and returns false, and
	 * the next call strikes again and returns true. In point mode, nothing here sets done, so each
	 * call strikes and returns false unless the public field is set from outside.
	 */
	@Override
	public boolean done() {
		boolean toRet = done;
		object.stop();
		if (player != null) {
			object.rotateAndStrike(object.countAngleBetweenSprites(
					player.getX(), player.getY()));
			done = true;
		} else {
			object.rotateAndStrike(object.countAngleBetweenSprites(x, y));
		}
		return toRet;
	}

	/**
	 * Public, so other code can end a point-mode strike.
	 */
	public boolean done = false;

}
