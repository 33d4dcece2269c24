/*
 * Dialog fragment that shows eight image slots and hands them to AdsLoader, with the hosting
 * MenuActivity as context. Views are bound in onCreateView and released in onDestroyView through
 * the stored Unbinder, so the two calls must stay paired.
 */
package pl.weldevo.unicorninvitation.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import pl.weldevo.unicorninvitation.R;
import pl.weldevo.unicorninvitation.weldevo_ads.AdsLoader;

public class FragmentMoreApps extends AppCompatDialogFragment {


    @BindView(R.id.ads1)
    ImageView ads1;
    @BindView(R.id.ads2)
    ImageView ads2;
    @BindView(R.id.ads3)
    ImageView ads3;
    @BindView(R.id.ads4)
    ImageView ads4;
    @BindView(R.id.ads5)
    ImageView ads5;
    @BindView(R.id.ads6)
    ImageView ads6;
    @BindView(R.id.ads7)
    ImageView ads7;
    @BindView(R.id.ads8)
    ImageView ads8;
    private MenuActivity menuActivity;
    private Unbinder unbinder;


    public FragmentMoreApps() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_more_aps, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The array order, ads1 to ads8, is the order in which AdsLoader.loadAds receives the
        // slots.
        ImageView[] imageViews = {ads1, ads2, ads3, ads4, ads5, ads6, ads7, ads8};
        // The host is looked up once and cached, and getActivity is cast to MenuActivity, so this
        // fragment must be hosted by a MenuActivity.
        if (menuActivity == null) {
            menuActivity = (MenuActivity) getActivity();
        }
        // With no attached activity, getActivity returns null and no ads are loaded, but the view
        // is still returned.
        if (menuActivity != null) {
            AdsLoader.loadAds(imageViews, menuActivity);
        }
        return view;
    }


    @Override
    public void onDestroyView() {
        // Clears the eight bound image fields; unbinder was set in onCreateView for this same
        // view.
        unbinder.unbind();
        super.onDestroyView();
    }




}
