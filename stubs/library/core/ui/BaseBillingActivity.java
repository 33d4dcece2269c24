/*
 * Stand-in for the maker's library (library.core, not served): the base of the app's screens,
 * with the ad hooks they call or override. There is no ad network: no banner or interstitial is
 * shown, and the purchase callbacks are left to the screens.
 */
package library.core.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import library.core.billing.AdsActivity;

public abstract class BaseBillingActivity extends AppCompatActivity implements AdsActivity {

    /**
     * Nothing to load: the ad slot stays empty.
     */
    protected void initAds() {
    }

    /**
     * The view that would hold the banner; none here.
     */
    public View getAdView() {
        return null;
    }

    public boolean isAdsEnabled() {
        return false;
    }

    @Override
    public boolean isBannerShown() {
        return false;
    }

    @Override
    public boolean isInterstitialShown() {
        return false;
    }

    @Override
    public AdsConfig getAdsConfig() {
        return new AdsConfig();
    }

    @Override
    public String getAppId() {
        return "";
    }
}
