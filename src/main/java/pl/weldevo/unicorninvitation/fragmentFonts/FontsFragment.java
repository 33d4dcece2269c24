/*
 * Hosts a vertical list of fonts for the edit-background activity. Before the view is created, the
 * caller passes in the text style, the typeface map, the font names and optionally the activity
 * through setters. onCreateView binds the layout's RecyclerView, falls back to the hosting
 * activity when none was given, and builds a FontsAdapter from the stored state. onDestroyView
 * releases the view bindings.
 */
package pl.weldevo.unicorninvitation.fragmentFonts;

import app.mvp.BaseFragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import layers.TextStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import pl.weldevo.unicorninvitation.R;
import pl.weldevo.unicorninvitation.activityEditBackground.EditBackgroundActivity;

public class FontsFragment extends BaseFragment {

    /**
     * Serves as the adapter's font callback. If setActivity was not called, onCreateView falls
     * back to getActivity, and that cast throws if the host is another activity type.
     */
    private EditBackgroundActivity activity;
    @BindView(R.id.icons_items_recycler)
    RecyclerView recyclerView;
    Unbinder unbinder;
    private TextStyle textStyle;
    private Map<String, Typeface> typefaces;
    /**
     * Starts empty. setFonts replaces it with the caller's list, which the adapter then copies.
     */
    private List<String> fonts = new ArrayList<>();

    public static FontsFragment newInstance() {
        return new FontsFragment();
    }

    /**
     * textStyle, typefaces and activity must be non-null here; an empty fonts list just
     * gives no rows.
     */
    private void setupRecycler() {
        FontsAdapter fontsAdapter = new FontsAdapter();
        fontsAdapter.setCallback(activity);
        fontsAdapter.setFonts(fonts);
        fontsAdapter.setTypefaces(typefaces);
        // The current style's font name decides which row starts highlighted.
        fontsAdapter.setSelectedFont(textStyle.getFontName());
        fontsAdapter.setHighlightColor(getResources().getColor(R.color.recycler_mark_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(fontsAdapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireNonNull turns a null root from the base class into an immediate
        // NullPointerException instead of a later failure during binding.
        View rootView = Objects.requireNonNull(super.onCreateView(inflater, container, savedInstanceState));
        // Binding must come before setupRecycler, because setupRecycler uses recyclerView.
        unbinder = ButterKnife.bind(this, rootView);
        if (activity == null) activity = (EditBackgroundActivity) getActivity();
        setupRecycler();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // unbind clears recyclerView. Each onCreateView creates a fresh unbinder, so each view is
        // released exactly once.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        // The stickers fragment uses the same layout, and both read its icons_items_recycler list.
        return R.layout.fragment_icons;
    }

    public void setActivity(EditBackgroundActivity activity) {
        this.activity = activity;
    }

    public void setTextStyle(TextStyle textStyle) {
        this.textStyle = textStyle;
    }

    public void setTypefaces(Map<String, Typeface> typefaces) {
        this.typefaces = typefaces;
    }

    public void setFonts(List<String> fonts) {
        this.fonts = fonts;
    }
}
