/*
 * Stand-in for the maker's library (library.core, not served): whether the library's ads are on.
 */
package library.core.ui;

public final class AdsUtils {

    private AdsUtils() {
    }

    /**
     * Always false: there is no ad network, so BaseActivity keeps the watch-ads button.
     */
    public static boolean isEnabled() {
        return false;
    }
}
