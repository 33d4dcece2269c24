/*
 * Stand-in for the maker's library (library.core, not served): the screen side of billing and
 * ads. BillingHelper answers a purchase through the four callbacks; the ad settings are what a
 * screen tells the library, which the stand-in never shows.
 */
package library.core.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

import library.core.ui.AdsConfig;

public interface AdsActivity {

    void onPurchased(String sku);

    void onPurchasesQueried(List<Purchase> purchases);

    void onPurchaseFailed(String sku);

    void onPurchaseError(String sku);

    boolean isBannerShown();

    boolean isInterstitialShown();

    AdsConfig getAdsConfig();

    String getAppId();

    String getBannerId();

    String getInterstitialId();
}
