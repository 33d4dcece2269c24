/*
 * Shows three buttons, and each applies one transformation to the entity selected in
 * EditBackgroundActivity. onCreateView inflates the layout through the base class, binds click
 * handling with ButterKnife and resolves the activity. onViewClicked then routes each click by
 * view id to the matching activity method. onDestroyView releases the binding, so clicks reach the
 * activity only between those two calls.
 */
package pl.weldevo.unicorninvitation.fragmentAligning;

import app.mvp.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.Objects;

import pl.weldevo.unicorninvitation.R;
import pl.weldevo.unicorninvitation.activityEditBackground.EditBackgroundActivity;

public class AligningFragment extends BaseFragment {

    /**
     * Holds the binding made in onCreateView. onDestroyView calls unbind on it, which assumes
     * onCreateView has already run.
     */
    Unbinder unbinder;

    private EditBackgroundActivity editBackgroundActivity;

    public static AligningFragment newInstance() {
        return new AligningFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_aligning;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Fails at once if the base class inflated no view, instead of letting the binding below
        // fail on null.
        View rootView = Objects.requireNonNull(super.onCreateView(inflater, container, savedInstanceState));
        unbinder = ButterKnife.bind(this, rootView);

        // The activity passed to setEditBackgroundActivity takes precedence. getActivity() is used
        // only when none was set, and the cast fails unless it yields an EditBackgroundActivity.
        if (editBackgroundActivity == null) editBackgroundActivity = (EditBackgroundActivity) getActivity();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super removes the click listeners while the views still exist. A second
        // unbind would throw, because the binding clears its target.
        unbinder.unbind();
        super.onDestroyView();
    }

    public void setEditBackgroundActivity(EditBackgroundActivity editBackgroundActivity) {
        this.editBackgroundActivity = editBackgroundActivity;
    }

    @OnClick({R.id.aligning_left_fragment, R.id.aligning_middle_fragment, R.id.aligning_right_fragment})
    public void onViewClicked(View view) {
        // With no activity resolved, the click is ignored instead of throwing.
        if (editBackgroundActivity != null)
            switch (view.getId()) {
                case R.id.aligning_left_fragment:
                    editBackgroundActivity.flipSelectedEntityHorizontally();
                    break;
                case R.id.aligning_middle_fragment:
                    editBackgroundActivity.flipSelectedEntityVertically();
                    break;
                case R.id.aligning_right_fragment:
                    editBackgroundActivity.mirrorSelectedEntity();
                    break;
            }
    }
}
