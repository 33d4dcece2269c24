/*
 * Robolectric tests of MotionView laid out at 600 by 800 with native graphics, together with its
 * image and text entities and FontManager. The test class is the view's callback: every report is
 * appended to calls as a string, naming entities by their index in made, which image fills in
 * creation order. touch sends DOWN, advances the main looper by the hold time so a long press can
 * fire, then sends MOVE and UP at the target point. draw renders the view into a bitmap for pixel
 * checks, and assertMaps checks where getMatrix sends a bitmap point.
 */
package pl.weldevo.unicorninvitation.motionView;

import static android.graphics.Color.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import entities.*;
import fonts.FontManager;
import layers.ImageLayer;
import layers.TextLayer;

/** The canvas rules: hit testing, selection reports, placement, the matrix, drawing and text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MotionViewTest implements MotionView.MotionViewCallback {
    /**
     * Entities get an index here when built, whether or not they are ever added to the view.
     */
    private final List<MotionEntity> made = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    private MotionView view;

    @Before
    public void layOut() {
        view = new MotionView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 600, 800);
        view.setMotionViewCallback(this);
    }

    public void onEntitySelected(MotionEntity e) {
        // String concatenation turns a null selection into "selected null".
        calls.add("selected " + (e == null ? null : made.indexOf(e)));
    }

    public void onEntityDeleted(MotionEntity e) {
        calls.add("deleted " + made.indexOf(e));
    }

    public void onMotionViewTouched() {
        calls.add("touched");
    }

    @Test
    public void tapSelectsTopmostEntityWhoseDrawnAreaHoldsThePoint() {
        add(100, 100, RED); // 240 px square at (300, 400)
        MotionEntity b = add(100, 100, BLUE); // moved aside: overlaps a
        // Each gesture reports "touched" once, before any selection change; a selection is
        // reported only when it changes.
        calls.clear();
        tap(190, 290, 0); // a only
        tap(400, 500, 0); // both: b is on top
        tap(400, 500, 0); // no change, no report
        // The first empty tap clears the selection and reports null; the second finds nothing
        // selected and reports only the touch.
        tap(10, 10, 0); // empty space
        tap(10, 10, 0);
        b.setRotation(45);
        PointF p = b.getPosition();
        // Square b is 240 px wide, reaching 120 px each way from its centre, so (115, 115) lies in
        // its unturned corner. Turned by 45 degrees, the square reaches only points with |dx| +
        // |dy| up to about 170, and 230 is beyond that.
        tap(p.x + 115, p.y + 115, 0); // a corner of the unturned square only
        assertNull(view.getSelectedEntity());
        // 160 px straight right is outside the unturned half-width of 120 but within the turned
        // square's reach of about 170, so b is hit.
        tap(p.x + 160, p.y, 0); // only in the turned square
        assertEquals(List.of("touched", "selected 0", "touched", "selected 1", "touched", "touched", "selected null",
                "touched", "touched", "touched", "selected 1"), calls);
    }

    @Test
    public void selectionChangesAndLongPressDeletionAreReported() {
        MotionEntity a = add(100, 100, RED);
        MotionEntity b = add(100, 100, BLUE);
        // Deleting and unselecting from code report nothing, while exitEditMode reports a null
        // selection.
        view.deleteEntity(b);
        view.unselectEntity();
        assertNull(view.getSelectedEntity());
        tap(300, 400, 0);
        view.exitEditMode();
        tap(300, 400, 0);
        // A long press on empty space keeps the selection, unlike a plain tap there.
        tap(10, 10, 1000); // long press on empty space deletes nothing
        assertSame(a, view.getSelectedEntity());
        // A long press on the selected entity deletes it, reports the deletion and then a null
        // selection.
        tap(300, 400, 1000);
        assertTrue(view.getEntities().isEmpty());
        assertNull(view.getSelectedEntity());
        assertEquals(List.of("selected 0", "selected 1", "touched", "selected 0", "selected null", "touched",
                "selected 0", "touched", "touched", "deleted 0", "selected null"), calls);
    }

    @Test
    public void newImageIsCentredFitsAPartOfTheViewAndStepsAsideOnlyFromAnother() {
        // The first image sits at the view centre; b at the same spot would overlap it, so it is
        // moved between 5 and 60 px aside.
        MotionEntity a = add(1000, 200, RED);
        assertEquals(new PointF(300, 400), a.getPosition());
        MotionEntity b = add(100, 2000, BLUE);
        float moved = (float) Math.hypot(b.getPosition().x - 300, b.getPosition().y - 400);
        assertTrue(moved > 5 && moved < 60);
        for (MotionEntity e : made) {
            // Every entity, however elongated, is scaled so its drawn bounds fit inside the view
            // and its longer side exceeds 100 px.
            RectF drawn = new RectF(0, 0, e.getBitmap().getWidth(), e.getBitmap().getHeight());
            e.getMatrix().mapRect(drawn);
            assertTrue(drawn.toString(), new RectF(0, 0, 600, 800).contains(drawn) && Math.max(drawn.width(), drawn.height()) > 100);
        }
        tap(200, 400, 0);
        // The tap selects a, and the drag from (200, 400) to (100, 100) moves it off the centre.
        touch(200, 400, 0, 100, 100); // a dragged away
        view.deleteEntity(b);
        // With a moved away and b deleted, the centre is free and c lands there.
        MotionEntity c = add(50, 50, GREEN);
        assertEquals(new PointF(300, 400), c.getPosition());
        c.setPosition(new PointF(300, 200)); // moved by code, as the editor moves a new text up
        // Even though c was moved to (300, 200), the next image still does not land at the centre.
        assertNotEquals(new PointF(300, 400), add(50, 50, GREEN).getPosition());
    }

    @Test
    public void matrixIsNewOnEachCallFromPositionScaleRotationAndFlips() {
        MotionEntity e = image(100, 50, RED);
        e.setPosition(new PointF(200, 300));
        e.setScale(2);
        e.setRotation(90);
        // The bitmap centre (50, 25) maps onto the position.
        assertMaps(e, 50, 25, 200, 300);
        e.getMatrix().postScale(3, 3);
        // The earlier postScale changed only the returned matrix, not the next one. Point (100,
        // 25) is 50 px right of centre; scale 2 makes that 100 px, and the 90 degree turn sends it
        // 100 px down.
        assertMaps(e, 100, 25, 200, 400); // right edge: 100 px right, turned clockwise
        e.flipHorizontally();
        // With a horizontal flip, the same edge starts 100 px to the left and turns up to y 200.
        assertMaps(e, 100, 25, 200, 200);
        e.flipVertically();
        // Bottom centre (50, 50) is 25 px below centre; the vertical flip sends it up, scale 2
        // makes that 50 px, and the turn carries it 50 px right.
        assertMaps(e, 50, 50, 250, 300);
        e.mirror();
        // (100, 25) lies on the horizontal centre line, so the vertical flip cannot move it;
        // landing at (200, 400) again shows that mirror has undone the horizontal flip.
        assertMaps(e, 100, 25, 200, 400);
    }

    @Test
    public void drawsEntitiesInOrderAddedAndFramesTheSelectedOne() {
        add(100, 100, RED);
        add(100, 100, BLUE); // 204..444 x 304..544, selected
        Bitmap shot = draw();
        // Blue covers red where they overlap because b was added later.
        assertEquals(BLUE, shot.getPixel(400, 500));
        assertEquals(RED, shot.getPixel(190, 290));
        // (300, 544) is on b's bottom edge and below a, which ends at y 520. (190, 520) is on a's
        // bottom edge and left of b, which starts at x 204.
        assertFramed(true, shot.getPixel(300, 544));
        assertFramed(false, shot.getPixel(190, 520));
        tap(190, 290, 0);
        shot = draw();
        assertFramed(false, shot.getPixel(300, 544));
        assertFramed(true, shot.getPixel(190, 520));
    }

    @Test
    public void textIsDrawnInItsStyleAndRedrawnAroundItsCentre() {
        FontManager fonts = new FontManager(RuntimeEnvironment.getApplication().getResources());
        // The font list holds exactly these two names, getTypeface returns the same object on each
        // call for one name, and an unknown name falls back to Typeface.DEFAULT.
        assertEquals(List.of("DejaVuSerif", "Roboto"), fonts.getFontNames());
        assertSame(fonts.getTypeface("Roboto"), fonts.getTypeface("Roboto"));
        assertNotEquals(Typeface.DEFAULT, fonts.getTypeface("Roboto"));
        assertSame(Typeface.DEFAULT, fonts.getTypeface("NoSuchFont"));
        TextLayer layer = new TextLayer();
        assertFalse(layer.getText().trim().isEmpty());
        TextEntity text = new TextEntity(layer, 600, 800, fonts);
        assertTrue(has(text.getBitmap(), BLACK));
        int narrow = new TextEntity(layer, 300, 800, fonts).getBitmap().getHeight();
        // Halving the view width roughly halves the text bitmap's height, to within 0.2 of a ratio
        // of 2.
        assertEquals(2, text.getBitmap().getHeight() / (double) narrow, 0.2);
        text.setPosition(new PointF(300, 200));
        Bitmap before = text.getBitmap();
        layer.setText(layer.getText() + " and more");
        layer.getStyle().setColor(RED);
        // update rebuilds the bitmap from the layer: the longer text makes it wider, the style
        // colour makes it red, and its centre still maps to the position.
        text.update();
        assertTrue(text.getBitmap().getWidth() > before.getWidth());
        assertTrue(has(text.getBitmap(), RED));
        assertMaps(text, text.getBitmap().getWidth() / 2f, text.getBitmap().getHeight() / 2f, 300, 200);
        before = text.getBitmap();
        layer.getStyle().setFontName("DejaVuSerif");
        text.update();
        // Changing only the font must change the pixels.
        assertFalse(before.sameAs(text.getBitmap()));
    }

    private MotionEntity add(int w, int h, int colour) {
        MotionEntity e = image(w, h, colour);
        view.addEntityAndPosition(e);
        return e;
    }

    private MotionEntity image(int w, int h, int colour) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        MotionEntity e = new ImageEntity(new ImageLayer(), bitmap, 600, 800);
        made.add(e);
        return e;
    }

    /** A tap, or with hold > 0 a press held that long. */
    private void tap(float x, float y, long hold) {
        touch(x, y, hold, x, y);
    }

    private void touch(float x, float y, long hold, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the main looper clock by the hold lets a delayed long-press callback run; a
        // hold of 0 runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold));
        for (int action : new int[] {MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // All three events share the DOWN time t, and even a plain tap sends a MOVE, to the
            // same point.
            view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, toX, toY, 0));
        }
    }

    private Bitmap draw() {
        Bitmap shot = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    private static void assertMaps(MotionEntity e, float x, float y, float viewX, float viewY) {
        float[] point = {x, y};
        e.getMatrix().mapPoints(point);
        // A tolerance of 0.01 px absorbs float rounding in the matrix.
        assertEquals(viewX, point[0], 0.01);
        assertEquals(viewY, point[1], 0.01);
    }

    /** A frame pixel is opaque and neither entity's colour; elsewhere outside entities it is clear. */
    private static void assertFramed(boolean framed, int pixel) {
        assertEquals(Integer.toHexString(pixel), framed,
                alpha(pixel) == 255 && pixel != RED && pixel != BLUE);
    }

    private static boolean has(Bitmap bitmap, int colour) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Only an exact ARGB match counts, so one fully coloured pixel is enough and blended edge
        // pixels are ignored.
        for (int p : pixels) if (p == colour) return true;
        return false;
    }
}
