/*
 * Shows an about screen: the activity inflates a layout holding a toolbar and a container, and on
 * first creation fills the container with a preference fragment built from the root preferences
 * XML. The toolbar's navigation icon goes through the normal back handling, so it closes the
 * screen the same way the system back key does.
 */
package pl.weldevo.unicorninvitation.menu;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceFragmentCompat;

import pl.weldevo.unicorninvitation.R;

public final class AboutUsActivity extends AppCompatActivity {

    private void onNavigationClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_about_us);
        Toolbar toolbar = findViewById(R.id.toolbar);


        toolbar.setNavigationOnClickListener(view -> onNavigationClick());

        // Only a fresh start adds the fragment; after recreation the fragment manager restores it,
        // so it is not built a second time.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.about_us, new RootPreferencesFragment())
                    .commit();
        }
    }

    public static final class RootPreferencesFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey);
        }
    }

}
