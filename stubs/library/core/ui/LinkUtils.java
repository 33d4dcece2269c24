/*
 * Stand-in for the maker's library (library.core, not served): opening a link.
 */
package library.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class LinkUtils {

    private LinkUtils() {
    }

    /**
     * Opens the url in whatever app views it.
     */
    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
