/*
 * Holds the transform state of one item on the editor canvas and derives from it the matrix
 * MotionView draws with and hit-tests against. Subclasses only supply the bitmap; position, scale,
 * rotation and the two flips all live here. Selection is a flag that MotionView sets and reads to
 * draw the frame.
 */
package entities;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * An item on the MotionView: a bitmap placed by its centre, scaled, rotated and flipped.
 */
public abstract class MotionEntity {

    /** Centre of the bitmap, in view pixels. */
    private final PointF position = new PointF();
    /**
     * Uniform factor for both axes; MotionView's pinch multiplies it, and ImageEntity sets its
     * starting value.
     */
    private float scale = 1f;
    /** Degrees, clockwise. */
    private float rotation;
    /**
     * The flips are kept apart and applied as signs in getMatrix, so a flip never changes the
     * stored scale.
     */
    private boolean flipX;
    private boolean flipY;
    private boolean selected;

    public abstract Bitmap getBitmap();

    /**
     * A new matrix on each call, mapping the bitmap to the view: its centre to the origin, then
     * flips, scale and rotation, then to the position.
     */
    public Matrix getMatrix() {
        Bitmap bitmap = getBitmap();
        Matrix matrix = new Matrix();
        // The order matters: flipping, scaling and rotating after centring on the origin turn the
        // bitmap about its own centre, which is why position is the centre.
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        // A negative factor on an axis is the flip; with flipX and scale 2, bitmap x maps to -2x
        // before rotation.
        matrix.postScale(flipX ? -scale : scale, flipY ? -scale : scale);
        matrix.postRotate(rotation);
        matrix.postTranslate(position.x, position.y);
        return matrix;
    }

    /**
     * Whether the view point lies on the drawn bitmap.
     */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A zero scale makes the matrix singular; such an entity then contains no point.
        if (!getMatrix().invert(inverse)) return false;
        float[] point = {x, y};
        // Maps the view point back into bitmap pixels, so a plain rectangle test works whatever
        // the rotation or flip.
        inverse.mapPoints(point);
        Bitmap bitmap = getBitmap();
        // Half-open test: points exactly at width or height lie outside.
        return point[0] >= 0 && point[1] >= 0
                && point[0] < bitmap.getWidth() && point[1] < bitmap.getHeight();
    }

    /**
     * A copy of the centre; changing it moves nothing until it is passed to setPosition.
     */
    public PointF getPosition() {
        return new PointF(position.x, position.y);
    }

    public void setPosition(PointF position) {
        // Copies the coordinates, so later changes to the argument do not move the entity.
        this.position.set(position);
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /** Toggles the left-right flip (about the bitmap's own vertical axis). */
    public void flipHorizontally() {
        flipX = !flipX;
    }

    /** Toggles the upside-down flip (about the bitmap's own horizontal axis). */
    public void flipVertically() {
        flipY = !flipY;
    }

    /** Toggles both flips: a point mirror through the centre. */
    public void mirror() {
        flipX = !flipX;
        flipY = !flipY;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
