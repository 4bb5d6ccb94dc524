// Stand-in for the AndEngine engine (not the real library): parses a level asset with SAX and calls the EntityLoader registered for each element.
package org.andengine.util.level.simple;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.andengine.entity.IEntity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.level.EntityLoader;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SimpleLevelLoader {
    private final Map<String, EntityLoader<SimpleLevelEntityLoaderData>> entityLoaders = new HashMap<>();

    /**
     * The manager is ignored, whereas AndEngine's loader keeps it and hands it to each entity
     * loader through its SimpleLevelEntityLoaderData.
     */
    public SimpleLevelLoader(final VertexBufferObjectManager pVertexBufferObjectManager) {
    }

    public void registerEntityLoader(final EntityLoader<SimpleLevelEntityLoaderData> pEntityLoader) {
        for (final String name : pEntityLoader.getEntityNames()) {
            this.entityLoaders.put(name, pEntityLoader);
        }
    }

    /**
     * Each start element goes to the loader registered for its name, with the entity returned for
     * the enclosing element as parent (null for the root). An element with no loader fails.
     */
    public void loadLevelFromAsset(final AssetManager pAssetManager, final String pAssetPath) {
        final SimpleLevelEntityLoaderData data = new SimpleLevelEntityLoaderData();
        final List<IEntity> parents = new ArrayList<>();
        final DefaultHandler handler = new DefaultHandler() {
            @Override
            public void startElement(final String pUri, final String pLocalName, final String pQualifiedName,
                    final Attributes pAttributes) throws SAXException {
                final String name = (pLocalName == null || pLocalName.isEmpty()) ? pQualifiedName : pLocalName;
                final EntityLoader<SimpleLevelEntityLoaderData> loader =
                        SimpleLevelLoader.this.entityLoaders.get(name);
                if (loader == null) {
                    throw new IllegalArgumentException("No EntityLoader registered for element: '" + name + "'");
                }
                final IEntity parent = parents.isEmpty() ? null : parents.get(parents.size() - 1);
                final IEntity entity;
                try {
                    entity = loader.onLoadEntity(name, parent, pAttributes, data);
                } catch (final IOException e) {
                    throw new SAXException(e);
                }
                parents.add(entity);
            }

            @Override
            public void endElement(final String pUri, final String pLocalName, final String pQualifiedName) {
                parents.remove(parents.size() - 1);
            }
        };

        try {
            final InputStream in = pAssetManager.open(pAssetPath);
            try {
                SAXParserFactory.newInstance().newSAXParser().parse(in, handler);
            } finally {
                in.close();
            }
        } catch (final IOException | SAXException | ParserConfigurationException e) {
            // AndEngine's loadLevelFromAsset declares IOException and returns a result object,
            // whereas this stub returns nothing and wraps each failure in a RuntimeException.
            throw new RuntimeException("Could not load level asset: " + pAssetPath, e);
        }
    }
}
