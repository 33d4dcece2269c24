/*
 * Stand-in for the premium helper library's rate settings (not served; obfuscated name k9.l_2):
 * only the mode PremiumSetup passes to the support configuration.
 */
package k9;

public final class l_2 {

    private l_2() {
    }

    public enum b_2 {
        VALIDATE_INTENT
    }
}
