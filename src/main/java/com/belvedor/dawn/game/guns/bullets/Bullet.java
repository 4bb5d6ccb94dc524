/*
 * A pooled projectile that starts at the player's position, draws a trail sprite that grows behind
 * it, and damages the first qualifying scene item it touches. Each update lengthens the trail.
 * While the trail is on camera, update scans mScene.items for a collision and applies damage from
 * getDamage, which falls off by distance from the player. Leaving the camera, or hitting a target
 * that survives, sends the bullet to mScene.ec.recycle. refresh resets speed, damage and the trail
 * for reuse.
 */
package com.belvedor.dawn.game.guns.bullets;

import android.util.Log;

import com.belvedor.dawn.game.guns.Gun;
import com.belvedor.dawn.game.heros.DynamicObject;
import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.game.heros.enemy.Enemy;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.stuff.BulletResources;
import com.belvedor.dawn.manager.resources.units.PlayerResources;
import com.belvedor.dawn.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class Bullet extends DynamicObject implements PoolObject {

	/**
	 * Shared across all instances. The three-argument constructor pre-increments it, so ids start
	 * at 1.
	 */
	public static int						sid	= 0;

	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	protected int					id;
	protected ObjectType			PoolType;
	protected Sprite				step;
	protected float					damageDistance	= 0;

	/**
	 * Applies Gun.dk, then scales by damageDistance over the countDistanceBetweenSprites2 value
	 * whenever that ratio is below 1. For example, damageDistance 30 and a value of 60 give a
	 * fault of 0.5, so half the scaled damage.
	 */
	public float getDamage(final float x, final float y) {
		float toRet = damage * Gun.dk;
		final float fault = damageDistance / countDistanceBetweenSprites2(this.mScene.getPlayer().getX(), this.mScene.getPlayer().getY(), x, y);
		if (fault < 1)
			toRet = damage * Gun.dk * fault;
		return toRet;
	}

	public void setDamageDistance(final float d) {
		damageDistance = d;
	}

	public void setDamage(final float damage) {
		this.damage = damage;
	}

	// ---------------------------------------------
	// CONSTRUCTORS
	// ---------------------------------------------

	public Bullet(final float pX, final float pY, final ITiledTextureRegion pTextureRegion, final GameScene scene) {
		super(pX, pY, pTextureRegion, ResourcesManager.getInstance().vbom, scene);
		setPoolType(ObjectType.TYPE_BULLET);
	}

	/**
	 * Only this constructor creates the step trail and assigns an id. The four-argument
	 * constructor leaves step null.
	 */
	public Bullet(final float pX, final float pY, final GameScene scene) {
		this(pX, pY, PlayerResources.getInstance().bulletPoint, scene);
		id = ++sid;
		step = new Sprite(0, 0, BulletResources.getInstance().bulletRegion, ResourcesManager.getInstance().vbom);
		attachChild(step);
	}

	// ---------------------------------------------
	// METHODS FROM SUPERCLASS
	// ---------------------------------------------

	@Override
	protected void update(final float pSecondsElapsed) {
		// Grows the trail by 80% of this frame's travel; at velocity 700 and 0.016 s that is 8.96
		// units. It is then offset by half its new height from the bullet's height, so it extends
		// from one end.
		step.setHeight(step.getHeight() + velocity * pSecondsElapsed * 0.8f);
		step.setPosition(0, -step.getHeight() / 2 + getHeight());
		if (ResourcesManager.getInstance().camera.isEntityVisible(step)) {
			for (final DynamicObject o : mScene.items) {
				if (o.collidesWith(this)) {
					// The !dead check limits a bullet to one hit. If the hit takes the target to
					// zero health, the bullet is not recycled here; it is recycled later, once its
					// trail leaves the camera view.
					if (!o.getDead() && !(o instanceof Player) && o.isVisible() && o.getHelth() > 0 && !dead) {
						dead = true;
						if (o instanceof Enemy)
							((Enemy) o).setHelth(-getDamage(o.getX(), o.getY()), this);
						else
							o.setHelth(-getDamage(o.getX(), o.getY()));
						mScene.shootsDie++;
						if (o.getHelth() > 0)
							die();
						break;
					}
				}
			}
		} else {
			die();
		}
	}

	public void setChangePathByTime(final float pTime) {
	}

	// ---------------------------------------------
	// METHODS
	// ---------------------------------------------

	@Override
	public void die() {
		mScene.ec.recycle(this);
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
			Log.e("Bullet", "Recycle Exception", e);
		} catch (final Error e) {
			Log.e("Bullet", "Recycle Error", e);
		}
	}

	@Override
	public void refresh(final float x, final float y) {
		super.refresh(mScene.getPlayer().getXY()[0], mScene.getPlayer().getXY()[1]);
		velocity = 700;
		damage = 1;
		if (step != null) {
			step.setHeight(0);
			step.setPosition(0, -step.getHeight() / 2 + getHeight());
			step.setAnchorCenterX(0);
		}
	}

	@Override
	public void setPoolType(final ObjectType type) {
		PoolType = type;
	}

	@Override
	public ObjectType getPoolType() {
		return PoolType;
	}

}
