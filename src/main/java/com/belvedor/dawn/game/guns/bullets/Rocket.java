/*
 * A grenade variant that damages the touched item directly with flat damage instead of through a
 * damage area, and can home in once. setChangePathByTime schedules a single retarget toward the
 * nearest visible, living Enemy. getNextObject builds a distance array parallel to mScene.items,
 * and minDistanceObject picks its smallest positive entry. Each blast reuses the explosion system
 * inherited from Grenade.
 */
package com.belvedor.dawn.game.guns.bullets;

import android.util.Log;

import com.belvedor.dawn.game.guns.Gun;
import com.belvedor.dawn.game.heros.DynamicObject;
import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.game.heros.enemy.Enemy;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.SoundManager;
import com.belvedor.dawn.scene.GameScene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

public class Rocket extends Grenade {

	public Rocket(final float pX, final float pY, final GameScene scene) {
		super(pX, pY, scene);
		PoolType = ObjectType.TYPE_ROCKET;
	}

	@Override
	public float getDamage(final float x, final float y) {
		// No falloff, so it does not need damageArea, which Rocket never creates.
		return damage * Gun.dk;
	}

	@Override
	protected void update(final float pSecondsElapsed) {
		if (!ResourcesManager.getInstance().camera.isEntityVisible(this)) {
			die();
		}
		for (final DynamicObject o : mScene.items) {
			if (!(o instanceof Player))
				if (!o.getDead())
					if (o.collidesWith(this))
						if (o.isVisible() && o.getHelth() > 0) {
							o.stop();
							setExplosive(o);
							mScene.shootsDie++;
						}
		}
	}

	protected void setExplosive(final DynamicObject o) {
		SoundManager.getInstance().raketExplosive();
		// Recycles before damaging. The damage does not depend on position, so this order does not
		// change the amount.
		die();
		o.setHelth(-getDamage(o.getX(), o.getY()));
		explosiveSystem.refresh(getX(), getY());
		explosiveSystem.setParticlesSpawnEnabled(true);
		ResourcesManager.getInstance().camera.shake(0.3f, explosiveSystem, mScene.getPlayer());
		explosiveSystem.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				explosiveSystem.setParticlesSpawnEnabled(false);
				explosiveSystem.unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}

	@Override
	public void setChangePathByTime(final float pTime) {
		registerUpdateHandler(new TimerHandler(pTime, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				final DynamicObject nextEnemyDynamicObject = getNextObject();
				if (nextEnemyDynamicObject != null) {
					moveTo(nextEnemyDynamicObject.getX(), nextEnemyDynamicObject.getY());
				}
				// Unregisters itself so each call retargets only once.
				unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}

	public DynamicObject getNextObject() {
		// Entries for items that are not visible, living Enemies stay 0, which minDistanceObject
		// treats as absent.
		final float[] distances = new float[mScene.items.size()];
		for (int i = 0; i < mScene.items.size(); i++) {
			if (mScene.items.get(i) instanceof Enemy)
				if (mScene.items.get(i).getHelth() > 0)
					if (ResourcesManager.getInstance().camera.isEntityVisible(mScene.items.get(i)))
						distances[i] = countDistanceBetweenSprites(mScene.items.get(i).getX(), mScene.items.get(i).getY());
		}
		return minDistanceObject(distances);
	}

	public DynamicObject minDistanceObject(final float[] d) {
		float min = Integer.MAX_VALUE;
		DynamicObject toRet = null;
		for (int i = 0; i < d.length; i++) {
			// Zero entries are skipped, and the strict comparison keeps the first of equal
			// distances. For example, [0, 120, 45, 0] picks index 2, and all zeros return null.
			if (d[i] < min)
				if (d[i] > 0) {
					min = d[i];
					toRet = mScene.items.get(i);
				}
		}
		return toRet;
	}

	@Override
	public void onRemoveFromWorld() {
		try {
			dead = true;
			stop();
			setVisible(false);
			setIgnoreUpdate(true);
			clearUpdateHandlers();
		} catch (final Exception e) {
			Log.e("Rocket", "Recycle Exception", e);
		} catch (final Error e) {
			Log.e("Rocket", "Recycle Error", e);
		}
	}
}
