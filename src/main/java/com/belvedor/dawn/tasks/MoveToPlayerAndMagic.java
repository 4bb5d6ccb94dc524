/*
 * Chases the player like MoveToPlayerAndStrike, but each queued strike aims at a random point near
 * the player rather than at the player itself. The task ends only when either side is dead.
 */
package com.belvedor.dawn.tasks;

import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.game.heros.enemy.Enemy;

public class MoveToPlayerAndMagic extends MoveToPlayerAndStrike {

	public MoveToPlayerAndMagic(Player player, Enemy object) {
		super(player, object);
	}

	public MoveToPlayerAndMagic(Player player, Enemy object, float distance) {
		super(player, object, distance);
	}

	@Override
	public boolean done() {
		boolean toRet = false;
		if (player.isDead() || object.getDead()) {
			toRet = true;
		} else {
			if (object.sumWidth(player) + 5 + distance >= object
					.countDistanceBetweenSprites(player.getX(), player.getY())) {
				// An earlier strike is still running, so this call neither moves nor queues
				// another one.
				if (object.getStriked() || object.getDead()) {
					// still striking: wait
				} else {
					// Each offset has a magnitude in [0, 100) and a random sign. For example, x=40
					// and y=70 with only x flipped aims at player + (-40, 70).
					float x = (float) (Math.random() * delta);
					float y = (float) (Math.random() * delta);
					if (Math.random() > 0.5) {
						x = -x;
					}
					if (Math.random() > 0.5) {
						y = -y;
					}
					object.stop();
					// Queued as urgent in the enemy's task manager. This task returns false, so it
					// is not reported finished by this call.
					object.getTaskManager().addUrgentTask(
							new Strike(player.getX() + x, player.getY() + y,
									object), true);

				}
			} else {

				object.moveTo(player);
			}
		}
		return toRet;
	}

	/**
	 * Maximum offset in each axis for the magic strike's aim point.
	 */
	private float delta = 100;
}
