/*
 * Builds AndEngine particle effects on demand: a rising fire stream, three explosion bursts that
 * differ only in colour and system class, two coloured balls, and a grenade fire trail. Each call
 * makes a new system with its own emitter, initializers and modifiers. Each takes its texture
 * region from EffectResources and the vbom from ResourcesManager, so
 * ResourcesManager.prepareManager must have run and the effect textures must be loaded first.
 * Nothing is cached except the three public velocity-initializer fields, which the builders
 * overwrite so that code outside this class can reach the initializer of the most recently built
 * fire, ball or trail. Callers must attach the returned system to a scene themselves.
 */
package com.belvedor.dawn.manager;

import com.belvedor.dawn.game.stuff.explosives.ExplosiveParticleSystem;
import com.belvedor.dawn.game.stuff.explosives.GreenExplosiveParticleSystem;
import com.belvedor.dawn.game.stuff.explosives.VioletExplosiveParticleSystem;
import com.belvedor.dawn.manager.resources.effects.EffectResources;
import com.belvedor.dawn.manager.resources.stuff.BulletResources;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;

public class ParticleManager {
	private final static ParticleManager INSTANCE = new ParticleManager();
	/**
	 * Set by getFire on every call and null before the first one; it refers to the last fire
	 * built.
	 */
	public VelocityParticleInitializer<Entity> fire_vi;
	/**
	 * Written by both getGreenBall and getVioletBall, so it refers to whichever ball was built
	 * last.
	 */
	public VelocityParticleInitializer<Entity> green_fire_vi;
	/**
	 * Overwritten by each getVistrelFire call.
	 */
	public VelocityParticleInitializer<Entity> vistrel_fire_vi;
	public static ParticleManager getInstance() {
        return INSTANCE;
    }
	public ParticleSystem getFire() {
		// Emits from the single point (0,0), spawning 80 to 160 particles per second with at most
		// 800 alive at once.
		ParticleSystem particleSystem = new SpriteParticleSystem(new PointParticleEmitter(0, 0), 80, 160, 800, EffectResources.getInstance().fireRegion, ResourcesManager.getInstance().vbom);
		// X velocity is drawn from -50 to 50 and y velocity from 220 to 280, so sideways drift
		// stays small next to the vertical speed.
		fire_vi = new VelocityParticleInitializer<Entity>(-50, 50, 220, 280);
		particleSystem.addParticleInitializer(fire_vi);
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 360.0f));
		// Particles live 1 s, the same span that the scale and alpha modifiers below cover, so
		// they grow from 0.2 to 2 times their size while their alpha falls from 1 to 0.
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Entity>(1f));
		particleSystem.addParticleModifier(new ScaleParticleModifier<Entity>(0, 1, 0.2f, 2));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Entity>(0, 1, 1, 0));
		// Colour arguments are from/to pairs for red, green and blue. From 0 to 0.2 s, red goes
		// from 1 to 0.9176, green stays 1 and blue goes from 1 to 0. From 0.2 to 0.4 s, red
		// returns to 1, green drops to 0.6589 and blue stays 0. The colour then holds until the
		// particle expires.
		particleSystem.addParticleModifier(new ColorParticleModifier<Entity>(0, 0.2f, 1, 0.9176f, 1, 1, 1, 0));
		particleSystem.addParticleModifier(new ColorParticleModifier<Entity>(0.2f, 0.4f, 0.9176f, 1, 1, 0.6589f, 0, 0));
		return particleSystem;
	}
	//////////////EXPLOSIVE/////////////////
	

	
	public ExplosiveParticleSystem getExplosive(float x, float y) {
		// 150 becomes the velocity bound in the three-argument overload; the emitter circle stays
		// at radius 10 whatever is passed.
		float radius = 150f;
		return getExplosive(x, y, radius);
	}
	
	public ExplosiveParticleSystem getExplosive(float x, float y, float radius) {
		// Particles start on the outline of a radius-10 circle around (x, y), not inside it.
		CircleOutlineParticleEmitter particleEmitter = new CircleOutlineParticleEmitter(x,y,10f);
		
		// Spawns 100 to 200 particles per second, capped at 400 alive. The object is built as an
		// ExplosiveParticleSystem, so the cast at the end always succeeds.
		ParticleSystem particleSystem = new ExplosiveParticleSystem(particleEmitter, 100, 200, 400, EffectResources.getInstance().explosiveRegion, ResourcesManager.getInstance().vbom);
		// radius bounds speed, not distance: each axis gets a velocity in [-radius, radius]. With
		// the default 150, a particle living 0.6 s moves at most 0.6 × 150 × √2 ≈ 127 units from
		// its start.
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Entity>(-radius,radius,-radius,radius));
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 360.0f));
		// Particles live 0.6 s; they shrink from scale 1.5 to 0.1 during the first 0.4 s and keep
		// that scale afterwards.
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Entity>(0.6f));
		particleSystem.addParticleModifier(new ScaleParticleModifier<Entity>(0, 0.4f,1.5f,0.1f));
		// Red stays 1 throughout. Blue falls from 1 to 0.3 by 0.05 s, and the colour holds until
		// 0.1 s. Then, up to 0.3 s, green falls from 1 to 0.5 and blue from 0.3 to 0.
		particleSystem.addParticleModifier(new ColorParticleModifier<Entity>(0, 0.05f, 1f, 1f, 1f, 1f, 1, 0.3f));
		particleSystem.addParticleModifier(new ColorParticleModifier<Entity>(0.1f, 0.3f, 1, 1, 1, 0.5f, 0.3f, 0f));

		
		return ((ExplosiveParticleSystem)particleSystem);
	}
	
	public GreenExplosiveParticleSystem getGreenExplosive(float x, float y) {
		float radius = 150f;
		return getGreenExplosive(x, y, radius);
	}
	
	public GreenExplosiveParticleSystem getGreenExplosive(float x, float y, float radius) {
		CircleOutlineParticleEmitter particleEmitter = new CircleOutlineParticleEmitter(x,y,10f);
		
		ParticleSystem particleSystem = new GreenExplosiveParticleSystem(particleEmitter, 100, 200, 400, EffectResources.getInstance().explosiveRegion, ResourcesManager.getInstance().vbom);
		// Same burst shape as getExplosive; only the system class and the colour ramps differ.
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Entity>(-radius,radius,-radius,radius));
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 360.0f));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Entity>(0.6f));
		particleSystem.addParticleModifier(new ScaleParticleModifier<Entity>(0, 0.4f,1.5f,0.1f));
		// The two ramps cover back-to-back windows. From 0 to 0.15 s, red rises from 0.0627 to
		// 0.9686, green from 0.8275 to 0.9725 and blue from 0.0431 to 0.5137. From 0.15 to 0.3 s,
		// the same values run back to where they started.
		particleSystem.addParticleModifier(new ColorParticleModifier<Entity>(0.15f, 0.3f, 0.96862745f, 0.06274510f, 0.972549f, 0.827451f, 0.5137255f, 0.043137256f));
		particleSystem.addParticleModifier(new ColorParticleModifier<Entity>(0, 0.15f, 0.06274510f, 0.96862745f, 0.827451f, 0.972549f, 0.043137256f, 0.5137255f));

		
		return ((GreenExplosiveParticleSystem)particleSystem);
	}
	
	public VioletExplosiveParticleSystem getVioletExplosive(float x, float y, float radius) {
		CircleOutlineParticleEmitter particleEmitter = new CircleOutlineParticleEmitter(x,y,10f);
		
		ParticleSystem particleSystem = new VioletExplosiveParticleSystem(particleEmitter, 100, 200, 400, EffectResources.getInstance().explosiveRegion, ResourcesManager.getInstance().vbom);
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Entity>(-radius,radius,-radius,radius));
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 360.0f));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Entity>(0.6f));
		particleSystem.addParticleModifier(new ScaleParticleModifier<Entity>(0, 0.4f,1.5f,0.1f));
		// From 0 to 0.15 s (next line), red goes from 0.988 to 0.631, green from 0.016 to 0.482
		// and blue from 0.835 to 0.608. This line's 0.15 to 0.3 s window starts at red 0.996,
		// green 0.510, blue 0.922 and ends at the first window's start colour.
		particleSystem.addParticleModifier(new ColorParticleModifier<Entity>(0.15f, 0.3f, 0.99607843f, 0.9882353f, 0.50980395f, 0.015686275f, 0.92156863f, 0.8352941f));
		particleSystem.addParticleModifier(new ColorParticleModifier<Entity>(0,0.15f,0.9882353f, 0.6313726f, 0.015686275f, 0.48235294f, 0.8352941f,0.60784316f));

		
		return ((VioletExplosiveParticleSystem)particleSystem);
	}
	
	public VioletExplosiveParticleSystem getVioletExplosive(float x, float y) {
		float radius = 150;
		return getVioletExplosive(x, y, radius);
	}
	
	
	public ParticleSystem getGreenBall(float x, float y, float radius) {
		// CircleParticleEmitter spawns anywhere inside the disc, so here radius sizes the ball
		// itself, unlike the explosions where it bounds velocity.
		CircleParticleEmitter particleEmitter = new CircleParticleEmitter(x,y,radius);
		
		ParticleSystem particleSystem = new SpriteParticleSystem(particleEmitter, 100, 200, 400, EffectResources.getInstance().fireRegion, ResourcesManager.getInstance().vbom);
		// Y velocity lies between -50 and -100 and x only within ±5, so particles move almost
		// straight along y, with the opposite sign to getFire's stream.
		green_fire_vi = new VelocityParticleInitializer<Entity>(-5f, 5f, -50f, -100f);
		particleSystem.addParticleInitializer(green_fire_vi);
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 360.0f));
		// Particles live 0.5 s and shrink from scale 0.5 to 0.1 over that whole life.
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Entity>(0.5f));
		particleSystem.addParticleModifier(new ScaleParticleModifier<Entity>(0, 0.5f,0.5f,0.1f));
		// The first ramp lasts only 0.01 s and the colour holds until 0.02 s. Then, by 0.1 s, red
		// falls from 0.929 to 0.078, while green stays between 0.91 and 0.98 and blue near 0.05.
		particleSystem.addParticleModifier(new ColorParticleModifier<Entity>(0, 0.01f, 0.98039216f, 0.92941177f, 0.9764706f, 0.98039216f, 0.56078434f, 0.039215688f));
		particleSystem.addParticleModifier(new ColorParticleModifier<Entity>(0.02f, 0.1f, 0.92941177f, 0.078431375f, 0.98039216f, 0.90588236f, 0.039215688f, 0.05490196f));

		
		return particleSystem;
	}
	
	/**
	 * Same ball as getGreenBall apart from the colours, and it also stores its initializer in
	 * green_fire_vi.
	 */
	public ParticleSystem getVioletBall(float x, float y, float radius) {
		CircleParticleEmitter particleEmitter = new CircleParticleEmitter(x,y,radius);
		
		ParticleSystem particleSystem = new SpriteParticleSystem(particleEmitter, 100, 200, 400, EffectResources.getInstance().fireRegion, ResourcesManager.getInstance().vbom);
		green_fire_vi = new VelocityParticleInitializer<Entity>(-5f, 5f, -50f, -100f);
		particleSystem.addParticleInitializer(green_fire_vi);
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 360.0f));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Entity>(0.5f));
		particleSystem.addParticleModifier(new ScaleParticleModifier<Entity>(0, 0.5f,0.5f,0.1f));
		// Reuses getVioletExplosive's two ramps in the other order: its 0.15 to 0.3 s ramp runs
		// here within the first 0.01 s, and its 0 to 0.15 s ramp runs from 0.02 to 0.1 s.
		particleSystem.addParticleModifier(new ColorParticleModifier<Entity>(0, 0.01f, 0.99607843f, 0.9882353f, 0.50980395f, 0.015686275f, 0.92156863f, 0.8352941f));
		particleSystem.addParticleModifier(new ColorParticleModifier<Entity>(0.02f,0.1f,0.9882353f, 0.6313726f, 0.015686275f, 0.48235294f, 0.8352941f,0.60784316f));
		
		return particleSystem;
	}
	
	/////////////IN-GAME////////////
	public ParticleSystem getVistrelFire(ParticleSystem particleSystem1) {
		// The point emitter sits at half the grenade region's width and height, the middle of a
		// box that size; it spawns 48 to 80 particles per second with at most 800 alive.
		ParticleSystem particleSystem = new SpriteParticleSystem(new PointParticleEmitter(BulletResources.getInstance().grenadeRegion.getWidth()/2,BulletResources.getInstance().grenadeRegion.getHeight()/2), 48, 80, 800, EffectResources.getInstance().fireRegion, ResourcesManager.getInstance().vbom);
		// X velocity lies within ±5 and y velocity between -100 and -150.
		vistrel_fire_vi = new VelocityParticleInitializer<Entity>(-5f, 5f, -100f, -150f);
		particleSystem.addParticleInitializer(vistrel_fire_vi);
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 360.0f));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Entity>(0.6f));
		// Over the 0.6 s life, scale falls from 0.4 to 0.05 and alpha from 1 to 0; the colour
		// ramps match getFire's.
		particleSystem.addParticleModifier(new ScaleParticleModifier<Entity>(0, 0.6f,0.4f,0.05f));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Entity>(0, 0.6f, 1, 0));
		particleSystem.addParticleModifier(new ColorParticleModifier<Entity>(0, 0.2f, 1, 0.9176f, 1, 1, 1, 0));
		particleSystem.addParticleModifier(new ColorParticleModifier<Entity>(0.2f, 0.4f, 0.9176f, 1, 1, 0.6589f, 0, 0));
		return particleSystem;
	}
	
	
}
