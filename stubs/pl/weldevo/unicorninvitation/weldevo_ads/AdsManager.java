/*
 * Stand-in for the maker's house-ads code (weldevo_ads, not served): the editor's ads manager.
 * The editor only builds it; there is no ad network, so it loads and shows nothing.
 */
package pl.weldevo.unicorninvitation.weldevo_ads;

import android.app.Activity;

public class AdsManager {

    public AdsManager(Activity activity) {
    }
}
