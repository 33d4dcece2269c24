/*
 * Robolectric tests that drive the gallery screen over real JPEG files on a temporary storage
 * root. setUp points external storage at a fresh temp directory and writes a red card, then a blue
 * card, into PictureFolder's Pictures directory. It then starts GalleryActivity with that folder
 * as the "files" extra, and each test taps views and checks what the activity shows or starts. The
 * helpers fit together: cell reaches a view inside a laid-out grid item, save writes a
 * solid-colour picture, and isBlue tells the two pictures apart by sampling pixels.
 */
package pl.weldevo.unicorninvitation.activityGallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static pl.weldevo.unicorninvitation.TestKit.*;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.PictureFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import pl.weldevo.unicorninvitation.R;
import pl.weldevo.unicorninvitation.StartApp;
import pl.weldevo.unicorninvitation.menu.MenuActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GalleryActivityTest {
    private GalleryActivity gallery;
    private File older;
    private File newer;

    @Before
    public void setUp() throws Exception {
        // Host configuration: the FileProvider's external-path root holds public Pictures.
        Path storage = RuntimeEnvironment.getTempDirectory().create("storage");
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        File folder = PictureFolder.getPicturesDirectory();
        // The red card is written first and the blue one second; the tests expect blue at grid
        // position 0, so newest first puts the later file at the top.
        older = save(new File(folder, "card_1.jpeg"), Color.RED);
        newer = save(new File(folder, "card_2.jpeg"), Color.BLUE);
        gallery = Robolectric.buildActivity(GalleryActivity.class,
                new Intent().putExtra("files", folder)).setup().get();
        StartApp.idle();
    }

    @After
    public void tearDown() {
        resetSwitches();
    }

    @Test
    public void galleryListsNewestFirstPreviewsSharesAndOpensMenu() throws Exception {
        RecyclerView grid = gallery.findViewById(R.id.gallery_recyclerView);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        assertTrue(isBlue(cell(0, R.id.card_background)) && !isBlue(cell(1, R.id.card_background)));
        assertEquals(View.VISIBLE, cell(0, R.id.card_delete).getVisibility());
        assertEquals(View.VISIBLE, cell(1, R.id.card_delete).getVisibility());

        // With no card opened, share only shows a prompt and starts no activity.
        click(gallery.shareButton);
        assertTrue(shows(gallery.getWindow().getDecorView(), gallery.getString(R.string.please_chose_card_to_share)));
        assertNull(shadowOf(gallery).getNextStartedActivity());

        // Tapping the first cell opens the blue card in the preview container and asks
        // PremiumHelper for an interstitial, checked through the TestKit log.
        click(cell(0, R.id.card_background));
        assertEquals(View.VISIBLE, gallery.galleryCardContainer.getVisibility());
        assertTrue(isBlue(gallery.galleryCardContainer));
        assertTrue(logged("PremiumHelper", "interstitial asked: activity=GalleryActivity"));

        click(gallery.shareButton);
        // With a card open, share starts a chooser whose wrapped SEND intent carries the picture
        // as a content URI.
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("pl.weldevo.unicorninvitation.provider", stream.getAuthority());
        // read() returns -1 only at end of stream, so 0 or more proves the URI opens to a file
        // with at least one byte.
        assertTrue(gallery.getContentResolver().openInputStream(stream).read() >= 0);

        // Back with the preview open only hides the preview; the activity stays.
        gallery.onBackPressed();
        assertFalse(gallery.isFinishing());
        assertNotEquals(View.VISIBLE, gallery.galleryCardContainer.getVisibility());

        click(gallery.menuButton);
        assertEquals(MenuActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteAsksThenRemovesFileAndReloads() throws Exception {
        // Position 1 holds the red, older card; the first dialog is cancelled, so its file must
        // survive.
        click(cell(1, R.id.card_delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(gallery.getString(R.string.gallery_delete),
                ((TextView) dialog.findViewById(R.id.question_pop_up)).getText().toString());
        click(dialog.findViewById(R.id.negative_pop_up_msg));
        assertTrue(older.exists());

        click(cell(1, R.id.card_delete));
        // Confirming deletes the file and reloads the list, leaving only the blue card at position
        // 0.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive_pop_up_msg));
        assertFalse(older.exists());
        RecyclerView grid = gallery.findViewById(R.id.gallery_recyclerView);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(isBlue(cell(0, R.id.card_background)));
    }

    @Test
    public void missingFolderShowsAnEmptyGrid() throws Exception {
        // The "gone" folder is never created; the activity must still start and show no items.
        File missing = new File(PictureFolder.getPicturesDirectory(), "gone");
        GalleryActivity empty = Robolectric.buildActivity(GalleryActivity.class,
                new Intent().putExtra("files", missing)).setup().get();
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.gallery_recyclerView)).getAdapter().getItemCount());
    }

    private View cell(int position, int id) {
        RecyclerView grid = gallery.findViewById(R.id.gallery_recyclerView);
        // findViewHolderForAdapterPosition gives null for a position with no bound holder, so this
        // works only for cells laid out on the screen sized by the class qualifiers.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static File save(File file, int color) throws Exception {
        // JPEG is lossy, so the saved colours come back only near pure red or blue; isBlue
        // therefore compares against thresholds.
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Whether the image the view shows is the blue (newer) card. */
    private static boolean isBlue(View view) {
        Drawable drawable = ((ImageView) view).getDrawable();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 4, 4);
        // Drawing the image scaled into a 4 by 4 bitmap and reading pixel (2, 2) samples its
        // middle. A pure red card gives red 255 and blue 0 and fails both checks, while blue
        // passes both with room for JPEG and scaling drift.
        drawable.draw(new Canvas(bitmap));
        int pixel = bitmap.getPixel(2, 2);
        return Color.blue(pixel) > 128 && Color.red(pixel) < 128;
    }
}
