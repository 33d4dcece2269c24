/*
 * Shows the colors from the colors_array resource as a six-column grid whose taps go to
 * EditBackgroundActivity. onCreateView binds the RecyclerView and resolves the activity, and only
 * then calls setupRecycler. setupRecycler reads the colors through that activity's resources. It
 * then creates a ColorsAdapter with the activity as listener and attaches it.
 */
package pl.weldevo.unicorninvitation.fragmentColors;

import app.mvp.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import pl.weldevo.unicorninvitation.R;
import pl.weldevo.unicorninvitation.activityEditBackground.EditBackgroundActivity;

public class ColorsFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.icons_items_recycler)
    RecyclerView recyclerView;

    private EditBackgroundActivity editBackgroundActivity;
    private List<Integer> colors;

    private void loadColors() {
        // Reads through editBackgroundActivity, so this must run after the activity is resolved in
        // onCreateView; a null activity here throws.
        int[] colorValues = editBackgroundActivity.getResources().getIntArray(R.array.colors_array);
        // A fresh list on each call, so a recreated view does not append duplicates of the
        // previous colors.
        colors = new ArrayList<>();
        for (int color : colorValues)
            this.colors.add(color);
    }

    public static ColorsFragment newInstance() {
        return new ColorsFragment();
    }

    private void setupRecycler() {
        loadColors();
        ColorsAdapter adapter = new ColorsAdapter();
        adapter.setListener(editBackgroundActivity);
        adapter.replaceColors(colors);
        // Six columns, so 14 colors would lay out as rows of 6, 6 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 6));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_icons;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = Objects.requireNonNull(super.onCreateView(inflater, container, savedInstanceState));
        unbinder = ButterKnife.bind(this, rootView);

        // An injected activity wins; getActivity() is only the fallback, and the cast must hold.
        if (editBackgroundActivity == null) editBackgroundActivity = (EditBackgroundActivity) getActivity();
        // Must follow the bind call and the activity lookup, because setupRecycler uses both the
        // bound recyclerView and the resolved activity.
        setupRecycler();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    public void setEditBackgroundActivity(EditBackgroundActivity editBackgroundActivity) {
        this.editBackgroundActivity = editBackgroundActivity;
    }
}
