/*
 * Looks up config values as string resources named by key. It caches the application's resources
 * and package name in static fields on first use.
 */
package pl.weldevo.unicorninvitation.config;

import android.content.Context;
import android.content.res.Resources;

/**
 * Config values by key, read from the app's string resources of that name. A key with no such
 * string gives the default.
 */
public final class ConfigHelper {

    private static Resources resources;
    private static String packageName;

    private ConfigHelper() {
    }

    public static void init(Context context) {
        // The application context is used so the cached resources do not hold an activity.
        Context appContext = context.getApplicationContext();
        resources = appContext.getResources();
        packageName = appContext.getPackageName();
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (resources == null) {
            // Lazy init means callers need not call init first, and any context works.
            init(context);
        }
        int id = resources.getIdentifier(key, "string", packageName);
        // getIdentifier returns 0 when no string has that name, which selects the default.
        return id == 0 ? defaultValue : resources.getString(id);
    }
}
