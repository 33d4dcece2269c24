/*
 * Robolectric tests of the app start and of the no-ads purchase. The launcher test expects the
 * splash screen to show its images, open the Realm store, find the SKU unpaid, start MainActivity
 * and finish. The purchase tests buy the SKU from MenuActivity through BillingHelper. A paid
 * answer while the stored flag is false writes the flag and restarts from SplashActivity. An
 * unpaid answer, or a paid one once the flag is set, starts nothing. Each test runs between
 * TestKit's clearStore(false) and resetSwitches().
 */
package pl.weldevo.unicorninvitation.splash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static pl.weldevo.unicorninvitation.TestKit.*;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import io.realm.Realm;

import library.core.billing.BillingHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import pl.weldevo.unicorninvitation.R;
import pl.weldevo.unicorninvitation.StartApp;
import pl.weldevo.unicorninvitation.activityMain.MainActivity;
import pl.weldevo.unicorninvitation.menu.MenuActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SplashActivityTest {
    /**
     * The expected billing log text in the first test is built from this, so it has to match the
     * SKU the app asks for.
     */
    private static final String SKU = "pl.weldevo.unicorninvitation.noads";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        clearStore(false);
    }

    @After
    public void tearDown() {
        resetSwitches();
    }

    @Test
    public void launcherShowsSplashThenOpensMainAndFinishes() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Starting from the launch intent checks the manifest's launcher entry, not just
        // SplashActivity itself.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        StartApp.idle();

        assertNotNull(((ImageView) splash.findViewById(R.id.splash_logo)).getDrawable());
        assertNotNull(((ImageView) splash.findViewById(R.id.splash_background)).getDrawable());
        assertNotNull(Realm.getDefaultInstance());
        assertTrue(logged("BillingHelper", "purchase asked: sku=" + SKU + " -> not paid"));
        // Robolectric removes the intent it returns from its record of started activities.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // MainActivity must stay open when started from that intent, so the start chain ends
        // there.
        assertFalse(Robolectric.buildActivity(MainActivity.class, next).setup().get().isFinishing());
    }

    @Test
    public void firstPaidPurchaseStoresFlagAndRestartsFromSplash() throws Exception {
        MenuActivity menu = screen();
        BillingHelper.setPaidForTest(true);
        BillingHelper.getInstance(menu).purchase(SKU, menu, menu);

        assertTrue(flag());
        assertEquals(SplashActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void unpaidByDefaultAndLaterPurchaseDoesNotRestart() throws Exception {
        MenuActivity menu = screen();
        BillingHelper.getInstance(menu).purchase(SKU, menu, menu);
        assertTrue(logged("BillingHelper", "-> not paid"));
        assertFalse(flag());
        assertNothingStarted(menu);

        BillingHelper.setPaidForTest(true);
        BillingHelper.getInstance(menu).purchase(SKU, menu, menu);
        // This also takes the restart intent off the record, so the check on later sees only what
        // the second paid purchase starts.
        assertNotNull(shadowOf(menu).getNextStartedActivity());
        MenuActivity later = screen();
        BillingHelper.getInstance(later).purchase(SKU, later, later);
        assertTrue(flag());
        // With the flag already stored, a paid answer neither starts a screen nor finishes this
        // one.
        assertNothingStarted(later);
    }

    private MenuActivity screen() throws Exception {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        StartApp.idle();
        return menu;
    }

    private boolean flag() {
        // Mode 0 is MODE_PRIVATE; the default false covers a flag that was never written.
        return app.getSharedPreferences("PREFERENCES_NAME", 0).getBoolean("PREFERENCES_NAME", false);
    }

    private static void assertNothingStarted(Activity activity) {
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
