// Stand-in for the AndEngine engine (not the real library): a setting applied to each new particle (never applied).
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

/**
 * Would set up each particle as it is spawned. The stand-in emits no particles, so initializers keep
 * nothing.
 *
 * @param <T> the particle entity type
 */
public interface IParticleInitializer<T extends IEntity> {
}
