/*
 * Robolectric tests of the menu screen and the screens it leads to. MenuActivity hosts a
 * MenuFragment found by the tag "menu fragment". Its buttons ask PremiumHelper for the remove-ads
 * offer and the rating dialog, checked through TestKit's log. The about button starts
 * AboutUsActivity, which the test then builds from the captured intent. The last test swaps
 * AboutUsFragment into the menu container to check its links, then shows FragmentMoreApps as a
 * dialog to check its eight image slots.
 */
package pl.weldevo.unicorninvitation.menu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static pl.weldevo.unicorninvitation.TestKit.*;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceFragmentCompat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pl.weldevo.unicorninvitation.R;
import pl.weldevo.unicorninvitation.StartApp;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MenuActivityTest {
    private MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        StartApp.idle();
    }

    @After
    public void tearDown() {
        resetSwitches();
    }

    @Test
    public void menuAsksOfferOpensAboutAndAsksRating() throws Exception {
        assertTrue(menu.getSupportFragmentManager().findFragmentByTag("menu fragment") instanceof MenuFragment);
        assertTrue(menu.findViewById(R.id.free_ads_button).isShown());
        click(menu.findViewById(R.id.free_ads_button));
        assertTrue(logged("PremiumHelper", "offer asked: source=remove_ads"));
        click(menu.findViewById(R.id.rate_us_menu));
        assertTrue(logged("PremiumHelper", "rate dialog asked"));

        click(menu.findViewById(R.id.menu_about_us_button));
        Intent about = shadowOf(menu).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        // Building from the captured intent keeps whatever extras the menu put on it.
        AboutUsActivity screen = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        StartApp.idle();
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        assertEquals(screen.getString(R.string.about_us), toolbar.getTitle().toString());
        PreferenceFragmentCompat preferences = (PreferenceFragmentCompat)
                screen.getSupportFragmentManager().findFragmentById(R.id.about_us);
        // A non-empty list shows the preference screen was inflated into the about fragment.
        assertTrue(preferences.getListView().getAdapter().getItemCount() > 0);
        // Toolbar makes its navigation button an ImageButton child, so clicking every ImageButton
        // child presses it without knowing its index; the screen must then be finishing.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) click(toolbar.getChildAt(i));
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void recreatedMenuKeepsOneWorkingMenuFragment() throws Exception {
        // recreate rebuilds the activity from saved state; a single fragment afterwards means the
        // restored MenuFragment was not added a second time, and its about button must still work.
        MenuActivity again = Robolectric.buildActivity(MenuActivity.class).setup().recreate().get();
        StartApp.idle();
        assertEquals(1, again.getSupportFragmentManager().getFragments().size());
        click(again.findViewById(R.id.menu_about_us_button));
        assertEquals(AboutUsActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherVersionsScreensOpenLinksAndFillSlots() throws Exception {
        menu.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_menu_container, AboutUsFragment.newInstance()).commitNow();
        // The two arrays are parallel: logo i must open the URL in string resource i.
        int[] logos = {R.id.weldevo_logo_follow, R.id.facebook_logo_follow, R.id.twitter_logo_follow, R.id.youtube_logo_follow};
        int[] urls = {R.string.weldevo_url, R.string.facebook_url, R.string.twitter_url, R.string.youtube_weldevo};
        for (int i = 0; i < logos.length; i++) {
            click(menu.findViewById(logos[i]));
            Intent link = shadowOf(menu).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(menu.getString(urls[i]), link.getDataString());
        }

        FragmentMoreApps moreApps = new FragmentMoreApps();
        // showNow adds the dialog synchronously, so requireView works on the following lines.
        moreApps.showNow(menu.getSupportFragmentManager(), "more apps");
        int[] slots = {R.id.ads1, R.id.ads2, R.id.ads3, R.id.ads4, R.id.ads5, R.id.ads6, R.id.ads7, R.id.ads8};
        for (int slot : slots) {
            ImageView image = moreApps.requireView().findViewById(slot);
            assertTrue(image.isShown());
            assertNotNull(image.getBackground());
        }
    }
}
