// Stand-in for the AndEngine engine (not the real library): an RGBA colour with components in 0..1.
package org.andengine.util.adt.color;

public class Color {
    public static final Color BLACK = new Color(0f, 0f, 0f);
    public static final Color WHITE = new Color(1f, 1f, 1f);
    public static final Color RED = new Color(1f, 0f, 0f);
    public static final Color GREEN = new Color(0f, 1f, 0f);
    public static final Color BLUE = new Color(0f, 0f, 1f);

    private final float red;
    private final float green;
    private final float blue;
    private final float alpha;

    public Color(final float pRed, final float pGreen, final float pBlue) {
        this(pRed, pGreen, pBlue, 1f);
    }

    public Color(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
        this.red = pRed;
        this.green = pGreen;
        this.blue = pBlue;
        this.alpha = pAlpha;
    }

    public float getRed() {
        return this.red;
    }

    public float getGreen() {
        return this.green;
    }

    public float getBlue() {
        return this.blue;
    }

    public float getAlpha() {
        return this.alpha;
    }

    @Override
    public boolean equals(final Object pOther) {
        if (!(pOther instanceof Color)) {
            return false;
        }
        final Color other = (Color) pOther;
        return this.red == other.red && this.green == other.green && this.blue == other.blue
                && this.alpha == other.alpha;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(this.red, this.green, this.blue, this.alpha);
    }

    @Override
    public String toString() {
        return "Color(" + this.red + ", " + this.green + ", " + this.blue + ", " + this.alpha + ")";
    }
}
