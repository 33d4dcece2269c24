/*
 * Stand-in for the premium helper library (not served): PremiumHelper, which PremiumSetup
 * initialises and EditBackgroundActivity asks for the premium state. No purchase is ever found
 * here: the state is false unless a test sets it.
 */
package com.zipoapps.premiumhelper;

import android.app.Application;
import android.util.Log;

import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PremiumHelper {
    /**
     * The companion the app calls as {@code PremiumHelper.z}.
     */
    public static final Companion z = new Companion();

    private static final PremiumHelper INSTANCE = new PremiumHelper();

    private final MutableStateFlow<Boolean> premium = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    private PremiumHelper() {
    }

    /**
     * The premium state. It holds the current value, so a new collector gets it at once.
     */
    public StateFlow<Boolean> m0() {
        return premium;
    }

    /**
     * Test-only: makes the stand-in report premium (or not) through m0() and x8.d_2.e(). Nothing
     * in the app calls this.
     */
    public static void setPremiumForTest(boolean isPremium) {
        INSTANCE.premium.setValue(isPremium);
    }

    public static final class Companion {
        private Companion() {
        }

        public PremiumHelper a() {
            return INSTANCE;
        }

        /**
         * Takes the configuration and keeps nothing from it: the stand-in shows no offer or ad.
         */
        public void b(Application application, PremiumHelperConfiguration configuration) {
            Log.i("PremiumHelper", "initialised: application=" + application.getClass().getSimpleName());
        }
    }
}
