package pl.weldevo.unicorninvitation.fontSize;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Objects;

import pl.weldevo.unicorninvitation.R;
import pl.weldevo.unicorninvitation.activityEditBackground.EditBackgroundActivity;

import settings.FontSettings;

/**
 * Lists the font sizes for EditBackgroundActivity and marks the current one.
 */
public class FontSizeFragment extends BaseFragment {

    @BindView
    RecyclerView iconsItemsRecycler;
    Unbinder unbinder;

    private FontSettings sizeSelection;
    private EditBackgroundActivity activity;

    public static FontSizeFragment newInstance() {
        return new FontSizeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_icons;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fails here if the base layout inflated nothing, before ButterKnife tries to bind into
        // it.
        Objects.requireNonNull(view);
        unbinder = ButterKnife.bind(this, view);
        // An activity passed through setActivity takes precedence. Otherwise q() is cast, which
        // throws ClassCastException if the result is not an EditBackgroundActivity.
        if (activity == null) {
            activity = (EditBackgroundActivity) q();
        }
        // Must come after bind, which assigns iconsItemsRecycler.
        setupRecycler();
        return view;
    }

    @Override
    public void F0() {
        // Views are unbound before the superclass call.
        unbinder.unbind();
        super.F0();
    }

    private void setupRecycler() {
        FontsSizeAdapter adapter = new FontsSizeAdapter();
        adapter.loadSizes();
        adapter.setListener(activity);
        adapter.setSelectedColor(T().
                getColor(R.color.recycler_mark_color));
        // Without a FontSettings, the adapter keeps its default of 0.07f.
        if (sizeSelection != null)
            adapter.setSelectedSize(sizeSelection.getFontSize());
        iconsItemsRecycler.setLayoutManager(new LinearLayoutManager(y()));
        iconsItemsRecycler.setAdapter(adapter);
    }

    public void setSizeSelection(FontSettings sizeSelection) {
        this.sizeSelection = sizeSelection;
    }

    public void setActivity(EditBackgroundActivity activity) {
        this.activity = activity;
    }

}
