/*
 * Stand-in for the premium helper library (not served): the configuration and its builder that
 * PremiumSetup.initPremiumHelper fills in. The builder accepts every setting and keeps none,
 * because the stand-in shows no offer, ad or layout from them.
 */
package com.zipoapps.premiumhelper.configuration.appconfig;

import com.zipoapps.ads.config.AdManagerConfiguration;

import k9.i_2;

public final class PremiumHelperConfiguration {

    private PremiumHelperConfiguration() {
    }

    public static final class a_2 {

        public a_2(boolean flag) {
        }

        /**
         * Kotlin default-argument bridge: PremiumSetup passes a number, then null, mask 2 and null.
         */
        public static a_2 m(a_2 builder, long value, Object unit, int mask, Object marker) {
            return builder;
        }

        /**
         * Kotlin default-argument bridge with the same form as {@link #m}.
         */
        public static a_2 o(a_2 builder, long value, Object unit, int mask, Object marker) {
            return builder;
        }

        public a_2 a(AdManagerConfiguration adConfiguration) {
            return this;
        }

        public a_2 d(String sku) {
            return this;
        }

        public a_2 e(Class<?> mainActivity) {
            return this;
        }

        public a_2 f(boolean flag) {
            return this;
        }

        public a_2 g(String privacyPolicyUrl) {
            return this;
        }

        public a_2 h(i_2 supportConfiguration) {
            return this;
        }

        public a_2 i(int layoutId) {
            return this;
        }

        public a_2 j(int layoutId) {
            return this;
        }

        public a_2 p(boolean flag) {
            return this;
        }

        public a_2 q(int layoutId) {
            return this;
        }

        public a_2 r(String termsUrl) {
            return this;
        }

        public a_2 s(boolean flag) {
            return this;
        }

        public PremiumHelperConfiguration c() {
            return new PremiumHelperConfiguration();
        }
    }
}
