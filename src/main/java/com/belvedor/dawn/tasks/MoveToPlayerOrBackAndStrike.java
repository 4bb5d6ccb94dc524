/*
 * Variant of MoveToPlayerAndStrike that checks health at or below zero instead of the dead flag.
 * While out of range, each call may pause the chase with a Back task for time seconds instead of
 * moving.
 */
package com.belvedor.dawn.tasks;

import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.game.heros.enemy.Enemy;

public class MoveToPlayerOrBackAndStrike extends MoveToPlayerAndStrike {

	protected float time;

	/**
	 * time is passed to Back, which casts the enemy to Vampire, so the object must be a Vampire.
	 */
	public MoveToPlayerOrBackAndStrike(Player player, Enemy object, float time) {
		super(player, object);
		this.time = time;
	}

	@Override
	public boolean done() {
		boolean toRet = false;
		if (player.isDead() || (object.getHelth() <= 0)) {
			toRet = true;
		} else {
			if (object.sumWidth(player) + 5 + distance >= object
					.countDistanceBetweenSprites(player.getX(), player.getY())) {
				if (object.getStriked() || !(object.getHelth() > 0)) {
					object.rotate(object.countAngleBetweenSprites(
							player.getX(), player.getY()));
				} else {
					object.getTaskManager().addUrgentTask(
							new Strike(player, object), true);
				}
			} else {
				// About one call in twenty queues a Back task. The other calls keep moving toward
				// the player.
				if (Math.random() < 0.05) {
					object.getTaskManager().addUrgentTask(
							new Back(time, this.object), true);
				} else {
					object.moveTo(this.player);
				}
			}
		}
		return toRet;
	}
}
