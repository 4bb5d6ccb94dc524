// Stand-in for the AndEngine engine (not the real library): holder passed to entity constructors; keeps nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
    public VertexBufferObjectManager() {
    }
}
