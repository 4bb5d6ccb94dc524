// Stand-in for the AndEngine engine (not the real library): data handed to each EntityLoader call.
package org.andengine.util.level.simple;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SimpleLevelEntityLoaderData {
    private final VertexBufferObjectManager vertexBufferObjectManager;

    public SimpleLevelEntityLoaderData(final VertexBufferObjectManager pVertexBufferObjectManager) {
        this.vertexBufferObjectManager = pVertexBufferObjectManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return this.vertexBufferObjectManager;
    }
}
