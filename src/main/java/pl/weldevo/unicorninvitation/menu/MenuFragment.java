/*
 * Menu fragment with three clickable views: remove-ads, about-us and rate-us. The host comes from
 * setActivity or, if that was not called before the view is created, from getActivity; clicks do
 * nothing while it is null. On each resume, premium users have the remove-ads button and title
 * hidden, and clicks route either to PremiumSetup or to MenuActivity.openAboutUs.
 */
package pl.weldevo.unicorninvitation.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import kotlin.jvm.internal.DefaultConstructorMarker;

import pl.weldevo.unicorninvitation.R;

import app.support.PremiumSetup;

public final class MenuFragment extends Fragment {


    /**
     * Holds the factory method newInstance; the null argument only selects its public constructor.
     */
    public static final Companion Companion = new Companion(null);
    @BindView(R.id.free_ads_button)
    public ImageView freeAdsButton;
    @BindView(R.id.free_ads_title)
    public AppCompatTextView freeAdsTitle;
    @BindView(R.id.menu_about_us_button)
    public ImageView aboutUsButton;
    private Unbinder unbinder;
    private String packageName;
    @Nullable
    private MenuActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);

        unbinder = ButterKnife.bind(this, view);
        // A host passed through setActivity wins; otherwise the attached activity is cast, which
        // requires it to be a MenuActivity.
        if (activity == null) {
            activity = (MenuActivity) getActivity();

        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Guarded so that onDestroyView does not dereference a binder that was never set.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    public final void setActivity(@Nullable MenuActivity activity) {
        this.activity = activity;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a purchase made elsewhere hides the views when the user
        // returns; nothing here shows them again. The null checks cover the optional title and
        // fields cleared by unbind.
        if (PremiumSetup.isPremium()) {
            if (freeAdsButton != null)
                freeAdsButton.setVisibility(View.GONE);
            if (freeAdsTitle != null)
                freeAdsTitle.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.free_ads_button, R.id.menu_about_us_button, R.id.rate_us_menu})
    public final void onViewClicked(@NonNull View view) {
        // Clicks are ignored while no host is known. The nested checks pick one action by id:
        // rate_us_menu opens the PremiumSetup dialog in the child fragment manager,
        // menu_about_us_button delegates to the activity, free_ads_button shows the remove_ads
        // source ad, and any other id does nothing.
        if (activity != null) {
            int id = view.getId();
            if (id != R.id.free_ads_button) {
                if (id != R.id.menu_about_us_button) {
                    if (id == R.id.rate_us_menu) {

                        PremiumSetup.INSTANCE.showDialog(getChildFragmentManager());

                    }
                } else {
                    activity.openAboutUs();
                }
            } else {

                PremiumSetup.INSTANCE.showSourceAd(requireActivity(), "remove_ads");
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored and the Companion holds no state.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NonNull
        public final MenuFragment newInstance() {
            return new MenuFragment();
        }
    }
}
