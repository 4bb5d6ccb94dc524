// Stand-in for the AndEngine engine (not the real library): horizontal text alignment values.
package org.andengine.util.adt.align;

/** Horizontal alignment of text lines. */
public enum HorizontalAlign {
    /**
     * AndEngine also has CENTER.
     */
    LEFT, RIGHT
}
