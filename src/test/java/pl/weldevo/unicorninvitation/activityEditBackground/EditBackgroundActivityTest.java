/*
 * Drives the card editor end to end under Robolectric. Each test opens MainActivity, taps the
 * first card, builds EditBackgroundActivity from the intent that tap queued, and then acts only
 * through clicks, key events and touch events on the MotionView canvas. Results of the started
 * gallery, camera, permission and cropper activities are fed back through
 * ShadowActivity.receiveResult. Assertions read entity state, the option panels' RecyclerViews,
 * toasts, dialogs, snackbars and the JPEGs saved in the pictures folder. Nearly every helper idles
 * the main looper after acting, so posted work lands before the next check.
 */
package pl.weldevo.unicorninvitation.activityEditBackground;

import static android.Manifest.permission.CAMERA;
import static android.app.Activity.RESULT_OK;
import static android.content.pm.PackageManager.*;
import static android.view.MotionEvent.*;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static pl.weldevo.unicorninvitation.StartApp.idle;

import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.support.Constants;
import entities.ImageEntity;
import entities.MotionEntity;
import entities.TextEntity;
import io.realm.Realm;
import pl.weldevo.unicorninvitation.R;
import pl.weldevo.unicorninvitation.activityMain.MainActivity;
import pl.weldevo.unicorninvitation.motionView.MotionView;
import timber.log.Timber;

