/*
 * Holds a single INSTANCE behind a private constructor. initPremiumHelper builds a
 * PremiumHelperConfiguration from string and layout resources plus ad and support
 * sub-configurations, passes it to PremiumHelper.z.b, and then makes further calls on d_2. The
 * other methods forward to static members of d_2, and showInterstitial skips its call when
 * isPremium() is true.
 */
package app.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.zipoapps.ads.config.AdManagerConfiguration;
import com.zipoapps.premiumhelper.PremiumHelper;
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;

import k9.i_2;

import timber.log.Timber;

import pl.weldevo.unicorninvitation.R;
import pl.weldevo.unicorninvitation.activityMain.MainActivity;

import x8.d_2;

import z8.b_2;

public final class PremiumSetup {

    public static final PremiumSetup INSTANCE = new PremiumSetup();

    private PremiumSetup() {
    }

    public static boolean isPremium() {
        return d_2.e();
    }

    public static void refresh() {
        d_2.f();
    }

    public final void initPremiumHelper(Application application) {
        // The builder is passed first through a_2.o with 20L and then through a_2.m with 120L.
        // Both calls end in the same 2, null mask-and-marker shape as showHappyMoment$default, and
        // the result is configured further and finished with c().
        PremiumHelper.z.b(application,
                PremiumHelperConfiguration.a_2.m(PremiumHelperConfiguration.a_2.o(new PremiumHelperConfiguration.a_2(false)
                        .e(MainActivity.class)
                        .d(application.getString(R.string.ph_main_sku))
                        .q(R.layout.activity_start_like_pro_x_to_close)
                        .j(R.layout.activity_relaunch_premium)
                        .i(R.layout.activity_relaunch_premium_one_time)
                        .h(buildSupportConfig(application))
                        .a(buildAdConfig(application))
                        .s(false), 20L, null, 2, null), 120L, null, 2, null)
                        .f(true)
                        .p(false)
                        .r(application.getString(R.string.ph_terms_link))
                        .g(application.getString(R.string.ph_privacy_policy_link))
                        .c());

        // These calls come after PremiumHelper.z.b in the same method, so they run only once the
        // configuration has been handed over.
        d_2.b_2.a("df",
                "$1.1");
        d_2.b_2.b("df", "$1.1",
                "df", "$1.1");
        // v() receives b_2.H.b() with 1 and then b_2.E.b() with 0.
        d_2.b().v(b_2.H.b(), 1);
        d_2.b().v(b_2.E.b(), 0);
    }

    public final void showHappyMoment(AppCompatActivity appCompatActivity, int delay) {
        Timber.d("onHappyMoment: Activity=%s", appCompatActivity.getClass().getSimpleName());
        // Only delay varies between calls; -1, null and mask 8 are fixed.
        d_2.h(appCompatActivity, -1, delay, null, 8, null);
    }

    /**
     * Kotlin default-argument bridge: bit value 2 marks delay as omitted. So mask 2 with delay 0
     * results in a delay of 500, while mask 0 keeps the caller's delay.
     */
    public static void showHappyMoment$default(PremiumSetup premiumSetup, AppCompatActivity activity, int delay, int mask, Object obj) {
        if ((mask & 2) != 0) {
            delay = 500;
        }
        premiumSetup.showHappyMoment(activity, delay);
    }

    public final void setAdsVisible(boolean isVisible) {
        // true calls d_2.c_2.c() and false calls d_2.c_2.b(); no other state is checked.
        if (isVisible) {
            d_2.c_2.c();
        } else {
            d_2.c_2.b();
        }
    }

    public final void showInterstitial(Activity activity) {
        Timber.d("InterstitialAd: showInterstitialAd(): Activity=%s", activity.getClass().getSimpleName());
        // The isPremium() check applies only to this call; showSourceAd and showDialog forward
        // without checking it.
        if (!isPremium()) {
            d_2.a_2.a(activity, null);
        }
    }


    public final void showInterstitialOnNextActivity(Activity activity) {
        Timber.d("InterstitialAd: showInterstitialAdOnNextActivity(): Activity=%s", activity.getClass().getSimpleName());
    }

    public final void showSourceAd(Activity activity, String source) {
        d_2.j(activity, source, 0, 4, null);
    }

    public final void showDialog(FragmentManager fm) {
        d_2.l(fm, 0, null, null, 14, null);
    }

    private AdManagerConfiguration buildAdConfig(Context context) {
        // Kotlin default-argument form: eight nulls with mask 255 (binary 11111111, one bit per
        // parameter) request every default. Each ad unit id is then set from a string resource
        // before build().
        return new AdManagerConfiguration.Builder(null, null, null, null, null,
                null, null, null, 255, null)
                .bannerAd(context.getString(R.string.ph_banner_ad_id))
                .interstitialAd(context.getString(R.string.ph_interstitial_ad_id))
                .rewardedAd(context.getString(R.string.ph_rewarded_ad_id))
                .nativeAd(context.getString(R.string.ph_native_ad_id))
                .exitBannerAd(context.getString(R.string.ph_exit_banner_ad_id))
                .exitNativeAd(context.getString(R.string.ph_exit_native_ad_id))
                .build();
    }

    private i_2 buildSupportConfig(Context context) {
        // Same form: seven nulls with mask 127, and for the nested builder six nulls with mask 63,
        // take every default before the setters run; a() finishes each builder.
        return new i_2.a_2(null, null, null, null, null, null, null, 127, null)
                .d(b_2.f_2.STARS)
                .b(k9.l_2.b_2.VALIDATE_INTENT)
                .c(new i_2.b_2.a_2(null, null, null,
                        null, null, null, 63, null)
                        .b(R.color.colorAccent)
                        .a())
                .e(3)
                .f(context.getString(R.string.ph_support_email))
                .g(context.getString(R.string.ph_support_email_vip))
                .a();
    }
}
