/*
 * Splash screen that runs app setup, loads the config used for ad ids, binds and loads its two
 * images, and checks the no-ads purchase. The purchase callbacks report the result to the base
 * splash class as a single true or false. Ads stay off on this screen itself, and MainActivity is
 * the screen that follows.
 */
package pl.weldevo.unicorninvitation.splash;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;

import library.core.billing.AdsActivity;
import library.core.billing.BillingHelper;
import library.core.ui.AdsConfig;
import library.core.ui.BaseSplashActivity;

import java.util.List;

import logging.util.Logger;
import pl.weldevo.unicorninvitation.R;
import pl.weldevo.unicorninvitation.activityMain.MainActivity;
import pl.weldevo.unicorninvitation.config.ConfigHelper;
import pl.weldevo.unicorninvitation.setup.AppSetup;

public class SplashActivity extends BaseSplashActivity implements AdsActivity {
    @BindView(R.id.splash_logo)
    ImageView loaderLogoClassic;
    @BindView(R.id.splash_background)
    ImageView backgroundImages;

    private BillingHelper billing;

    /**
     * Any exception from setup is only logged, so the splash carries on.
     */
    private void initializeApp() {
        try {
            AppSetup setup = new AppSetup(this);

            setup.run();
        } catch (Exception e) {
            Log.d("jordan", "onCreate: " + e.getMessage());
        }
    }

    private void loadImages() {
        Glide.with(this).load(R.drawable.unicorn_splash).into(loaderLogoClassic);
        Glide.with(this).load(R.drawable.bg_splash).into(backgroundImages);
    }

    /**
     * Called from onCreate and again from each ad-id getter, so the config is initialised before
     * it is read.
     */
    private void initAds() {
        ConfigHelper.init(this);
    }

    @Override
    public boolean isBannerShown() {
        return false;
    }

    @Override
    public boolean isInterstitialShown() {
        return false;
    }

    /**
     * A completed purchase counts as a positive billing check; a failure or an error counts as
     * negative, and a query result is ignored.
     */
    @Override
    public void onPurchased(String sku) {
        Logger.log("on item bought splash");
        onBillingChecked(true);
    }

    @Override
    public void onPurchasesQueried(List<Purchase> purchases) {
        // do nothing
    }

    @Override
    public void onPurchaseFailed(String sku) {
        onBillingChecked(false);
    }

    @Override
    public void onPurchaseError(String sku) {
        onBillingChecked(false);
    }

    /**
     * Both ad types are turned off for the splash screen.
     */
    @Override
    public AdsConfig getAdsConfig() {
        AdsConfig adsConfig = new AdsConfig();

        adsConfig.setBannerEnabled(false);
        adsConfig.setInterstitialEnabled(false);

        return adsConfig;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public String getAppId() {
        return "YOUR_ADMOB_APP_ID";
    }

    @Override
    public String getBannerId() {
        this.initAds();
        // Reads the id from the config under this key and falls back to an empty string.
        return ConfigHelper.getString(this, "YOUR_BANNER_AD_UNIT_ID", "");
    }

    @Override
    public String getInterstitialId() {
        this.initAds();
        return ConfigHelper.getString(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-ads product is registered with this activity as listener before anything else, so
        // restorePurchases can use it.
        this.billing = (BillingHelper) BillingHelper.getInstance(this);
        this.billing.addSku("pl.weldevo.unicorninvitation.noads", this);

        initializeApp();
        initAds();
        // Binding must come before loadImages, because Glide loads into the bound ImageView
        // fields.
        ButterKnife.bind(this);
        loadImages();
    }

    /**
     * Starts the purchase flow for the no-ads product, and its outcome comes back through the
     * callbacks above.
     */
    @Override
    public void restorePurchases() {
        this.billing.purchase("pl.weldevo.unicorninvitation.noads", this, this);
    }

    @Override
    public Intent getNextIntent() {
        return new Intent(this, MainActivity.class);
    }
}