/** The editor's jobs, driven through the real screens as a user does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditBackgroundActivityTest {
    private EditBackgroundActivity editor;
    private ShadowActivity shadow;
    private MotionView canvas;
    /**
     * Asset file name under cards/ taken from the editor's intent, used to decode the original
     * card for pixel checks.
     */
    private String card;
    /**
     * Subfolder of Pictures named by Constants.FOLDER_NAME where saves land; tests count and read
     * its files.
     */
    private File folder;
    /**
     * Time of the last ACTION_DOWN, shared by every later event of the same gesture.
     */
    private long downTime;

    /** Opens the editor as a user does: the card grid, then a tap on the first (free) card. */
    @Before
    public void openEditor() throws Exception {
        // Host: each test has its own storage folders, so FileProvider's cache of roots is dropped.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Constants.FOLDER_NAME);
        // MainActivity reads the store as it is built, so Realm is initialised first.
        Realm.init(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        item(main.findViewById(R.id.recyclerView), 0).findViewById(R.id.card_background).performClick();
        // The click only queues an intent on MainActivity's shadow; building the editor from that
        // same intent hands it the cardName extra.
        Intent intent = shadowOf(main).getNextStartedActivity();
        card = intent.getStringExtra("cardName");
        editor = Robolectric.buildActivity(EditBackgroundActivity.class, intent).setup().get();
        shadow = shadowOf(editor);
        idle();
        canvas = editor.findViewById(R.id.main_motion_view);
    }

    /** Lets ButterKnife's click debouncer enable clicks again before the looper is reset. */
    @After
    public void settle() throws Exception {
        idle();
    }

    @Test
    public void opensOnTheCardWithToolbars() throws Exception {
        Bitmap asset = cardBitmap();
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.card_container)).getDrawable()).getBitmap();
        // Compares centre pixels, so a differently scaled display of the asset still matches; each
        // colour channel may differ by up to 8.
        assertClose(asset.getPixel(asset.getWidth() / 2, asset.getHeight() / 2), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2), 8);
        for (int id : new int[] {R.id.toolbar_open_text_menu, R.id.toolbar_open_emoticons_and_stickers_menu,
                R.id.edit_fragment_save_button, R.id.edit_fragment_share_button, R.id.open_watch_ads_pop_up}) {
            assertEquals(VISIBLE, shown(id));
        }
    }

    @Test
    public void textIsAddedEditedAndDroppedWhenErased() throws Exception {
        TextEntity text = addText();
        EditText field = editor.findViewById(R.id.edit_bitmap_text);
        assertEquals(VISIBLE, field.getVisibility());
        assertEquals(VISIBLE, shown(R.id.toolbar_change_text_font_menu));
        // Adding text starts from a non-blank default string that the edit field mirrors.
        assertFalse(text.getLayer().getText().trim().isEmpty());
        assertEquals(text.getLayer().getText(), field.getText().toString());
        int width = text.getBitmap().getWidth();
        field.setText("Happy birthday, unicorn");
        assertEquals("Happy birthday, unicorn", text.getLayer().getText());
        // Longer text must widen the entity's bitmap, showing the layer is redrawn on each edit.
        assertTrue(text.getBitmap().getWidth() > width);
        field.setText("");
        // Tapping at 5,5, away from the entity, deselects it; with its text now empty the entity
        // is removed altogether.
        tap(5, 5);
        assertTrue(canvas.getEntities().isEmpty());
    }

    @Test
    public void fontListShowsFontsAndChangesTheTypeface() throws Exception {
        TextEntity text = addText();
        click(R.id.toolbar_change_text_font_menu);
        RecyclerView list = panel();
        TextView serif = (TextView) list.getChildAt(0);
        TextView roboto = (TextView) list.getChildAt(1);
        // Exactly two fonts in this order; joining the values into one string reports all three in
        // a single failure message.
        assertEquals("2 DejaVuSerif Roboto", list.getChildCount() + " " + serif.getText() + " " + roboto.getText());
        assertNotEquals(roboto.getTypeface(), serif.getTypeface());
        // Roboto, the current font, starts marked with the mark colour.
        assertEquals(mark(), bg(roboto));
        Bitmap before = text.getBitmap();
        serif.performClick();
        assertEquals("DejaVuSerif", text.getLayer().getStyle().getFontName());
        // The old bitmap differing from the new one shows the font change re-rendered the text.
        assertFalse(before.sameAs(text.getBitmap()));
        assertEquals(mark(), bg(serif));
        assertEquals(Color.TRANSPARENT, bg(roboto));
        // After deselecting, the font menu has no text to act on and shows the chose_text_entity
        // toast instead.
        tap(5, 5);
        click(R.id.toolbar_change_text_font_menu);
        assertEquals(text(R.string.chose_text_entity), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sizeListMarksCurrentSizeAndResizes() throws Exception {
        TextEntity text = addText();
        click(R.id.toolbar_increase_text_size_menu);
        RecyclerView list = panel();
        assertEquals(Constants.FONT_SIZES.length, list.getAdapter().getItemCount());
        // Position 2 is marked, so the new text starts at FONT_SIZES[2].
        assertEquals(mark(), bg(item(list, 2)));
        int height = text.getBitmap().getHeight();
        item(list, 3).performClick();
        // FONT_SIZES holds hundredths: picking position 3 sets a style size of FONT_SIZES[3] /
        // 100, checked to 1e-6.
        assertEquals(Constants.FONT_SIZES[3] / 100f, text.getLayer().getStyle().getSize(), 1e-6);
        assertTrue(text.getBitmap().getHeight() > height);
    }

    @Test
    public void colourGridRecoloursTheText() throws Exception {
        TextEntity text = addText();
        click(R.id.toolbar_change_colors_menu);
        RecyclerView grid = panel();
        int[] colours = editor.getResources().getIntArray(R.array.colors_array);
        // The colour grid lays the colours_array values out six to a row, one cell per value.
        assertEquals(6, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(colours.length, grid.getAdapter().getItemCount());
        item(grid, 2).performClick();
        assertEquals(colours[2], text.getLayer().getStyle().getColor());
        Bitmap b = text.getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // At least one rendered pixel must equal the picked colour exactly, so the bitmap itself
        // was recoloured and not only the style.
        assertTrue(Arrays.stream(pixels).anyMatch(p -> p == colours[2]));
    }

    @Test
    public void aligningFlipsAndMirrorsTheText() throws Exception {
        TextEntity text = addText();
        click(R.id.toolbar_change_align_menu);
        int[] buttons = {R.id.aligning_left_fragment, R.id.aligning_middle_fragment, R.id.aligning_right_fragment};
        // Buttons are clicked in turn on the same text; after each, the signs of the matrix's x
        // and y scale are read, a negative sign meaning a mirror on that axis.
        String[] signs = {"-1.0 1.0", "-1.0 -1.0", "1.0 1.0"};
        float[] v = new float[9];
        for (int i = 0; i < 3; i++) {
            click(buttons[i]);
            text.getMatrix().getValues(v);
            // Only signs are compared, so the entity's scale size does not matter.
            assertEquals(signs[i], Math.signum(v[Matrix.MSCALE_X]) + " " + Math.signum(v[Matrix.MSCALE_Y]));
        }
    }

    @Test
    public void stickerAndEmoticonGridsAddImages() throws Exception {
        int[] menus = {R.id.toolbar_change_stickers_menu, R.id.toolbar_change_emoticons_menu};
        // Asset folders matching each menu, in the same order.
        String[] folders = {"stickers", "emoticon"};
        for (int i = 0; i < 2; i++) {
            click(R.id.toolbar_open_emoticons_and_stickers_menu);
            click(menus[i]);
            RecyclerView grid = panel();
            // The grid must hold one cell per file in the asset folder.
            String[] names = editor.getAssets().list(folders[i]);
            assertEquals(6, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            assertEquals(names.length, grid.getAdapter().getItemCount());
            item(grid, 1).performClick();
            idle();
            // Grid position 1 is expected to show the second name in sorted order.
            Arrays.sort(names);
            Bitmap image = BitmapFactory.decodeStream(editor.getAssets().open(folders[i] + "/" + names[1]));
            // Entities accumulate: the sticker stays when the emoticon is added, so the counts are
            // 1 then 2, and the newest is selected.
            assertEquals(i + 1, canvas.getEntities().size());
            assertTrue(image.sameAs(canvas.getSelectedEntity().getBitmap()));
        }
    }

    @Test
    public void galleryPhotoIsCroppedAndAdded() throws Exception {
        // An 80x60 blue PNG in the cache directory is the picked photo.
        Uri photo = Uri.fromFile(photo(new File(editor.getCacheDir(), "picked.png")));
        // The first pass makes the cropper fail, the second makes it succeed.
        for (boolean cropped : new boolean[] {false, true}) {
            click(R.id.toolbar_open_emoticons_and_stickers_menu);
            click(R.id.toolbar_add_photo_from_gallery);
            // started waits one idle round for the GET_CONTENT request, which is answered with the
            // photo's uri.
            shadow.receiveResult(started(Intent.ACTION_GET_CONTENT, 1), RESULT_OK, new Intent().setData(photo));
            // The cropper must be given the picked photo as its source.
            assertEquals(photo, crop(cropped));
        }
        // Only the failed crop shows a toast, try_again, and only the successful crop adds an
        // image entity, which ends selected.
        assertEquals(text(R.string.try_again), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(canvas.getSelectedEntity() instanceof ImageEntity);
    }

    @Test
    public void cameraDeniedShowsDialogsGrantedAddsPhoto() throws Exception {
        ShadowPackageManager pm = shadowOf(editor.getPackageManager());
        click(R.id.toolbar_open_emoticons_and_stickers_menu);
        click(R.id.toolbar_add_photo_from_camera);
        // Rationale is switched on before the first denial, so the next camera tap explains the
        // permission in a dialog.
        pm.setShouldShowRequestPermissionRationale(CAMERA, true);
        answerPermission(PERMISSION_DENIED);
        click(R.id.toolbar_add_photo_from_camera);
        assertEquals(text(R.string.rationale_permission), dialogMessage());
        // button1 is the dialog's positive button; it requests the permission again, and that
        // request is then denied with rationale off.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        pm.setShouldShowRequestPermissionRationale(CAMERA, false);
        answerPermission(PERMISSION_DENIED);
        // Denied without rationale, the editor shows the settings message and no camera intent is
        // started.
        assertEquals(text(R.string.permission_settings_message), dialogMessage());
        assertNull(started(MediaStore.ACTION_IMAGE_CAPTURE, 1));
        click(R.id.toolbar_add_photo_from_camera);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        answerPermission(PERMISSION_GRANTED);
        // Up to 20 idle rounds are allowed for the camera intent, against one elsewhere.
        Intent camera = started(MediaStore.ACTION_IMAGE_CAPTURE, 20);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("pl.weldevo.unicorninvitation.provider", output.getAuthority());
        // The test writes the photo into getExternalFilesDir under the uri's last path segment,
        // where the camera would have saved it, then returns RESULT_OK with no data.
        photo(new File(editor.getExternalFilesDir(null), output.getLastPathSegment()));
        shadow.receiveResult(camera, RESULT_OK, null);
        // The cropper's source must be the camera's output uri.
        assertEquals(output, crop(true));
        assertEquals(1, canvas.getEntities().size());
    }

    @Test
    public void gesturesSelectMoveScaleRotateAndDelete() throws Exception {
        TextEntity text = addText();
        View textToolbar = editor.findViewById(R.id.toolbar_change_text_font_menu);
        // Tapping empty canvas clears the selection and hides the text toolbar.
        tap(5, 5);
        assertNull(canvas.getSelectedEntity());
        assertEquals(INVISIBLE, textToolbar.getVisibility());
        PointF p = text.getPosition();
        tap(p.x, p.y);
        assertSame(text, canvas.getSelectedEntity());
        assertEquals(VISIBLE, textToolbar.getVisibility());
        // A one-finger drag of 100,50 must move the entity by exactly that much.
        drag(p, 100, 50);
        p.offset(100, 50);
        assertEquals(p, text.getPosition());
        // Pointer index 1 shifted by ACTION_POINTER_INDEX_SHIFT marks the second finger in
        // POINTER_DOWN and POINTER_UP.
        int second = ACTION_POINTER_INDEX_SHIFT;
        touch(ACTION_DOWN, p.x - 50, p.y);
        touch(ACTION_POINTER_DOWN | 1 << second, p.x - 50, p.y, p.x + 50, p.y);
        // The fingers start 100 px apart horizontally around the centre and end 200 px apart
        // vertically, doubling the span and turning it a quarter turn: scale 2, rotation 90.
        touch(ACTION_MOVE, p.x - 50, p.y, p.x + 50, p.y);
        touch(ACTION_MOVE, p.x, p.y - 100, p.x, p.y + 100);
        touch(ACTION_POINTER_UP | 1 << second, p.x, p.y - 100, p.x, p.y + 100);
        touch(ACTION_UP, p.x, p.y - 100);
        assertEquals(2, text.getScale(), 1e-3);
        assertEquals(90, text.getRotation(), 1e-3);
        touch(ACTION_DOWN, p.x, p.y);
        // Holding the finger past the long-press timeout deletes the entity, which also clears the
        // selection and brings back the main toolbar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        touch(ACTION_UP, p.x, p.y);
        assertTrue(canvas.getEntities().isEmpty());
        assertNull(canvas.getSelectedEntity());
        assertEquals(VISIBLE, shown(R.id.toolbar_open_text_menu));
    }

    @Test
    public void saveDrawsTheCardWithEntitiesWhereTheyAre() throws Exception {
        // Logs are cleared so the happy-moment log check sees only this test's save.
        ShadowLog.clear();
        click(R.id.toolbar_open_emoticons_and_stickers_menu);
        click(R.id.toolbar_change_stickers_menu);
        // The later width check counts saved pixels with green above 170 and blue below 120, which
        // the sticker's own pixels must meet.
        item(panel(), 0).performClick();
        idle();
        MotionEntity star = canvas.getSelectedEntity();
        PointF p = star.getPosition();
        // p keeps the old spot, where the saved card must show only the card background.
        drag(p, -150, 250);
        List<Boolean> onMainThread = new ArrayList<>();
        // Records, for each onHappyMoment log, whether it ran on the main thread.
        Timber.Tree tree = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if (message.startsWith("onHappyMoment")) onMainThread.add(Looper.getMainLooper().isCurrentThread());
            }
        };
        Timber.plant(tree);
        byte[] jpeg = Files.readAllBytes(save().toPath());
        Timber.uproot(tree);
        // Exactly one such log, and it ran on the main thread.
        assertEquals(List.of(true), onMainThread);
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(text(R.string.success_saved_bitmap), snackbar());
        assertTrue(ShadowLog.getLogsForTag("PremiumHelper").stream().anyMatch(l -> l.msg.startsWith("happy moment asked")));
        Bitmap card = cardBitmap();
        // The JPEG has the card asset's size, not the canvas's, so canvas positions are mapped to
        // card pixels by sx and sy.
        assertEquals(card.getWidth() + "x" + card.getHeight(), saved.getWidth() + "x" + saved.getHeight());
        float sx = card.getWidth() / (float) canvas.getWidth();
        float sy = card.getHeight() / (float) canvas.getHeight();
        PointF q = star.getPosition();
        // The sticker bitmap is treated as 128 px wide, so 64,64 is its centre; that colour must
        // appear at the entity's mapped position, within 24 per channel for JPEG loss.
        assertClose(star.getBitmap().getPixel(64, 64), saved.getPixel((int) (q.x * sx), (int) (q.y * sy)), 24);
        int drawn = 0, shown = 0; // the star's width across its middle row, at card scale
        for (int x = 0; x < 128; x++) drawn += Color.alpha(star.getBitmap().getPixel(x, 64)) > 128 ? 1 : 0;
        for (int x = 0; x < card.getWidth(); x++) {
            int c = saved.getPixel(x, (int) (q.y * sy));
            shown += Color.green(c) > 170 && Color.blue(c) < 120 ? 1 : 0;
        }
        // For example, 60 opaque pixels across the sticker's middle row, scale 1.5 and sx 2 expect
        // 180 matching pixels on the saved row, give or take 4.
        assertEquals(drawn * star.getScale() * sx, shown, 4);
        // The sticker's old position must show the unchanged card pixel.
        assertClose(card.getPixel((int) (p.x * sx), (int) (p.y * sy)), saved.getPixel((int) (p.x * sx), (int) (p.y * sy)), 24);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Saving again with nothing changed shows you_have_saved_this_card and leaves one file in
        // the folder.
        save();
        assertEquals(text(R.string.you_have_saved_this_card), snackbar());
        assertEquals(1, folder.listFiles().length);
    }

    @Test
    public void shareOffersTheDrawnCardThroughTheProvider() throws Exception {
        addText();
        click(R.id.edit_fragment_share_button);
        Intent chooser = shadow.getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The joined string checks both actions at once: a chooser wrapping ACTION_SEND.
        assertEquals(Intent.ACTION_CHOOSER + Intent.ACTION_SEND, chooser.getAction() + send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is served through the app's FileProvider authority.
        assertEquals("pl.weldevo.unicorninvitation.provider", stream.getAuthority());
        Bitmap shared = BitmapFactory.decodeStream(editor.getContentResolver().openInputStream(stream));
        // Reading the stream back gives a bitmap as wide as the card asset, so the card was drawn
        // at asset size.
        assertEquals(cardBitmap().getWidth(), shared.getWidth());
    }

    @Test
    public void backClosesToolbarThenAsksToStayLeaveOrSaveAndLeave() throws Exception {
        // Runs twice: once leaving without saving, once saving and leaving.
        for (int choice : new int[] {R.id.negative_pop_up_msg, R.id.positive_pop_up_msg}) {
            addText();
            // The first back only closes the open text toolbar, bringing back the main one.
            back();
            assertEquals(VISIBLE, shown(R.id.toolbar_open_text_menu));
            int dialogs = ShadowDialog.getShownDialogs().size();
            // The second back opens a confirm dialog; close_sure_pop_up dismisses it and keeps the
            // editor open.
            back();
            assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
            ShadowDialog.getLatestDialog().findViewById(R.id.close_sure_pop_up).performClick();
            assertFalse(editor.isFinishing());
            // The third back asks again with the back_pressed question.
            back();
            assertEquals(text(R.string.back_pressed),
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.question_pop_up)).getText().toString());
            ShadowDialog.getLatestDialog().findViewById(choice).performClick();
            // Up to 20 idle rounds are run before the activity must be finishing.
            for (int i = 0; i < 20 && !editor.isFinishing(); i++) idle();
            assertTrue(editor.isFinishing());
            // A single file exists only when the positive choice saved the card.
            assertEquals(choice == R.id.positive_pop_up_msg, folder.exists() && folder.listFiles().length == 1);
            // Reopens the editor through the card grid for the next choice; after the first pass
            // the folder holds no file.
            openEditor();
        }
    }

    private int shown(int id) {
        return editor.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return editor.getString(id);
    }

    private void click(int id) throws InterruptedException {
        editor.findViewById(id).performClick();
        idle();
    }

    private void back() throws InterruptedException {
        // Both down and up are sent, because an activity handles back on key up.
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private TextEntity addText() throws InterruptedException {
        click(R.id.toolbar_open_text_menu);
        // The text button adds an entity and selects it, so the selected entity is the new text.
        return (TextEntity) canvas.getSelectedEntity();
    }

    private RecyclerView panel() throws InterruptedException {
        idle();
        // Every option panel shares edit_fragment_items; its recycler is looked up inside that
        // container.
        assertEquals(VISIBLE, shown(R.id.edit_fragment_items));
        return editor.findViewById(R.id.edit_fragment_items).findViewById(R.id.icons_items_recycler);
    }

    private static View item(RecyclerView list, int position) {
        // Only laid-out positions have a holder; a position off screen gives null and this throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int bg(View view) {
        // A view whose background is not a ColorDrawable fails the cast.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private int mark() {
        return editor.getResources().getColor(R.color.recycler_mark_color);
    }

    private Bitmap cardBitmap() throws Exception {
        // Decodes the original card asset for comparison with what the editor shows and saves.
        return BitmapFactory.decodeStream(editor.getAssets().open("cards/" + card));
    }

    private void tap(float x, float y) throws InterruptedException {
        touch(ACTION_DOWN, x, y);
        touch(ACTION_UP, x, y);
    }

    private void drag(PointF from, float dx, float dy) throws InterruptedException {
        touch(ACTION_DOWN, from.x, from.y);
        touch(ACTION_MOVE, from.x + dx, from.y + dy);
        touch(ACTION_UP, from.x + dx, from.y + dy);
    }

    /** Dispatches one touch on the canvas; xy holds each finger's x and y. */
    private void touch(int action, float... xy) throws InterruptedException {
        // One finger per x,y pair; an odd trailing value is ignored.
        PointerCoords[] at = new PointerCoords[xy.length / 2];
        for (int i = 0; i < at.length; i++) {
            at[i] = new PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        if (action == ACTION_DOWN) downTime = SystemClock.uptimeMillis();
        // Pointer ids 0 and 1 are always passed and only the first pointerCount are used; the
        // trailing arguments are meta state 0, precision 1 and 1, device 0, edge flags 0, source 0
        // and flags 0.
        canvas.dispatchTouchEvent(obtain(downTime, SystemClock.uptimeMillis(), action, at.length, new int[] {0, 1}, at,
                0, 1, 1, 0, 0, 0, 0));
        idle();
    }

    /** The next activity started for a result with this action or class (waits up to tries idles). */
    private Intent started(String actionOrClass, int tries) throws InterruptedException {
        for (int i = 0; i < tries; i++) {
            idle();
            // Each round drains every pending start-for-result; those that don't match are
            // dropped, not kept for later calls.
            for (ShadowActivity.IntentForResult r; (r = shadow.getNextStartedActivityForResult()) != null; ) {
                // Matches either the action or, for explicit intents, the target class name.
                if (actionOrClass.equals(r.intent.getAction()) || r.intent.getComponent() != null
                        && actionOrClass.equals(r.intent.getComponent().getClassName())) return r.intent;
            }
        }
        return null;
    }

    /** Answers the pending permission request as Android's permission screen does. */
    private void answerPermission(int result) throws InterruptedException {
        String names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
        Intent request = started("android.content.pm.action.REQUEST_PERMISSIONS", 1);
        // Only a camera permission request is expected here.
        assertEquals(CAMERA, request.getStringArrayExtra(names)[0]);
        shadow.receiveResult(request, RESULT_OK, new Intent().putExtra(names, request.getStringArrayExtra(names))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result}));
        idle();
    }

    /** Answers the started cropper as it does: a cropped image, or an error. Returns its source. */
    private Uri crop(boolean cropped) throws Exception {
        Intent intent = started(CropImageActivity.class.getName(), 1);
        Uri source = intent.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE).getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        // A successful crop points at a fresh PNG served by the cropper's FileProvider; a failed
        // one has no uri and carries an exception.
        Uri content = cropped ? FileProvider.getUriForFile(editor, "pl.weldevo.unicorninvitation.cropper.fileprovider",
                photo(new File(editor.getCacheDir(), "cropped.png"))) : null;
        CropImage.ActivityResult result = new CropImage.ActivityResult(source, content,
                cropped ? null : new Exception("crop failed"), new float[8], new Rect(), 0, new Rect(), 1);
        // Failure uses the cropper's own error result code.
        shadow.receiveResult(intent, cropped ? RESULT_OK : CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE,
                new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result));
        idle();
        return source;
    }

    /** Taps save, waits for the task, and returns the newest saved JPEG. */
    private File save() throws InterruptedException {
        click(R.id.edit_fragment_save_button);
        // Waits while the progress indicator is visible, up to 20 idle rounds.
        for (int i = 0; i < 20 && shown(R.id.progress_circular) == VISIBLE; i++) idle();
        // Picks the newest file by last-modified time; an empty folder makes get() throw
        // NoSuchElementException.
        return Arrays.stream(folder.listFiles()).max((a, b) -> Long.compare(a.lastModified(), b.lastModified())).get();
    }

    private String snackbar() {
        return ((TextView) editor.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text))
                .getText().toString();
    }

    private static String dialogMessage() {
        // android.R.id.message is the message view of the platform dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static File photo(File file) throws Exception {
        // Writes an 80x60 solid blue PNG to file and returns that same file.
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void assertClose(int expected, int actual, int tolerance) {
        // Checks the blue, green and red bytes at shifts 0, 8 and 16, ignoring alpha; expected
        // 0xFF3366CC against actual 0xFF3568C9 passes at tolerance 8, the bytes differing by 3, 2
        // and 2.
        for (int shift = 0; shift <= 16; shift += 8) {
            assertEquals(Integer.toHexString(actual), (expected >> shift) & 0xFF, (actual >> shift) & 0xFF, tolerance);
        }
    }
}
