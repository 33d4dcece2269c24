/*
 * Shows all stored stickers in a six-column grid and forwards picks to the edit-background
 * activity. initView has the application's presenter component inject the presenter, and
 * createPresenter returns that injected instance to the base class. onCreateView binds the layout,
 * falls back to the hosting activity when none was set, and builds the adapter from the
 * presenter's sticker results. onDestroyView releases the view bindings.
 */
package pl.weldevo.unicorninvitation.fragmentStickers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mvp.BasePresenterFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Objects;

import javax.inject.Inject;

import pl.weldevo.unicorninvitation.R;
import pl.weldevo.unicorninvitation.activityEditBackground.EditBackgroundActivity;
import pl.weldevo.unicorninvitation.dagger.WeldevoApplication;

public class StickersFragment extends BasePresenterFragment<StickersPresenter> {

    private EditBackgroundActivity activity;

    @BindView(R.id.icons_items_recycler)
    RecyclerView recyclerView;
    Unbinder unbinder;
    @Inject
    StickersPresenter presenter;

    public static StickersFragment newInstance() {
        return new StickersFragment();
    }

    private void setupRecycler(Context context) {
        // presenter must already be injected here. The live results returned by getStickers let
        // the adapter update itself.
        StickersAdapter stickersAdapter = new StickersAdapter(presenter.getStickers(), true);
        stickersAdapter.setCallback(activity);
        // The grid is six columns wide. With the default vertical orientation it fills left to
        // right, then top to bottom.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 6));
        recyclerView.setAdapter(stickersAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = Objects.requireNonNull(super.onCreateView(inflater, container, savedInstanceState));
        unbinder = ButterKnife.bind(this, rootView);
        // The cast throws ClassCastException if the host is not an EditBackgroundActivity.
        if (activity == null) activity = (EditBackgroundActivity) getActivity();
        setupRecycler(getContext());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Only the bound view field is cleared here; the presenter and activity references remain.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_icons;
    }

    @Override
    protected void initView(FragmentActivity activity) {
        ((WeldevoApplication) activity.getApplication()).getPresenterComponent().inject(this);
    }

    @Override
    protected StickersPresenter createPresenter() {
        // Returns the field set by injection, so it is null if initView has not run yet.
        return presenter;
    }

    public void setActivity(EditBackgroundActivity activity) {
        this.activity = activity;
    }
}
