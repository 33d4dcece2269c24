/*
 * Custom view holding an ordered list of MotionEntity objects: it draws them in list order, frames
 * the selected one and turns touches into edits of it. Each event goes first to the drag and pinch
 * handling in onTouchEvent, then to a GestureDetector that turns taps into selection and long
 * presses into deletion. Only the selected entity ever moves, so an unselected one needs a tap
 * first. New entities are centred and then stepped aside, with placedAt remembering where recent
 * ones were put. Every selection change goes through selectEntity, which reports it to the
 * callback.
 */
package pl.weldevo.unicorninvitation.motionView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import entities.MotionEntity;

/**
 * The editor's canvas over the card: draws the entities in the order added (last on top) and
 * frames the selected one. A tap selects the topmost entity under it (or clears the selection),
 * one finger drags the selected entity, two fingers scale and rotate it, and a long press on it
 * deletes it.
 */
public class MotionView extends View {

    /**
     * Tells the editor about selection changes, deletions and touches.
     */
    public interface MotionViewCallback {
        /**
         * Receives null when the selection is cleared; it fires only on an actual change.
         */
        void onEntitySelected(@Nullable MotionEntity entity);

        /**
         * Called for long-press deletions only; deleteEntity does not call it.
         */
        void onEntityDeleted(MotionEntity entity);

        /**
         * Called on every first finger down, before the gesture detector sees the event.
         */
        void onMotionViewTouched();
    }

    /** Step between new entities of one kind, as a fraction of the view's smaller side. */
    private static final float PLACEMENT_STEP = 0.04f;
    /** The most steps a new entity is moved aside. */
    private static final int PLACEMENT_STEPS = 5;
    private static final int FRAME_COLOR = 0xFF2196F3;
    /**
     * Converted to pixels with the screen density in the constructor: 2 dp is 6 px at density 3.
     */
    private static final float FRAME_WIDTH_DP = 2f;

    /**
     * List order is drawing order; hit tests walk it backwards.
     */
    private final List<MotionEntity> entities = new ArrayList<>();
    /**
     * Where each entity was placed, until a drag moves it. The editor moves a new text up after
     * placing it, and the next one should still not land on it.
     */
    private final Map<MotionEntity, PointF> placedAt = new HashMap<>();
    /**
     * FILTER_BITMAP_FLAG smooths bitmaps drawn scaled or rotated.
     */
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path framePath = new Path();
    private final GestureDetector gestureDetector;
    /**
     * Pixels a finger must travel before a drag starts, so a tap does not nudge the entity.
     */
    private final int touchSlop;

    @Nullable
    private MotionEntity selectedEntity;
    @Nullable
    private MotionViewCallback callback;

    // Gesture state. restartGesture is set when the fingers change; the next move then starts
    // afresh from where the fingers are.
    private boolean restartGesture;
    /**
     * Set once the current finger passes the slop, so later small moves still drag.
     */
    private boolean dragging;
    private float lastX;
    private float lastY;
    /**
     * Finger span and angle, and the entity's scale and rotation, when the pinch last (re)started;
     * later moves apply ratios and differences against these.
     */
    private float startSpan;
    private float startAngle;
    private float startScale;
    private float startRotation;

    public MotionView(Context context) {
        this(context, null);
    }

