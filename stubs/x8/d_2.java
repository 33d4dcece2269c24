/*
 * Stand-in for the premium helper library's static facade (not served; obfuscated name x8.d_2)
 * that PremiumSetup calls. Nothing is bought and nothing comes from a network: "is premium" is
 * false unless a test sets it (PremiumHelper.setPremiumForTest), and the offer, interstitial,
 * happy moment and rate dialog only leave a log line (tag "PremiumHelper") naming what was asked.
 */
package x8;

import android.app.Activity;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.zipoapps.premiumhelper.PremiumHelper;

public final class d_2 {
    private static final String TAG = "PremiumHelper";

    private static final Preferences PREFERENCES = new Preferences();

    private d_2() {
    }

    /**
     * Is premium: the value of PremiumHelper's premium state.
     */
    public static boolean e() {
        return PremiumHelper.z.a().m0().getValue();
    }

    /**
     * Nothing to refresh: the stand-in holds no purchases and schedules no ads.
     */
    public static void f() {
    }

    public static Preferences b() {
        return PREFERENCES;
    }

    /**
     * Happy moment, as a Kotlin default-argument bridge.
     */
    public static void h(AppCompatActivity activity, int rateMode, int delay, Object callback, int mask, Object marker) {
        Log.i(TAG, "happy moment asked: activity=" + activity.getClass().getSimpleName() + " delay=" + delay);
    }

    /**
     * Premium offer from a source, as a Kotlin default-argument bridge.
     */
    public static void j(Activity activity, String source, int theme, int mask, Object marker) {
        Log.i(TAG, "offer asked: source=" + source + " activity=" + activity.getClass().getSimpleName());
    }

    /**
     * Rate dialog, as a Kotlin default-argument bridge.
     */
    public static void l(FragmentManager fragmentManager, int theme, Object source, Object callback, int mask, Object marker) {
        Log.i(TAG, "rate dialog asked");
    }

    /**
     * Settings that PremiumSetup stores by key. The stand-in reads none of them.
     */
    public static final class Preferences {
        private Preferences() {
        }

        public void v(String key, Object value) {
        }
    }

    /**
     * Interstitial ads.
     */
    public static final class a_2 {
        private a_2() {
        }

        public static void a(Activity activity, Object callback) {
            Log.i(TAG, "interstitial asked: activity=" + activity.getClass().getSimpleName());
        }
    }

    /**
     * Offer prices. The stand-in shows no offer, so they are not kept.
     */
    public static final class b_2 {
        private b_2() {
        }

        public static void a(String sku, String price) {
        }

        public static void b(String sku, String price, String secondSku, String secondPrice) {
        }
    }

    /**
     * Ad visibility. The stand-in shows no ads either way.
     */
    public static final class c_2 {
        private c_2() {
        }

        public static void b() {
        }

        public static void c() {
        }
    }
}
