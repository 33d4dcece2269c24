/*
 * Initialises Realm from the activity's application context; run must happen before any screen
 * reads the local store.
 */
package pl.weldevo.unicorninvitation.setup;

import android.app.Activity;

import io.realm.Realm;

/**
 * The one-time setup that later screens need: it opens the local store.
 */
public class AppSetup {

    private final Activity activity;

    public AppSetup(Activity activity) {
        this.activity = activity;
    }

    public void run() {
        Realm.init(activity.getApplicationContext());
    }
}
