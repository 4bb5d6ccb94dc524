/*
 * Periodically spawns pickups on the scene. Each done() call checks wall-clock time, and every
 * five seconds doneTask() picks a random point at least 100 units from the player. It then spawns
 * either a gun or one of five bonus types there. Bonuses are added only while the scene holds
 * none. Guns are offered only while the scene holds none, and never as the gun the player already
 * carries. Nothing in this class sets done to true, so the task keeps repeating.
 */
package com.belvedor.dawn.tasks;

import com.belvedor.dawn.game.bonus.Bonus;
import com.belvedor.dawn.game.bonus.Bonus.BonusType;
import com.belvedor.dawn.game.guns.Gun;
import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.game.heros.PoolObject.ObjectType;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.scene.GameScene;

import java.util.ArrayList;
import java.util.Random;

public class GameIntellect implements Task {

	public GameIntellect(GameScene scene) {
		this.scene = scene;
		list = new ArrayList<PoolObject.ObjectType>();
		gunType = new ArrayList<ObjectType>();
		gunType.add(ObjectType.TYPE_GUN_PISTOL);
		gunType.add(ObjectType.TYPE_GUN_UZI);
		gunType.add(ObjectType.TYPE_GUN_AKS);
		gunType.add(ObjectType.TYPE_GUN_PULL);
		gunType.add(ObjectType.TYPE_GUN_DROB);
		gunType.add(ObjectType.TYPE_GUN_SNAY);
		gunType.add(ObjectType.TYPE_GUN_FIRE);
		gunType.add(ObjectType.TYPE_GUN_RPG);
		gunType.add(ObjectType.TYPE_GUN_RAKET);
	}

	protected boolean done = false;
	protected GameScene scene;

	/**
	 * Each add* method spawns only while the scene has no bonus. If one is already present, the
	 * call does nothing.
	 */
	public void addKit(float x, float y) {
		if (!isBonus()) {
			Bonus bonus = (Bonus) scene.ec.createObject(x, y,
					ObjectType.TYPE_BONUS.ordinal());
			bonus.setBonusType(BonusType.TYPE_KIT);
		}
	}

	public void addArmor(float x, float y) {
		if (!isBonus()) {
			Bonus bonus = (Bonus) scene.ec.createObject(x, y,
					ObjectType.TYPE_BONUS.ordinal());
			bonus.setBonusType(BonusType.TYPE_ARMOR);
		}
	}

	public void addSlow(float x, float y) {
		if (!isBonus()) {
			Bonus bonus = (Bonus) scene.ec.createObject(x, y,
					ObjectType.TYPE_BONUS.ordinal());
			bonus.setBonusType(BonusType.TYPE_SLOW);
		}
	}

	public void addSpeed(float x, float y) {
		if (!isBonus()) {
			Bonus bonus = (Bonus) scene.ec.createObject(x, y,
					ObjectType.TYPE_BONUS.ordinal());
			bonus.setBonusType(BonusType.TYPE_SPEED);
		}
	}

	public void addDamage(float x, float y) {
		if (!isBonus()) {
			Bonus bonus = (Bonus) scene.ec.createObject(x, y,
					ObjectType.TYPE_BONUS.ordinal());
			bonus.setBonusType(BonusType.TYPE_DAMAGE);
		}
	}

	/**
	 * Zero means the timer has not started yet. done() stamps it on its first call. It holds
	 * milliseconds.
	 */
	private long intervalTime = 0;
	/**
	 * Seconds between spawns. done() converts it to milliseconds.
	 */
	private float timeDone = 5;
	/**
	 * Scratch list of eligible gun types. addRandomGun reuses it and clears it on every call.
	 */
	private final ArrayList<ObjectType> list;
	private final ArrayList<ObjectType> gunType;

	/**
	 * Collects every gun type whose unlock level is at or below level and that differs from the
	 * player's current gun, then picks one uniformly. For example, if two types qualify and the
	 * player holds one of them, the list has one entry and that gun is always spawned. If no type
	 * qualifies, nextInt(0) throws IllegalArgumentException.
	 */
	public void addRandomGun(int level, float x, float y) {
		list.clear();
		for (ObjectType type : gunType) {
			int l = Gun.getLevelByType(type);
			if ((l <= level)) {
				if (!scene.getPlayer().getCurrentGun().getType().equals(type))
					list.add(type);
			}
		}
		int index = new Random().nextInt(list.size());
		scene.ec.createObject(x, y, list.get(index).ordinal());
	}

	public boolean isBonus() {
		return scene.bonuses.size() > 0;
	}

	public boolean isGun() {
		return scene.guns.size() > 0;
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
	 * Draws random points in [0, XMax) by [0, YMax) until one lies at least 100 units from the
	 * player. The loop repeats only while the distance is under 100.
	 */
	public void doneTask() {
		float x = (float) (Math.random() * ResourcesManager.getInstance().camera
				.getXMax());
		float y = (float) (Math.random() * ResourcesManager.getInstance().camera
				.getYMax());
		float distance = scene.getPlayer().countDistanceBetweenSprites(x, y);
		while (distance < 100) {
			x = (float) (Math.random() * ResourcesManager.getInstance().camera
					.getXMax());
			y = (float) (Math.random() * ResourcesManager.getInstance().camera
					.getYMax());
			distance = scene.getPlayer().countDistanceBetweenSprites(x, y);
		}
		// A gun is tried only when none is on the scene, and then with about even odds. Otherwise
		// a bonus is tried, which spawns nothing if a bonus already exists.
		if (!isGun() && Math.random() > 0.5) {
			addRandomGun(GameScene.level, x, y);
		} else {
			// nextInt(5) yields 0 to 4. Value 4 goes to the default branch, so each bonus type has
			// a one-in-five chance.
			int index = new Random().nextInt(5);
			switch (index) {
			case 0:
				addKit(x, y);
				break;
			case 1:
				addArmor(x, y);
				break;
			case 2:
				addSlow(x, y);
				break;
			case 3:
				addSpeed(x, y);
				break;
			default:
				addDamage(x, y);
				break;
			}
		}
	}

	/**
	 * For example, a first call at 1000 ms stamps 1000. A call at 6001 ms exceeds 5000 ms elapsed,
	 * so it spawns and re-stamps 6001. A call at exactly 6000 ms would not spawn.
	 */
	@Override
	public boolean done() {
		if (intervalTime == 0) {
			intervalTime = System.currentTimeMillis();
		}
		if ((System.currentTimeMillis() - intervalTime) > (timeDone * 1000)) {
			doneTask();
			intervalTime = System.currentTimeMillis();
		}
		return done;
	}
}
