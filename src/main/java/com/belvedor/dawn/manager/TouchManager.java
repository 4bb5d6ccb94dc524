/*
 * Turns scene touch events into player actions: a press or drag aims and fires at the touch point,
 * and a release stops firing. Two releases less than 250 ms apart make the player walk to the
 * point instead; touches are ignored once the player is dead.
 */
package com.belvedor.dawn.manager;

import android.os.SystemClock;

import com.belvedor.dawn.game.heros.Player;

import org.andengine.input.touch.TouchEvent;

public class TouchManager {
	private static final TouchManager INSTANCE = new TouchManager();
	public boolean downFinger = false;
	private long upTime = 0;
	
	public static TouchManager getInstance(){
		return INSTANCE;
	}
	
	// rotate and shoot on touch, move player on double tap
	public boolean init(Player player, TouchEvent pSceneTouchEvent) {
		if(!player.isDead())
		{
			if (pSceneTouchEvent.isActionDown()) {
				downFinger = true;
				player.rotateAndShoot(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			} else if (pSceneTouchEvent.isActionMove()) {
				downFinger = true;
				player.rotateAndShoot(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			} else if (pSceneTouchEvent.isActionUp()) {
				downFinger = false;
				player.stopShoot();
				// Example: releases at 1000 and 1200 ms differ by 200, which counts as a double
				// tap; upTime is then zeroed so a third quick tap starts a new pair.
				final long newUpTime = SystemClock.uptimeMillis();
				if (newUpTime - upTime < 250) {	// Double-Tap
					player.moveTo(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
					upTime = 0;
				} 
				else
					upTime = SystemClock.uptimeMillis();
			}
		}
		return false;
	}
}
