// Stand-in for the AndEngine engine (not the real library): builds an entity for each level element with one of its names.
package org.andengine.util.level;

import java.io.IOException;

import org.andengine.entity.IEntity;
import org.xml.sax.Attributes;

public abstract class EntityLoader<T> {
    private final String[] entityNames;

    public EntityLoader(final String... pEntityNames) {
        this.entityNames = pEntityNames.clone();
    }

    public String[] getEntityNames() {
        return this.entityNames.clone();
    }

    public abstract IEntity onLoadEntity(String pEntityName, IEntity pParent, Attributes pAttributes,
            T pEntityLoaderData) throws IOException;
}
