/*
 * Motion entity for a fixed bitmap, sized at creation to fit the canvas and then moved and scaled
 * like any other entity.
 */
package entities;

import android.graphics.Bitmap;

import layers.ImageLayer;

/**
 * Shows a bitmap, first scaled so its longer side is 40% of the view's smaller side.
 */
public class ImageEntity extends MotionEntity {

    private static final float INITIAL_SIZE = 0.4f;

    private final Bitmap bitmap;

    /**
     * The layer holds nothing of its own yet (see ImageLayer), so it is not kept.
     */
    public ImageEntity(ImageLayer layer, Bitmap bitmap, int canvasWidth, int canvasHeight) {
        this.bitmap = bitmap;
        // Scales from the longer side: a 500x250 bitmap on a 1000x2000 view gets 0.4*1000/500 =
        // 0.8 and is drawn at 400x200.
        setScale(INITIAL_SIZE * Math.min(canvasWidth, canvasHeight)
                / Math.max(bitmap.getWidth(), bitmap.getHeight()));
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }
}
