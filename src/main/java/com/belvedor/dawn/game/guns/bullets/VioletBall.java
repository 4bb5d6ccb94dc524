/*
 * A pooled projectile that bursts in one of two ways: on touching a living Player it deals damage,
 * or after more than one second of flight it bursts by itself and may spawn one enemy of a type
 * chosen at random from those added through setObject. Both bursts place a violet area that grows
 * and fades over one second before it is recycled. Both also reuse the single particle system made
 * in the constructor, turning its spawning on for 0.3 seconds. Before each reuse from the pool,
 * refresh must run to reset the timer, the type list and the physics handler.
 */
package com.belvedor.dawn.game.guns.bullets;

import android.util.Log;

import com.belvedor.dawn.game.heros.DynamicObject;
import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.game.stuff.areas.VioletArea;
import com.belvedor.dawn.game.stuff.explosives.VioletExplosiveParticleSystem;
import com.belvedor.dawn.manager.ParticleManager;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.SoundManager;
import com.belvedor.dawn.scene.GameScene;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.util.modifier.IModifier;

public class VioletBall extends Rocket
{
	/**
	 * Seconds since the last refresh; once it passes 1, update starts the timed burst.
	 */
	protected float timer = 0;
	/**
	 * Candidate enemy types for createUnit. refresh empties this list, so setObject must be called
	 * again after each reuse.
	 */
	private ArrayList<PoolObject.ObjectType> objects = new ArrayList<PoolObject.ObjectType>();
	/**
	 * Created and attached to the scene once, with spawning off; each burst moves it to the ball
	 * and enables spawning for 0.3 seconds.
	 */
	VioletExplosiveParticleSystem particleSystem;
	public VioletBall(float pX, float pY, GameScene mScene)
	{
		super(pX, pY, mScene);
		PoolType = PoolObject.ObjectType.TYPE_VIOLET_BALL;
		setAlpha(0);
		damage = 2;
		attachChild(ParticleManager.getInstance().getVioletBall(4, 5, 4));
		particleSystem = (VioletExplosiveParticleSystem) mScene.ec.createObject(
				getX(), getY(), PoolObject.ObjectType.TYPE_VIOLET_EXPLOSIVE.ordinal());
		particleSystem.setParticlesSpawnEnabled(false);
		mScene.attachNormal(particleSystem);
	}
	@Override
	public float getDamage(float hX, float hY)
	{
			// The hit position is ignored, so damage is flat; refresh resets it to 2.
			return damage;
	}
	@Override
	public void refresh(float pX, float pY)
	{
		objects.clear();
		timer = 0;
		setIgnoreUpdate(false);
        setPosition(pX, pY);
        isDamaged = false;
        dead = false;
        // A fresh handler is needed because onRemoveFromWorld clears every update handler,
        // including the previous physics handler.
        physicsHandler = new PhysicsHandler(this);
        registerUpdateHandler(physicsHandler);
        velocity = 300;
        damage = 2;
        setDamageDistance(30);
        if (step != null)
        {
        	step.setHeight(0);
        	step.setPosition(0, -step.getHeight() / 2 + getHeight());
        	step.setAnchorCenterX(0f);
        }
	}
	
	@Override
	protected void setExplosive(DynamicObject o)
	{
		SoundManager.getInstance().raketExplosive();
		// The damage is passed as a negative value because setHelth adds its argument; for
		// example, health 5 becomes 3 with damage 2.
		o.setHelth(-getDamage(o.getX(), o.getY()));
		// die only sets the flag and queues the detach, so getX and getY below still give the
		// point of impact.
		die();
		particleSystem.refresh(getX(), getY());
		particleSystem.setParticlesSpawnEnabled(true);
		ResourcesManager.getInstance().camera.shake(0.3f, particleSystem, mScene.getPlayer());
		// TimerHandler fires once after 0.3 seconds; the callback turns spawning off and
		// unregisters itself, so it does not stay attached to the shared particle system.
		particleSystem.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				particleSystem.setParticlesSpawnEnabled(false);
				particleSystem.unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}
	
	@Override
	protected void setExplosive()
	{
		SoundManager.getInstance().raketExplosive();
		die();
		particleSystem.refresh(getX(), getY());
		particleSystem.setParticlesSpawnEnabled(true);
		ResourcesManager.getInstance().camera.shake(0.3f, particleSystem, mScene.getPlayer());
		particleSystem.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				particleSystem.setParticlesSpawnEnabled(false);
				particleSystem.unregisterUpdateHandler(pTimerHandler);
				// Only the timed burst spawns a unit, 0.3 seconds later, at the ball's coordinates
				// as read at that moment.
				createUnit(getX(), getY());
			}
		}));
	}
	
	/**
	 * Picks one type uniformly at random; with three types, nextInt(3) gives 0 to 2. An empty list
	 * spawns nothing and leaves mScene.enemies unchanged.
	 */
	protected void createUnit(float pX, float pY)
	{
		if (objects.size() > 0)
		{
			int i = new Random().nextInt(objects.size());
			mScene.ec.createObject(pX, pY, objects.get(i).ordinal());
			mScene.enemies++;
		}
	}
	
	public void setObject(PoolObject.ObjectType pType)
	{
		objects.add(pType);
	}
	
	@Override
	protected void update(float pSecondsElapsed)
	{
		timer += pSecondsElapsed;
		// An off-screen ball is removed, but die does not stop this update, so the checks below
		// still run in this frame.
		if (!ResourcesManager.getInstance().camera.isEntityVisible(this))
		{
			die();
		}
		if (timer > 1)
		{
			final VioletArea area = (VioletArea) mScene.ec.createObject(getX(), getY(),PoolObject.ObjectType.TYPE_VIOLET_AREA.ordinal());
			// Over one second the area scales from 0 to 20 while its alpha goes from 1 to 0; the
			// listener then hands it back to the pool.
			area.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(1, 0,20), new AlphaModifier(1, 1, 0,new IEntityModifier.IEntityModifierListener()
			{
				@Override
				public void onModifierStarted(
						IModifier<IEntity> pModifier, IEntity pItem)
				{
				}
				@Override
				public void onModifierFinished(
						IModifier<IEntity> pModifier, IEntity pItem)
				{
					mScene.ec.recycle(area);
				}				
			})));
			setExplosive();
		}		
		// Only Player items are tested; a dead player is skipped, so the ball keeps flying through
		// it.
		for (DynamicObject o : mScene.items)
		{
		    if (o instanceof Player)
			{
			    if (o.collidesWith(this))
			    {
			    	if (!((Player) o).isDead())
			    	{
				    final VioletArea area = (VioletArea) mScene.ec.createObject(getX(), getY(),PoolObject.ObjectType.TYPE_VIOLET_AREA.ordinal());
					area.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(1, 0,20), new AlphaModifier(1, 1, 0,new IEntityModifier.IEntityModifierListener()
					{
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem)
						{
						}
						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem)
						{
							mScene.ec.recycle(area);
						}
					})));
			    	setExplosive(o);
			    	}
			    }
			}
		}	
	}
	@Override
	public void onRemoveFromWorld()
	{
		// Resets the ball for pooling. clearUpdateHandlers also drops the physics handler, which
		// is why refresh registers a new one. Exceptions and errors are logged, not propagated.
		try
		{
		   timer = 0;
		   dead = true;
		   stop();
		   setVisible(false);
		   setIgnoreUpdate(true);
		   clearUpdateHandlers();
		}
		catch(Exception e)
		{
			Log.e("Green Ball", "Recycle Exception", e);
		} catch (Error e)
		{
			Log.e("Green Ball", "Recycle Error", e);
		}
	}
}
