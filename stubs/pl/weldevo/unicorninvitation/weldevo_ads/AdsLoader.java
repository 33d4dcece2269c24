/*
 * Stand-in for the maker's house-ads code (weldevo_ads, not served): fills the "more apps" slots.
 * There is no network, so each slot gets a plain grey placeholder.
 */
package pl.weldevo.unicorninvitation.weldevo_ads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ImageView;

public final class AdsLoader {

    private AdsLoader() {
    }

    /**
     * Gives every slot a visible placeholder, described as "ad placeholder 1", "ad placeholder 2"...
     */
    public static void loadAds(ImageView[] slots, Activity activity) {
        for (int i = 0; i < slots.length; i++) {
            slots[i].setBackgroundColor(Color.LTGRAY);
            slots[i].setContentDescription("ad placeholder " + (i + 1));
        }
    }
}
