/*
 * Stand-in for the maker's library (library.core, not served): a screen's ad settings. The
 * stand-in shows no ads, so nothing reads them.
 */
package library.core.ui;

public class AdsConfig {
    private boolean bannerEnabled;
    private boolean interstitialEnabled;

    public void setBannerEnabled(boolean bannerEnabled) {
        this.bannerEnabled = bannerEnabled;
    }

    public void setInterstitialEnabled(boolean interstitialEnabled) {
        this.interstitialEnabled = interstitialEnabled;
    }
}
