// Stand-in for the AndEngine engine (not the real library): a text entity that keeps its string; size from the font size.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

/**
 * A text label. Nothing is drawn; its width is characters × font size / 2 and its height the font
 * size, recomputed when the text changes.
 */
public class Text extends Entity {

    private final Font mFont;
    private CharSequence mText;

    public Text(final float pX, final float pY, final Font pFont, final CharSequence pText,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY);
        mFont = pFont;
        setText(pText);
    }

    public CharSequence getText() {
        return mText;
    }

    /**
     * Any length is accepted here; AndEngine's Text throws past the constructor text's length.
     */
    public void setText(final CharSequence pText) {
        mText = pText == null ? "" : pText;
        final float fontSize = mFont == null ? 0 : mFont.getSize();
        setSize(mText.length() * fontSize / 2f, fontSize);
    }

    /** Alignment belongs to drawing; the stand-in keeps none. */
    public void setHorizontalAlign(final HorizontalAlign pHorizontalAlign) {
    }
}
