// Stand-in for the AndEngine engine (not the real library): an RGB colour with components in 0..1; nothing reads them, so none is kept.
package org.andengine.util.adt.color;

public class Color {
    public static final Color BLACK = new Color(0f, 0f, 0f);
    public static final Color BLUE = new Color(0f, 0f, 1f);

    /**
     * Components dropped; AndEngine's Color keeps them.
     */
    public Color(final float pRed, final float pGreen, final float pBlue) {
    }
}
