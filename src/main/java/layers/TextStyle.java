/*
 * Mutable style for a text layer, defaulting to black, 0.07 of the view width and the font named
 * Roboto.
 */
package layers;

import android.graphics.Color;

/**
 * How a text layer is drawn: colour, size as a fraction of the view's width (0.07 is 7 in
 * Constants.FONT_SIZES), and the name of a font from FontManager.
 */
public class TextStyle {

    private int color = Color.BLACK;
    /**
     * A fraction, not points: TextEntity multiplies it by the canvas width.
     */
    private float size = 0.07f;
    /**
     * If no font file has this name, FontManager returns the default typeface.
     */
    private String fontName = "Roboto";

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }
}
