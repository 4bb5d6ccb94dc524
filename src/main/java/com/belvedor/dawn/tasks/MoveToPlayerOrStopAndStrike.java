/*
 * Variant of MoveToPlayerAndStrike that checks health at or below zero instead of the dead flag.
 * While out of range, each call may halt the enemy with a Stop task lasting time seconds.
 */
package com.belvedor.dawn.tasks;

import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.game.heros.enemy.Enemy;

public class MoveToPlayerOrStopAndStrike extends MoveToPlayerAndStrike {

	protected float time;

	/**
	 * time is the pause length in seconds handed to each Stop task.
	 */
	public MoveToPlayerOrStopAndStrike(Player player, Enemy object, float time) {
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
				// About one call in ten queues a Stop. The rest keep moving toward the player.
				if (Math.random() < 0.1) {
					object.getTaskManager().addUrgentTask(
							new Stop(time, this.object), true);
				} else {
					object.moveTo(this.player);
				}
			}
		}
		return toRet;
	}
}