    public MotionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(FRAME_COLOR);
        framePaint.setStrokeWidth(FRAME_WIDTH_DP * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // findEntityAt returns null over empty space, which clears the selection.
                selectEntity(findEntityAt(e.getX(), e.getY()));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Acts only on the selected entity and only when the press lies on it; a long
                // press elsewhere does nothing.
                if (selectedEntity != null && selectedEntity.contains(e.getX(), e.getY())) {
                    deleteSelectedEntity();
                }
            }
        });
        // Taps are handled at once, not held back to tell them from double taps.
        gestureDetector.setOnDoubleTapListener(null);
    }

    public void setMotionViewCallback(@Nullable MotionViewCallback callback) {
        this.callback = callback;
    }

    /**
     * The entities in drawing order.
     */
    public List<MotionEntity> getEntities() {
        // Returns the internal list, not a copy.
        return entities;
    }

    @Nullable
    public MotionEntity getSelectedEntity() {
        return selectedEntity;
    }

    /**
     * Adds the entity at the view's centre, selects it and reports the selection. While another
     * entity sits at that place (or was placed there and not dragged since), the new one moves a
     * step further down and right, so it does not hide it (at most PLACEMENT_STEPS steps).
     */
    public void addEntityAndPosition(MotionEntity entity) {
        // The step scales with the view: 4% of 1000 px is 40 px. Before layout the size is 0, so
        // step and distance are 0 and every entity lands at (0, 0).
        float step = PLACEMENT_STEP * Math.min(getWidth(), getHeight());
        PointF place = new PointF(getWidth() / 2f, getHeight() / 2f);
        // A spot counts as taken within half a step. On a 1000x1500 view with one entity at (500,
        // 750), the new one moves to (540, 790) and a third to (580, 830). After five steps it
        // stays put even if the spot is taken.
        for (int i = 0; i < PLACEMENT_STEPS && isTaken(place, step / 2); i++) {
            place.offset(step, step);
        }
        entity.setPosition(place);
        // Stores the PointF itself; setPosition copied it, so later moves of the entity leave this
        // record unchanged.
        placedAt.put(entity, place);
        entities.add(entity);
        // Selecting also redraws and reports the new entity to the callback.
        selectEntity(entity);
    }

    /**
     * Whether an entity's centre, or the place it was given and not dragged from, lies within
     * distance of the point.
     */
    private boolean isTaken(PointF point, float distance) {
        for (MotionEntity other : entities) {
            PointF position = other.getPosition();
            // An entity without a record, dragged since it was placed, is checked by its current
            // centre only.
            PointF placed = placedAt.containsKey(other) ? placedAt.get(other) : position;
            // Also checking the record means an entity placed here and then moved by code, not by
            // a drag, still blocks the spot.
            if (Math.hypot(position.x - point.x, position.y - point.y) < distance
                    || Math.hypot(placed.x - point.x, placed.y - point.y) < distance) return true;
        }
        return false;
    }

    /**
     * Removes the entity without reporting it; if it was selected, the selection is cleared
     * without a report too.
     */
    public void deleteEntity(MotionEntity entity) {
        // The selection is cleared directly rather than through selectEntity, so no callback
        // fires.
        if (entity == selectedEntity) {
            entity.setSelected(false);
            selectedEntity = null;
        }
        entities.remove(entity);
        placedAt.remove(entity);
        invalidate();
    }

    /**
     * Clears the selection; a change is reported as onEntitySelected(null).
     */
    public void unselectEntity() {
        selectEntity(null);
    }

    /**
     * Leaves editing the selected entity: the same as unselectEntity.
     */
    public void exitEditMode() {
        unselectEntity();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (MotionEntity entity : entities) {
            Matrix matrix = entity.getMatrix();
            Bitmap bitmap = entity.getBitmap();
            // Drawn through the entity's own matrix, so scale, flip and rotation show without
            // changing the bitmap.
            canvas.drawBitmap(bitmap, matrix, bitmapPaint);
            if (entity.isSelected()) {
                float w = bitmap.getWidth();
                float h = bitmap.getHeight();
                // Bitmap corners in order around the edge; mapped through the same matrix they
                // give the rotated frame, not an axis-aligned box.
                float[] corners = {0, 0, w, 0, w, h, 0, h};
                matrix.mapPoints(corners);
                // One Path is reused for every frame; reset clears the previous outline.
                framePath.reset();
                framePath.moveTo(corners[0], corners[1]);
                framePath.lineTo(corners[2], corners[3]);
                framePath.lineTo(corners[4], corners[5]);
                framePath.lineTo(corners[6], corners[7]);
                framePath.close();
                canvas.drawPath(framePath, framePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (callback != null) callback.onMotionViewTouched();
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                // A new touch clears the state left by the previous one.
                restartGesture = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Any finger joining or leaving makes the next move re-anchor, so the entity does
                // not jump by the distance between the old and new fingers.
                restartGesture = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (selectedEntity != null) {
                    // Two or more fingers pinch using the first two; one finger drags.
                    if (event.getPointerCount() > 1) pinch(selectedEntity, event);
                    else drag(selectedEntity, event);
                }
                break;
            default:
                break;
        }
        // The detector gets every event after the manual handling, so a selecting tap takes effect
        // on finger up, after any moves.
        gestureDetector.onTouchEvent(event);
        // Always consumes the touch, so the view receives the rest of the gesture even when
        // nothing is selected.
        return true;
    }

    /**
     * Moves the entity with one finger, once it has moved past the touch slop.
     */
    private void drag(MotionEntity entity, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // After the fingers change, this move only records where the finger is; dragging is set so
        // the drag continues without a new slop check.
        if (restartGesture) {
            restartGesture = false;
            dragging = true;
        } else if (dragging || Math.hypot(x - lastX, y - lastY) > touchSlop) {
            dragging = true;
            // Once dragged, the place record is dropped, so only the entity's current centre
            // blocks new placements.
            placedAt.remove(entity);
            PointF position = entity.getPosition();
            // Works on the copy getPosition returns and writes it back.
            position.offset(x - lastX, y - lastY);
            entity.setPosition(position);
            invalidate();
        } else {
            return;
        }
        lastX = x;
        lastY = y;
    }

    /**
     * Scales the entity by the change of distance between the first two fingers and rotates it
     * by the change of their angle.
     */
    private void pinch(MotionEntity entity, MotionEvent event) {
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        // Span and angle of the line from finger 0 to finger 1.
        float span = (float) Math.hypot(dx, dy);
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        // The first move after a finger change only records the start values, so the entity does
        // not jump.
        if (restartGesture) {
            restartGesture = false;
            startSpan = span;
            startAngle = angle;
            startScale = entity.getScale();
            startRotation = entity.getRotation();
        } else if (startSpan > 0) {
            // Scale is relative to the start: fingers moving from 200 to 300 px apart turn scale
            // 1.0 into 1.5. A change of angle from 0 to 30 degrees adds 30 degrees of rotation; a
            // jump across ±180 gives a change near 360, which looks the same.
            entity.setScale(startScale * span / startSpan);
            entity.setRotation(startRotation + angle - startAngle);
            invalidate();
        }
    }

    /**
     * The topmost entity whose drawn area holds the point, or null.
     */
    @Nullable
    private MotionEntity findEntityAt(float x, float y) {
        // Searches from the end of the list, the last drawn, so where entities overlap the one
        // seen on top wins.
        for (int i = entities.size() - 1; i >= 0; i--) {
            if (entities.get(i).contains(x, y)) return entities.get(i);
        }
        return null;
    }

    /**
     * Selects the entity (null clears) and reports it, if that changes the selection.
     */
    private void selectEntity(@Nullable MotionEntity entity) {
        // No change means no report: tapping the selected entity again, or empty space when
        // nothing is selected, fires nothing.
        if (entity == selectedEntity) return;
        if (selectedEntity != null) selectedEntity.setSelected(false);
        if (entity != null) entity.setSelected(true);
        selectedEntity = entity;
        invalidate();
        // Reported after the state is updated, so the callback already sees getSelectedEntity
        // return this entity.
        if (callback != null) callback.onEntitySelected(entity);
    }

    /**
     * Removes the selected entity and reports it, then clears the selection (the editor does this
     * itself from onEntityDeleted, so it is normally already clear).
     */
    private void deleteSelectedEntity() {
        // Reached only from the long press, which has checked that selectedEntity is not null.
        MotionEntity entity = selectedEntity;
        entities.remove(entity);
        placedAt.remove(entity);
        invalidate();
        // Reported while selectedEntity still names the removed entity, unless the callback clears
        // it.
        if (callback != null) callback.onEntityDeleted(entity);
        // Reports null only if the selection is still set; if the callback already cleared it,
        // nothing more fires.
        unselectEntity();
    }
}
