/*
 * Turns a TextLayer into a bitmap for the motion canvas. The text size is a fraction of the canvas
 * width, the font comes from FontManager by name, and lines are centred and wrap at the canvas
 * width. The bitmap is rebuilt only in update, which the constructor calls once. After changing
 * the layer's text or style a caller must call update again, or the old bitmap stays.
 */
package entities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import fonts.FontManager;
import layers.TextLayer;
import layers.TextStyle;

/**
 * Draws its layer's text in the layer's style; lines are centred and wrap at the view's width.
 */
public class TextEntity extends MotionEntity {

    /** Space around the text, as a fraction of the text size. */
    private static final float PADDING = 0.2f;

    private final TextLayer layer;
    private final int canvasWidth;
    private final FontManager fontManager;
    private Bitmap bitmap;

    /**
     * canvasHeight is not used: the text size is a fraction of the width.
     */
    public TextEntity(TextLayer layer, int canvasWidth, int canvasHeight, FontManager fontManager) {
        this.layer = layer;
        this.canvasWidth = canvasWidth;
        this.fontManager = fontManager;
        // Builds the bitmap now so getBitmap is not null after construction.
        update();
    }

    public TextLayer getLayer() {
        return layer;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Redraws the bitmap after a change of text or style. The position is the centre, so the
     * entity stays centred where it was.
     */
    public void update() {
        TextStyle style = layer.getStyle();
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(style.getColor());
        // The fraction times the width: the default 0.07 on a 1080 px view gives 75.6 px text.
        paint.setTextSize(style.getSize() * canvasWidth);
        paint.setTypeface(fontManager.getTypeface(style.getFontName()));
        String text = layer.getText();
        // Width of the widest line without wrapping, rounded up so the last pixel is not clipped.
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        // Clamped to the canvas width so long text wraps, and to at least 1 because the layout and
        // the bitmap need a positive width; empty text gives 1. A canvas width of 0 skips the
        // upper clamp.
        width = Math.max(1, canvasWidth > 0 ? Math.min(width, canvasWidth) : width);
        StaticLayout textLayout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build();
        // The padding is 20% of the text size on each side: 75.6 px text gives round(15.12) = 15
        // px.
        int padding = Math.round(paint.getTextSize() * PADDING);
        // The height is also at least 1. ARGB_8888 gives a transparent background, so only the
        // glyphs cover the card.
        bitmap = Bitmap.createBitmap(width + 2 * padding,
                Math.max(1, textLayout.getHeight()) + 2 * padding, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifts the layout origin inside the padding, so the text is surrounded evenly.
        canvas.translate(padding, padding);
        textLayout.draw(canvas);
    }
}
