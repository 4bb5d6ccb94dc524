/*
 * Defines a flamethrower that deals damage continuously instead of firing bullets. Shooting
 * attaches an invisible 250-high hitbox sprite to the player and starts a fire particle system on
 * the player's bullet space. On each frame the hitbox damages every living enemy it overlaps, at a
 * rate that falls with distance. stopShoot pauses the particles, detaches the hitbox and stops the
 * sound, so shoot and stopShoot work as a pair.
 */
package com.belvedor.dawn.game.guns;

import android.util.Log;

import com.belvedor.dawn.game.heros.DynamicObject;
import com.belvedor.dawn.game.heros.enemy.Enemy;
import com.belvedor.dawn.manager.ParticleManager;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.SoundManager;
import com.belvedor.dawn.manager.resources.effects.EffectResources;
import com.belvedor.dawn.scene.GameScene;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.sprite.Sprite;

public class FireGun extends Gun {

	private ParticleSystem particleSystem;
	private Sprite bulletSprite;
	public FireGun(float pX, float pY, GameScene mScene) {
		super(pX, pY, 0.1f, mScene);
		number = 6;
		cover.setCurrentTileIndex(number);
		body.setCurrentTileIndex(number);
		setRefreshTime(2f);
		// Damage is a per-second rate multiplied by the frame's elapsed seconds, so the total
		// dealt does not depend on frame rate.
		bulletSprite = new Sprite(0, 0, EffectResources.getInstance().fireBullet, ResourcesManager.getInstance().vbom){
			@Override
			protected void onManagedUpdate(float frame){
				super.onManagedUpdate(frame);
				for(DynamicObject o: scene.items){
					if(o.collidesWith(this) && o instanceof Enemy && o.getHelth()>0){
						o.setHelth(-getDamage(o.getX(), o.getY())*frame);
					}
				}
			}
		};
		bulletSprite.setHeight(250);
		bulletSprite.setAlpha(0);
		
		weight = 1.2f;
		minLevel = 11;
		setPoolType(ObjectType.TYPE_GUN_FIRE);
		type = PoolType;
	}

	private float max = 250;
	private float razlet = 15;
	private float damage = 10;
	public VelocityParticleInitializer<Entity> vi;
	protected float damageDistance = 200;
	/**
	 * Full damage is damage times the shared dk; beyond damageDistance it is scaled by
	 * damageDistance over the distance, e.g. a distance of 400 gives 200 / 400 = 0.5, so 10 * 1 *
	 * 0.5 = 5. A zero distance gives an infinite ratio in float math, which keeps full damage.
	 */
	public float getDamage(float x, float y){
		float toRet = damage * dk;
		float fault = damageDistance / scene.getPlayer().countDistanceBetweenSprites2(scene.getPlayer().getX(), scene.getPlayer().getY(), x, y);
		if(fault<1)toRet = damage*dk*fault;
		return toRet;
	}
	@Override
	public void refresh(float x, float y){
		super.refresh(x, y);
		setCage(60);
	}
	@Override
	public void shoot(float angle) {		
		setVI();
		// Detaching first lets the sprite be attached again, since AndEngine refuses to attach an
		// entity that already has a parent.
		bulletSprite.detachSelf();
		bulletSprite.setPosition(scene.getPlayer().getBulletSpace().getX(), scene.getPlayer().getBulletSpace().getY()+EffectResources.getInstance().fireBullet.getHeight());
		scene.getPlayer().attachChild(bulletSprite);
		// The particle system is fetched and attached only once; later shots just turn spawning
		// back on.
		if(particleSystem==null){
			particleSystem = ParticleManager.getInstance().getFire();
			scene.getPlayer().getBulletSpace().attachChild(particleSystem);
		} else {
			particleSystem.setParticlesSpawnEnabled(true);
		}
		SoundManager.getInstance().fireShoot();
	}	
	
	public void setVI(){
		float angle = scene.getPlayer().getNormalAngle(scene.getPlayer().getRotation());
		// The velocity range is the cosine or sine of the aim angle times 250, plus or minus 15,
		// giving a spread of 30 on each axis.
		float minVelocityY = (float)Math.cos(Math.toRadians(angle))*max - razlet;
		float maxVelocityY = (float)Math.cos(Math.toRadians(angle))*max + razlet;
		float minVelocityX = (float)Math.sin(Math.toRadians(angle))*max - razlet;
		float maxVelocityX = (float)Math.sin(Math.toRadians(angle))*max + razlet;
		if(ParticleManager.getInstance().fire_vi!=null){
			ParticleManager.getInstance().fire_vi.setVelocityX(minVelocityX, maxVelocityX);
			ParticleManager.getInstance().fire_vi.setVelocityY(minVelocityY, maxVelocityY);
		}		
	}
	
	@Override
	public void stopShoot(){
		if(particleSystem!=null)particleSystem.setParticlesSpawnEnabled(false);
		bulletSprite.detachSelf();
		SoundManager.getInstance().stopFireShoot();
	}
	
	@Override
	public void onRemoveFromWorld(){
		try{
			setVisible(false);
			setIgnoreUpdate(true);
			clearUpdateHandlers();
		} catch (Exception ex){
			Log.e("myLogs", "Fire Recycle Exception", ex);
		} catch (Error er){
			Log.e("myLogs", "Fire Recycle Error", er);
		}
	}
}
