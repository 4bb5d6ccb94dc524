/*
 * A piercing Bullet with its own pool type. It uses the same growing trail, but a hit neither
 * marks it dead nor recycles it. It therefore damages one colliding item per frame until the trail
 * leaves the camera view.
 */
package com.belvedor.dawn.game.guns.bullets;

import android.util.Log;

import com.belvedor.dawn.game.heros.DynamicObject;
import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.game.heros.enemy.Enemy;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.scene.GameScene;

public class PowerBullet extends Bullet {

	public PowerBullet(final float pX, final float pY, final GameScene  scene) {
		super(pX, pY, scene);
		PoolType = ObjectType.TYPE_POWERBULLET;
	}

	@Override
	protected void update(final float pSecondsElapsed) {
		step.setHeight(step.getHeight() + velocity * pSecondsElapsed * 0.8f);
		step.setPosition(0, -step.getHeight() / 2 + getHeight());
		if (ResourcesManager.getInstance().camera.isEntityVisible(step)) {
			for (final DynamicObject o : mScene.items) {
				if (o.collidesWith(this)) {
					// Without a dead check, the same item can be hit again on later frames while
					// they overlap.
					if (!o.getDead() && !(o instanceof Player) && o.isVisible() && o.getHelth() > 0) {
						((Enemy) o).setHelth(-getDamage(o.getX(), o.getY()), this);
						mScene.shootsDie++;
						break;
					}
				}
			}
		} else {
			die();
		}
	}

	@Override
	public void onRemoveFromWorld() {
		try {
			stop();
			setVisible(false);
			setIgnoreUpdate(true);
			clearUpdateHandlers();
		} catch (final Exception e) {
			Log.e("Power Bullet", "Recycle Exception", e);
		} catch (final Error e) {
			Log.e("Power Bullet", "Recycle Error", e);
		}
	}
}
