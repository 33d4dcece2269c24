/*
 * Robolectric tests of the main card grid, run on a screen tall enough that every card has a
 * laid-out cell. setUp calls TestKit's clearStore(true) before building MainActivity. It keeps the
 * controller so that a test can pause and resume that same instance. The helpers always read from
 * the current main field, so reassigning it points grid, adapter and image at the new activity.
 * Premium is switched on through PremiumHelper.setPremiumForTest, and tearDown calls resetSwitches
 * after each test.
 */
package pl.weldevo.unicorninvitation.activityMain;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static pl.weldevo.unicorninvitation.TestKit.*;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.PictureFolder;

import com.zipoapps.premiumhelper.PremiumHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import pl.weldevo.unicorninvitation.R;
import pl.weldevo.unicorninvitation.StartApp;
import pl.weldevo.unicorninvitation.activityEditBackground.EditBackgroundActivity;
import pl.weldevo.unicorninvitation.activityEditBackground.EditBackgroundPresenter;
import pl.weldevo.unicorninvitation.activityGallery.GalleryActivity;
import pl.weldevo.unicorninvitation.menu.MenuActivity;
import pl.weldevo.unicorninvitation.model.CardModel;
import repository.StickerRepository;

/** The tall screen lays out the whole grid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp-xhdpi")
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        clearStore(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        StartApp.idle();
    }

    @After
    public void tearDown() {
        resetSwitches();
    }

    @Test
    public void gridShowsEveryCardDimmingLockedOnesAndRestartStoresNoneTwice() throws Exception {
        // The expected count comes from the files in the "cards" asset folder.
        String[] assets = main.getAssets().list("cards");
        assertEquals(assets.length, adapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid().getLayoutManager()).getSpanCount());
        Set<String> shown = new HashSet<>();
        int dimmed = 0;
        for (int i = 0; i < assets.length; i++) {
            CardModel card = adapter().getItem(i);
            shown.add(card.cardPath);
            assertNotNull(image(i).getDrawable());
            // A zero delta demands the exact alpha: 1 for bought cards, 0.2 for locked ones.
            assertEquals(card.isBought ? 1f : 0.2f, image(i).getAlpha(), 0f);
            if (!card.isBought) dimmed++;
        }
        // Together with the count check above, set equality means each asset appears exactly once.
        assertEquals(new HashSet<>(Arrays.asList(assets)), shown);
        // At least one card must be locked and at least one bought.
        assertTrue(dimmed > 0 && dimmed < assets.length);

        // A second activity over the same stored data must still list each card once, so starting
        // again adds no duplicates.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(assets.length, adapter().getItemCount());
    }

    @Test
    public void boughtCardOpensEditorLockedOneAsksOffer() throws Exception {
        // Position 0 is expected to be bought; its path goes to the editor as the "cardName"
        // extra.
        click(image(0));
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(EditBackgroundActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(adapter().getItem(0).cardPath, editor.getStringExtra("cardName"));

        // The last position is expected to be locked; tapping it starts nothing and asks for the
        // offer with source card_background.
        int locked = adapter().getItemCount() - 1;
        assertFalse(adapter().getItem(locked).isBought);
        click(image(locked));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(logged("PremiumHelper", "offer asked: source=card_background"));
    }

    @Test
    public void mainButtons() throws Exception {
        assertEquals(View.VISIBLE, view(R.id.activity_main_out_another_app_advertisement_button).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.activity_main_open_watch_ads_pop_up).getVisibility());
        click(view(R.id.activity_main_open_watch_ads_pop_up));
        assertTrue(logged("PremiumHelper", "offer asked: source=main"));

        click(view(R.id.activity_main__open_menu_button));
        assertEquals(MenuActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        File folder = PictureFolder.getPicturesDirectory();
        // listFiles returns null for a missing directory, so this line needs the Pictures folder
        // to exist as well as be empty.
        assertEquals(0, folder.listFiles().length);
        click(view(R.id.activity_main_open_gallery_button));
        // An empty folder shows a message instead of opening the gallery.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(shows(main.getWindow().getDecorView(), main.getString(R.string.gallery_is_empty)));

        // A zero-byte file is enough for the folder to count as non-empty; the folder itself goes
        // to the gallery as the serializable "files" extra.
        assertTrue(new File(folder, "card.jpeg").createNewFile());
        click(view(R.id.activity_main_open_gallery_button));
        Intent gallery = shadowOf(main).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(folder, gallery.getSerializableExtra("files"));
    }

    @Test
    public void premiumBuysEveryCardOnResumeAndHidesOffers() throws Exception {
        click(image(0));
        EditBackgroundActivity editor = Robolectric.buildActivity(EditBackgroundActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Reflection reads the presenter's private sticker repository so the test can compare the
        // list object before and after premium changes.
        Field field = EditBackgroundPresenter.class.getDeclaredField("stickerRepository");
        field.setAccessible(true);
        StickerRepository stickers = (StickerRepository) field.get(editor.presenter);
        Object before = stickers.getStickers();

        PremiumHelper.setPremiumForTest(true);
        StartApp.idle();
        // A different list object after the switch shows that the stickers were loaded again.
        assertNotSame(before, stickers.getStickers());

        // Pausing and resuming the original activity refreshes the grid: every card is then bought
        // at full alpha and both offer buttons are gone.
        controller.pause().resume();
        StartApp.idle();
        for (int i = 0; i < adapter().getItemCount(); i++) {
            assertTrue(adapter().getItem(i).isBought);
            assertEquals(1f, image(i).getAlpha(), 0f);
        }
        assertEquals(View.GONE, view(R.id.activity_main_out_another_app_advertisement_button).getVisibility());
        assertEquals(View.GONE, view(R.id.activity_main_open_watch_ads_pop_up).getVisibility());

        // A menu built after the switch hides its free-ads entry as well.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        StartApp.idle();
        assertEquals(View.GONE, menu.findViewById(R.id.free_ads_button).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.free_ads_title).getVisibility());
    }

    private View view(int id) {
        return main.findViewById(id);
    }

    private RecyclerView grid() {
        return main.findViewById(R.id.recyclerView);
    }

    private MainAdapter adapter() {
        return (MainAdapter) grid().getAdapter();
    }

    private ImageView image(int position) {
        // Throws when the position has no bound holder; the loops above call it for every position
        // in the grid.
        return grid().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card_background);
    }
}
