/*
 * Stand-in for the premium helper library's ad configuration (not served): the builder that
 * PremiumSetup fills with ad unit ids. It keeps none of them, because the stand-in loads no ads.
 */
package com.zipoapps.ads.config;

public final class AdManagerConfiguration {

    private AdManagerConfiguration() {
    }

    public static final class Builder {

        /**
         * Kotlin default-argument constructor: PremiumSetup passes eight nulls with mask 255 (all
         * defaulted), then null.
         */
        public Builder(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5,
                       Object arg6, Object arg7, Object arg8, int mask, Object marker) {
        }

        public Builder bannerAd(String id) {
            return this;
        }

        public Builder interstitialAd(String id) {
            return this;
        }

        public Builder rewardedAd(String id) {
            return this;
        }

        public Builder nativeAd(String id) {
            return this;
        }

        public Builder exitBannerAd(String id) {
            return this;
        }

        public Builder exitNativeAd(String id) {
            return this;
        }

        public AdManagerConfiguration build() {
            return new AdManagerConfiguration();
        }
    }
}
