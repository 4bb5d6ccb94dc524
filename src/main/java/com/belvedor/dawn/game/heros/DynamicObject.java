/*
 * Base class for moving, damageable sprites. A PhysicsHandler carries velocity derived from a
 * heading angle, and turns run as a RotationModifier on the update thread, taking the shorter way
 * round at angularVelocity. setHelth adds a delta, and at zero or below die marks the object dead
 * and queues its detach and dispose. Every frame, onManagedUpdate calls update, which by default
 * purges dead entries from the shared mScene.items list. refresh resets the flags and the physics
 * handler so a pooled instance can be reused.
 */
package com.belvedor.dawn.game.heros;

import com.belvedor.dawn.game.interfaces.Alive;
import com.belvedor.dawn.game.interfaces.Movable;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.TaskManager;
import com.belvedor.dawn.scene.GameScene;

import java.util.Iterator;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public abstract class DynamicObject extends AnimatedSprite implements Movable, Alive
{
	/**
	 * Target of the last moveTo(x, y) call.
	 */
	protected float tX, tY;
	protected float velocity = 0;
	/**
	 * In degrees per second; this sets how long a turn takes in getAngularTime.
	 */
	protected int angularVelocity = 360;
	/**
	 * Added in sumWidth; two sprites 40 wide give 40/2 + 40/2 - 5 = 35.
	 */
	protected float fault = -5;
	protected PhysicsHandler physicsHandler;
	protected RotationModifier rModifier;
	protected float helth;
	protected float armor = 0;
	protected float damage = 0;
	protected boolean striked = false;
	protected float strike_time = 1;	
	protected boolean isDamaged = false;
	/**
	 * Set at once by die and read through getDead; any object's update drops entries with this
	 * flag from mScene.items.
	 */
	protected volatile boolean dead = false;
	protected GameScene mScene;
	protected TaskManager tm;
	
	public DynamicObject(float pX, float pY, ITiledTextureRegion pTextureRegion,
			VertexBufferObjectManager vbom, GameScene mScene) {
		super(pX, pY, pTextureRegion, vbom);
		this.mScene = mScene;
		this.physicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(this.physicsHandler);
		this.setScale(0.8f);		
		addTaskManager();
	}
	
	protected void addTaskManager()
	{
		// The TaskManager is attached as a child so it is updated together with this sprite.
		tm = new TaskManager(true);
		attachChild(tm);
	}
	
	public boolean getDead()
	{
		return dead;
	}
	
	public void refresh(float pX, float pY)
	{
		setIgnoreUpdate(false);
        setPosition(pX, pY);
        isDamaged = false;
        dead = false;
        // Replaces the handler that setVelocity and moveTo drive.
        physicsHandler = new PhysicsHandler(this);
        registerUpdateHandler(this.physicsHandler);
	}
	
	@Override
	public void moveTo(float pX, float pY)
	{
		tX = pX;
		tY = pY;
		float bugAngle = countAngleBetweenSprites(pX, pY);
		rotate(bugAngle);
		moveTo(bugAngle);
	}
	
	public boolean getStriked() {
		return striked;
	}
	
	public TaskManager getTaskManager()
	{
		return tm;
	}

	
	public void setVelocity(float pX, float pY)
	{
		// Scales a direction by the speed; at velocity 300, (0.6, 0.8) gives (180, 240).
		physicsHandler.setVelocity(getVelocity()*pX, getVelocity()*pY);
	}
	
	public float countAngleBetweenSprites(float pX, float pY)
	{
		// Heading in degrees with 90 pointing toward +x. For a target at the same height to the
		// right, the vertical term is 0, atan2 gives 0, and the result is 90, which moveTo turns
		// into motion along +x.
		return (float) Math.toDegrees(Math.atan2((Math.abs(pY  - ResourcesManager.getInstance().camera.getBoundsYMax())-Math.abs(getY()  - ResourcesManager.getInstance().camera.getBoundsYMax())),(pX - this.getX())))+90;		
	}
	
	public float countDistanceBetweenSprites(float pX, float pY)
	{
		return (float) Math.sqrt(((Math.abs(getX()-pX))*(Math.abs(getX()-pX)))+
				((Math.abs(getY()-pY))*(Math.abs(getY()-pY))));
	}
	
	public float countDistanceBetweenSprites2(float pX, float pY, float pX2, float pY2)
	{
		return (float) Math.sqrt(((Math.abs(pX-pX2))*(Math.abs(pX-pX2)))+
				((Math.abs(pY-pY2))*(Math.abs(pY-pY2))));
	}
	
	public float sumWidth(IEntity pEntity)
	{
		// The sum of half-widths, adjusted by fault.
		return pEntity.getWidth()/2+ this.getWidth()/2+fault;
	}
	
	public void moveTo(float pAngle)
	{
		// The heading is measured from +y toward +x: 0 gives (0, v) and 90 gives (v, 0).
		final float vx = (float) Math.cos((90-pAngle)*Math.PI/180)*getVelocity();
		final float vy = (float) Math.sin((90-pAngle)*Math.PI/180)*getVelocity();	
		physicsHandler.setVelocity(vx, vy);
	}
	
	public float getNormalAngle(float pAngle)
	{
		// Maps any angle into [0, 360); for example, -90 becomes 270 and 450 becomes 90.
		float pNewAngle = pAngle%360;
		if (pNewAngle < 0)
			pNewAngle = 360 + pNewAngle;
		return pNewAngle;
	}
	
	@Override
	public void rotate(float pX, float pY)
	{
		float bugAngle = (float) Math.toDegrees(Math.atan2((Math.abs(pY  - ResourcesManager.getInstance().camera.getBoundsYMax())-Math.abs(getY()  - ResourcesManager.getInstance().camera.getBoundsYMax())),(pX - this.getX())))+90;
		rotate(bugAngle);
	}
	
	@Override
	public void rotate(final float pAngle)
	{
		ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable()		{			
			@Override
			public void run()
			{
				final float time = getAngularTime(pAngle);
				// Turns shorter than 0.01 seconds (about 3.6 degrees at 360 degrees per second)
				// are skipped, leaving the rotation as it is.
				if (time > 0.01f)
				{
					// The running turn is removed so that two modifiers do not fight over the
					// rotation.
					unregisterEntityModifier(rModifier);
					rModifier = new RotationModifier(time, getNormalAngle(getRotation()), getNewAngle(pAngle));
					registerEntityModifier(rModifier);
				}
			}
	    });
	}	

	/**
	 * Uses the shorter arc: from 350 to 10, the difference 340 exceeds 180 and becomes 20, so the
	 * turn takes 20/360, about 0.056 seconds.
	 */
	public float getAngularTime(float pAngle)
	{
		float bilo, stalo, difference;
		//bilo - the angle before, stalo - the angle after
		bilo = getNormalAngle(getRotation()); stalo = getNormalAngle(pAngle);	
		if (stalo > bilo)
		{
			difference = stalo - bilo;
			if (difference > 180)
			   {
			   difference = 360 -  difference;
			   }		
		}
		else
		{
			difference = bilo - stalo;			
			if (difference > 180)
			   {
			   difference = 360 - difference;
			   }			
		}
		return difference/angularVelocity;
	}
	
	/**
	 * May return an angle outside 0 to 360 so that the modifier takes the short way: from 350 to
	 * 10, the difference is 340, so the target becomes 370.
	 */
	public float getNewAngle(float pAngle)
	{
		float bilo, stalo, newangle, difference;
		//bilo - the angle before, stalo - the angle after
		bilo = getNormalAngle(getRotation()); stalo = getNormalAngle(pAngle);
		if (stalo > bilo)
		{
			difference = stalo - bilo;			
			if (difference > 180)			
				newangle = stalo - 360;			
			else
				newangle = stalo ;
		}
		else
			{
			    difference = bilo - stalo;			    			
			    if (difference > 180)				
				  newangle = stalo  + 360;				
			    else
				  newangle = stalo ;
		    }
		return newangle;		   
	}
	
	protected void update(float pSecondsElapsed)
	{
		// Removal goes through the iterator so the list can shrink while it is being walked.
		Iterator<DynamicObject> iterator = mScene.items.iterator();
		while (iterator.hasNext())
		{
			DynamicObject item = iterator.next();
			if (item.getDead())
			{
				iterator.remove();
			}
		}	
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		// super runs first, so physics and modifiers move the sprite before update reads its
		// state.
		super.onManagedUpdate(pSecondsElapsed);
		update(pSecondsElapsed);
	}
	
	@Override
	public void stop() 
	{
		physicsHandler.setVelocity(0);
	}
	
	@Override
	public void setVelocity(int pVelocity) 
	{
		this.velocity = pVelocity;
	}
	
	@Override
	public float getVelocity()
	{
		return velocity;
	}
	
	@Override
	public void die() 
	{
		// The flag is set right away so checks and purges see it, while the detach and dispose
		// wait for the update thread; any failure there is only logged.
		dead = true;
		ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable()		{			
			@Override
			public void run()
			{					
				try
				{
					setVisible(false);
					detachSelf();
					dispose();
				}
				catch(Exception e)
				{
					Debug.log(Debug.DebugLevel.DEBUG,"myLogs", String.valueOf(e.getMessage()));
				}
			}
	    });
	}
	
	@Override
	public void setHelth(float pHelth)
	{
		// Adds a delta: damage arrives as a negative value, and health at or below 0 triggers die.
		helth += pHelth;
		if (helth <= 0)
		{		
			die();
		}
	}
	
	@Override
	public float getHelth()
	{
		return helth;
	}
	
	public boolean equals(DynamicObject o)
	{
		// This is an overload, not an override of equals(Object), so it is chosen only when the
		// argument's static type is DynamicObject; collections still call equals(Object).
		return super.equals(o);
	}
}
