/*
 * Stand-in for the premium helper library's support configuration (not served; obfuscated name
 * k9.i_2) that PremiumSetup builds. The builders accept every setting and keep none.
 */
package k9;

import z8.b_2.f_2;

public final class i_2 {

    private i_2() {
    }

    public static final class a_2 {

        /**
         * Kotlin default-argument constructor: PremiumSetup passes seven nulls with mask 127 (all
         * defaulted), then null.
         */
        public a_2(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6,
                   Object arg7, int mask, Object marker) {
        }

        public a_2 b(l_2.b_2 rateMode) {
            return this;
        }

        public a_2 c(b_2 style) {
            return this;
        }

        public a_2 d(f_2 dialogType) {
            return this;
        }

        public a_2 e(int count) {
            return this;
        }

        public a_2 f(String supportEmail) {
            return this;
        }

        public a_2 g(String supportEmailVip) {
            return this;
        }

        public i_2 a() {
            return new i_2();
        }
    }

    /**
     * The dialog's style.
     */
    public static final class b_2 {

        private b_2() {
        }

        public static final class a_2 {

            /**
             * Kotlin default-argument constructor: PremiumSetup passes six nulls with mask 63 (all
             * defaulted), then null.
             */
            public a_2(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6,
                       int mask, Object marker) {
            }

            public a_2 b(int colorId) {
                return this;
            }

            public b_2 a() {
                return new b_2();
            }
        }
    }
}
