/*
 * Shows the about screen with four logo buttons, each of which opens a web link. onCreateView
 * inflates the layout and binds the click handler. onViewClicked turns the tapped view's id into a
 * URL string resource and opens it through LinkUtils, with the menu activity as context. The menu
 * activity can be injected through setMenuActivity; otherwise it is taken from the host activity
 * at click time.
 */
package pl.weldevo.unicorninvitation.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import library.core.ui.LinkUtils;
import pl.weldevo.unicorninvitation.R;

public class AboutUsFragment extends Fragment {

    public static AboutUsFragment newInstance() {
        return new AboutUsFragment();
    }

    private Unbinder unbinder;

    @Override
    public void onDestroyView() {
        // Releases the click listeners that the binding attached in onCreateView.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        // The returned Unbinder is kept so onDestroyView can detach the listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Optional; when it is null, onViewClicked falls back to the host activity.
     */
    private MenuActivity menuActivity;

    public void setMenuActivity(MenuActivity menuActivity) {
        this.menuActivity = menuActivity;
    }

    @OnClick({R.id.weldevo_logo_follow, R.id.facebook_logo_follow, R.id.twitter_logo_follow, R.id.youtube_logo_follow})
    public void onViewClicked(View view) {
        // The cast throws ClassCastException if the host is not a MenuActivity. getActivity
        // returns null when the fragment is detached, and then nothing opens.
        if (menuActivity == null) {
            menuActivity = (MenuActivity) getActivity();
        }

        if (menuActivity != null) {
            int id = view.getId();

            // id is reused: the view id is swapped for a string resource id, so a tap on the
            // Facebook logo yields R.string.facebook_url, whose text is the URL to open.
            switch (id) {
                case R.id.weldevo_logo_follow:
                    id = R.string.weldevo_url;
                    break;
                case R.id.facebook_logo_follow:
                    id = R.string.facebook_url;
                    break;
                case R.id.twitter_logo_follow:
                    id = R.string.twitter_url;
                    break;
                case R.id.youtube_logo_follow:
                    id = R.string.youtube_weldevo;
                    break;
                // Any other view leaves without opening a link.
                default:
                    return;
            }


            LinkUtils.openUrl(menuActivity, getString(id));
        }
    }
}
