// Stand-in for the AndEngine engine (not the real library): a change applied to particles over their life (never applied).
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.initializer.IParticleInitializer;

/**
 * Would change each particle during its life. The stand-in emits no particles, so modifiers keep
 * nothing.
 *
 * @param <T> the particle entity type
 */
public interface IParticleModifier<T extends IEntity> extends IParticleInitializer<T> {
}
