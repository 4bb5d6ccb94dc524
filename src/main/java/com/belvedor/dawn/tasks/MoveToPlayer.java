/*
 * Chases the player: every done() call steers the enemy toward the player's current position. Once
 * the gap is within the summed widths plus 5, the enemy stops and the task reports finished.
 */
package com.belvedor.dawn.tasks;

import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.game.heros.enemy.Enemy;

public class MoveToPlayer extends MoveToPoint {

	public MoveToPlayer(Player player, Enemy object) {
		super(0, 0, object);
		this.player = player;
	}

	protected Player player;

	@Override
	public boolean done() {
		boolean toRet = false;
		// Compares the center distance with sumWidth plus a 5-unit margin, so the enemy halts just
		// at contact.
		if (object.sumWidth(player) + 5 >= object.countDistanceBetweenSprites(
				player.getX(), player.getY())) {
			object.stop();
			toRet = true;
		} else {
			object.moveTo(this.player.getX(), this.player.getY());
		}
		return toRet;
	}
}
