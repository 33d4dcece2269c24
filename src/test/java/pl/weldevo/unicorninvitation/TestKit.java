/*
 * Static helpers for the Robolectric tests: putting Realm and the test switches back between
 * tests, clicking with a looper drain afterwards, and searching logs or view trees for text.
 */
package pl.weldevo.unicorninvitation;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zipoapps.premiumhelper.PremiumHelper;

import io.realm.Realm;

import java.lang.reflect.Field;

import library.core.billing.BillingHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Small helpers shared by the app's tests. */
public final class TestKit {

    /** Empties the static local store; open: opens it again, as the splash's AppSetup does. */
    public static void clearStore(boolean open) throws Exception {
        // Nulls Realm's private static defaultInstance field through reflection, so nothing set by
        // an earlier test remains when init runs again.
        Field store = Realm.class.getDeclaredField("defaultInstance");
        store.setAccessible(true);
        store.set(null, null);
        if (open) Realm.init(RuntimeEnvironment.getApplication());
    }

    /** Puts the test-only switches back to unpaid, not premium. */
    public static void resetSwitches() {
        PremiumHelper.setPremiumForTest(false);
        BillingHelper.setPaidForTest(false);
    }

    /** A user's tap: the click, then the posts it made (ButterKnife re-enables clicks by a post). */
    public static void click(View view) throws InterruptedException {
        assertTrue(view.performClick());
        StartApp.idle();
    }

    /**
     * True when any entry logged under tag contains text as a substring; no entries under the tag
     * gives false.
     */
    public static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    /** Whether a shown TextView under view reads text. */
    public static boolean shows(View view, String text) {
        // A hidden ViewGroup is still searched, but each matching TextView must itself be shown
        // and read exactly text.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
