/*
 * Chases the player until within striking range, then queues an urgent Strike on the enemy's task
 * manager. While a strike is still running, the enemy only turns to face the player. done()
 * returns true only when the player or the enemy is dead.
 */
package com.belvedor.dawn.tasks;

import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.game.heros.enemy.Enemy;

public class MoveToPlayerAndStrike extends MoveToPoint {

	public MoveToPlayerAndStrike(Player player, Enemy object) {
		super(0, 0, object);
		this.player = player;
	}

	/**
	 * distance widens the striking range beyond contact.
	 */
	public MoveToPlayerAndStrike(Player player, Enemy object, float distance) {
		this(player,object);
		this.distance = distance;
	}

	/**
	 * Extra reach added to sumWidth + 5. The default 0 means the enemy strikes only at contact.
	 */
	protected float distance =0;
	
	
	protected Player player;

	@Override
	public boolean done() {
		boolean toRet = false;
		if (player.isDead() || object.getDead()) {
			toRet = true;
		} else {
			if (object.sumWidth(player) + 5 + distance >= object
					.countDistanceBetweenSprites(player.getX(), player.getY())) {
				// Mid-strike, the enemy keeps turning toward the player instead of queueing a
				// second strike.
				if (object.getStriked() || object.getDead()) {
					object.rotate(object.countAngleBetweenSprites(
							player.getX(), player.getY()));
				} else {
					object.getTaskManager().addUrgentTask(
							new Strike(player, object), true);
				}
			} else {
				object.moveTo(this.player);
			}
		}
		return toRet;
	}
}
