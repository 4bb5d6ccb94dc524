// Stand-in for the AndEngine engine (not the real library): a line entity between two points; draws nothing.
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A line from (x1, y1) to (x2, y2) in the parent's space. As an entity it sits at the midpoint and
 * its box spans the two end points. Its alpha is kept on the entity.
 */
public class Line extends Entity {

    public Line(final float pX1, final float pY1, final float pX2, final float pY2,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        super((pX1 + pX2) / 2, (pY1 + pY2) / 2, Math.abs(pX2 - pX1), Math.abs(pY2 - pY1));
    }
}
