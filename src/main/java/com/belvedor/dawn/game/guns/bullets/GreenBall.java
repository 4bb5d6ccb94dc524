/*
 * A slow projectile with a transparent sprite, shown through an attached particle effect, that
 * reacts only to the player. Touching a live player spawns a growing, fading green area and a
 * short explosion burst, and deals flat damage. The constructor takes its own explosion particle
 * system from the pool with spawning off, and setExplosive turns spawning on for 0.3 seconds.
 * refresh restores position, physics, speed and damage without calling the parent refresh.
 */
package com.belvedor.dawn.game.guns.bullets;

import android.util.Log;

import com.belvedor.dawn.game.heros.DynamicObject;
import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.game.stuff.areas.GreenArea;
import com.belvedor.dawn.game.stuff.explosives.GreenExplosiveParticleSystem;
import com.belvedor.dawn.manager.ParticleManager;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.SoundManager;
import com.belvedor.dawn.scene.GameScene;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.util.modifier.IModifier;

public class GreenBall extends Rocket {

	/**
	 * Hides Grenade's particleSystem field. In this class the name means the green explosion
	 * system, while the inherited field still holds Grenade's effect.
	 */
	GreenExplosiveParticleSystem	particleSystem;

	public GreenBall(final float pX, final float pY, final GameScene scene) {
		super(pX, pY, scene);
		PoolType = ObjectType.TYPE_GREEN_BALL;
		setAlpha(0);
		attachChild(ParticleManager.getInstance().getGreenBall(4, 5, 4));
		particleSystem = (GreenExplosiveParticleSystem) mScene.ec.createObject(getX(), getY(), ObjectType.TYPE_GREEN_EXPLOSIVE.ordinal());
		particleSystem.setParticlesSpawnEnabled(false);
		scene.attachNormal(particleSystem);
	}

	@Override
	public float getDamage(final float x, final float y) {
		// Flat damage, with no Gun.dk factor and no falloff, so the damageDistance set in refresh
		// has no effect on it.
		return damage;
	}

	@Override
	public void refresh(final float x, final float y) {
		setIgnoreUpdate(false);
		setPosition(x, y);
		isDamaged = false;
		dead = false;
		// A fresh PhysicsHandler is registered on each reuse. onRemoveFromWorld clears update
		// handlers, which drops the previous one.
		physicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(physicsHandler);
		velocity = 300f;
		damage = 2f;
		setDamageDistance(30f);
		// The ball is built through the four-argument Bullet constructor, which does not create
		// step.
		if (step != null) {
			step.setHeight(0);
			step.setPosition(0, -step.getHeight() / 2 + getHeight());
			step.setAnchorCenterX(0);
		}
	}

	@Override
	protected void setExplosive(final DynamicObject o) {
		SoundManager.getInstance().raketExplosive();
		o.setHelth(-getDamage(o.getX(), o.getY()));
		die();
		particleSystem.refresh(getX(), getY());
		particleSystem.setParticlesSpawnEnabled(true);
		ResourcesManager.getInstance().camera.shake(0.3f, particleSystem, mScene.getPlayer());
		particleSystem.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				particleSystem.setParticlesSpawnEnabled(false);
				particleSystem.unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}

	@Override
	protected void update(final float pSecondsElapsed) {
		if (!ResourcesManager.getInstance().camera.isEntityVisible(this)) {
			// die does not return from update, so the player check below still runs this frame.
			die();
		}
		for (final DynamicObject o : mScene.items) {
			if (o instanceof Player)
				if (o.collidesWith(this))
					if (!((Player) o).isDead()) {
						final GreenArea area = (GreenArea) mScene.ec.createObject(getX(), getY(), ObjectType.TYPE_GREEN_AREA.ordinal());
						// Both modifiers last one second: the area scales from 0 to 20 while
						// fading from opaque to transparent. The fade's finish listener returns
						// the area to the pool.
						area.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(1f, 0f, 20f), new AlphaModifier(1f, 1f, 0f, new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
								mScene.ec.recycle(area);
							}

							@Override
							public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {

							}
						})));
						setExplosive(o);
					}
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
			Log.e("Green Ball", "Recycle Exception", e);
		} catch (final Error e) {
			Log.e("Green Ball", "Recycle Error", e);
		}
	}

}
