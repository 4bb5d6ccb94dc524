/*
 * A projectile that explodes on contact with any live, visible non-player item instead of hitting
 * it directly. On contact it stops the item. setExplosive then spawns an invisible 100 by 100
 * damage area handed this grenade, runs a 0.3-second particle burst and shakes the camera.
 * getDamage scales damage by distance from that area. The attached particle effect and the
 * explosion system are created once in the constructor and reused across pool cycles.
 */
package com.belvedor.dawn.game.guns.bullets;

import android.util.Log;

import com.belvedor.dawn.game.guns.Gun;
import com.belvedor.dawn.game.heros.DynamicObject;
import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.game.stuff.explosives.DamageArea;
import com.belvedor.dawn.game.stuff.explosives.ExplosiveParticleSystem;
import com.belvedor.dawn.manager.ParticleManager;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.SoundManager;
import com.belvedor.dawn.manager.resources.stuff.BulletResources;
import com.belvedor.dawn.scene.GameScene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.particle.ParticleSystem;

public class Grenade extends Bullet {

	protected ParticleSystem		particleSystem;
	protected DamageArea			damageArea;
	protected ExplosiveParticleSystem	explosiveSystem;

	public Grenade(final float pX, final float pY, final GameScene scene) {
		// Goes through the four-argument Bullet constructor, so there is no step trail and no id.
		super(pX, pY, BulletResources.getInstance().grenadeRegion, scene);
		PoolType = ObjectType.TYPE_VISTREL;
		initFire();
		explosiveSystem = (ExplosiveParticleSystem) mScene.ec.createObject(getX(), getY(), ObjectType.TYPE_EXPLOSIVE.ordinal());
		explosiveSystem.setParticlesSpawnEnabled(false);
		scene.attachNormal(explosiveSystem);
	}

	@Override
	public float getDamage(final float x, final float y) {
		// With refresh's values, a distance value of 60 gives a fault of 30/60 = 0.5, which yields
		// 20 * Gun.dk * 0.5. Values from above zero up to 30 give full damage.
		float toRet = damage * Gun.dk;
		// Falloff is measured from the blast area, not the player, so damageArea must be set by
		// setExplosive before this is called.
		final float fault = damageDistance / countDistanceBetweenSprites2(damageArea.getX(), damageArea.getY(), x, y);
		if (fault < 1)
			toRet = damage * Gun.dk * fault;
		return toRet;
	}

	@Override
	protected void update(final float pSecondsElapsed) {
		if (!ResourcesManager.getInstance().camera.isEntityVisible(this)) {
			die();
		}
		for (final DynamicObject o : mScene.items) {
			// No damage is applied here; the item is only stopped. With no break, every qualifying
			// item touched this frame triggers its own explosion.
			if (!(o instanceof Player)) {
				if (!o.getDead())
					if (o.collidesWith(this))
						if (o.isVisible() && o.getHelth() > 0) {
							o.stop();
							mScene.shootsDie++;
							setExplosive();
						}
			}
		}
	}

	protected void setExplosive() {
		SoundManager.getInstance().raketExplosive();
		die();
		// Assigned before done(this) is called, because getDamage reads this area's position.
		damageArea = (DamageArea) mScene.ec.createObject(getX(), getY(), ObjectType.TYPE_DAMAGE_AREA.ordinal());
		damageArea.setWidth(100);
		damageArea.setHeight(100);
		damageArea.setAlpha(0);
		damageArea.done(this);
		explosiveSystem.refresh(getX(), getY());
		explosiveSystem.setParticlesSpawnEnabled(true);
		ResourcesManager.getInstance().camera.shake(0.3f, explosiveSystem, mScene.getPlayer());
		// One-shot timer: after 0.3 seconds it stops spawning and unregisters itself, leaving the
		// system attached for the next blast.
		explosiveSystem.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				explosiveSystem.setParticlesSpawnEnabled(false);
				explosiveSystem.unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}

	public void initFire() {
		// The null guard keeps a single attached effect even if initFire is called again.
		if (particleSystem == null) {
			particleSystem = ParticleManager.getInstance().getVistrelFire(particleSystem);
			attachChild(particleSystem);
		}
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
			Log.e("Vistrel", "Recycle Exception", e);
		} catch (final Error e) {
			Log.e("Vistrel", "Recycle Error", e);
		}
	}

	@Override
	public void refresh(final float x, final float y) {
		// Ignores x and y and restarts from the player's position.
		super.refresh(mScene.getPlayer().getXY()[0], mScene.getPlayer().getXY()[1]);
		velocity = 300;
		damage = 20;
		setDamageDistance(30f);
		if (step != null) {
			step.setHeight(0);
			step.setPosition(0, -step.getHeight() / 2 + getHeight());
			step.setAnchorCenterX(0);
		}
	}

}
