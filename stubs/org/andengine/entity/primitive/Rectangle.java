// Stand-in for the AndEngine engine (not the real library): a rectangle entity (position, size, alpha); draws nothing.
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A filled rectangle centred at (x, y). Its alpha is kept on the entity. */
public class Rectangle extends Entity {

    public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight);
    }
}
