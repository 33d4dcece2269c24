/*
 * Main menu screen: it binds its background image, loads a drawable into it with Glide, and on
 * first start adds a MenuFragment to its container. The fragment receives this activity and the
 * package name through setters before the commit, and calls back into openAboutUs to start
 * AboutUsActivity. Back presses pop fragment back stack entries before the activity itself closes.
 */
package pl.weldevo.unicorninvitation.menu;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import pl.weldevo.unicorninvitation.base.ui.BaseActivity;

import pl.weldevo.unicorninvitation.R;

public final class MenuActivity extends BaseActivity {

    private FragmentManager fragmentManager;


    @BindView(R.id.menu_background)
    public ImageView menuBackground;


    private void showMenuFragment() {
        // The setters hand over state that is not saved with the fragment; a fragment restored
        // after recreation falls back to getActivity for its host instead.
        MenuFragment menuFragment = MenuFragment.Companion.newInstance();
        menuFragment.setActivity(this);
        menuFragment.setPackageName(getPackageName());
        fragmentManager.beginTransaction().add(R.id.fragment_menu_container, menuFragment, "menu fragment").commit();
    }


    public void openAboutUs() {
        Intent intent = new Intent(this, AboutUsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Entries on the back stack are popped one per press before the default back handling
        // runs.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        ButterKnife.bind(this);
        // Must be assigned before showMenuFragment and onBackPressed use it.
        fragmentManager = getSupportFragmentManager();
        Glide.with(this)
                .load(R.drawable.bg_cards)
                .into(menuBackground);

        // After a recreation the fragment manager restores the menu fragment itself.
        if (savedInstanceState == null) showMenuFragment();

    }
}
