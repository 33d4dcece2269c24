/*
 * Shows the list of font sizes for EditBackgroundActivity, using the fragment_icons layout.
 * setTextStyle and setActivity should be called before the view is created. onCreateView then
 * binds the recycler and falls back to the host activity if none was set. It then builds a
 * FontsSizeAdapter whose size callbacks go to that activity. The highlighted size comes from the
 * TextStyle, if one was given.
 */
package pl.weldevo.unicorninvitation.fontSize;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mvp.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Objects;

import pl.weldevo.unicorninvitation.R;
import pl.weldevo.unicorninvitation.activityEditBackground.EditBackgroundActivity;

import layers.TextStyle;

public class FontSizeFragment extends BaseFragment {

    @BindView(R.id.icons_items_recycler)
    RecyclerView iconsItemsRecycler;
    /**
     * Set in onCreateView and used in onDestroyView, so each view creation gets its own binding.
     */
    Unbinder unbinder;

    private TextStyle textStyle;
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
        // Throws NullPointerException if the base class returned no view, before ButterKnife tries
        // to bind into it.
        Objects.requireNonNull(view);
        unbinder = ButterKnife.bind(this, view);
        // An activity passed through setActivity takes precedence. Otherwise getActivity() is cast,
        // which throws ClassCastException if the result is not an EditBackgroundActivity.
        if (activity == null) {
            activity = (EditBackgroundActivity) getActivity();
        }
        setupRecycler();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears iconsItemsRecycler so the fragment keeps no reference to the destroyed
        // view; the next onCreateView binds again.
        unbinder.unbind();
        super.onDestroyView();
    }

    private void setupRecycler() {
        FontsSizeAdapter adapter = new FontsSizeAdapter();
        // Sizes are loaded before the adapter is attached, because getItemCount reads the sizes
        // array.
        adapter.loadSizes();
        adapter.setListener(activity);
        adapter.setSelectedColor(getResources().
                getColor(R.color.recycler_mark_color));
        // Without a TextStyle, the adapter keeps its default of 0.07f.
        if (textStyle != null)
            adapter.setSelectedSize(textStyle.getSize());
        iconsItemsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        iconsItemsRecycler.setAdapter(adapter);
    }

    /**
     * Only takes effect if called before onCreateView, since setupRecycler reads it once when
     * building the adapter.
     */
    public void setTextStyle(TextStyle textStyle) {
        this.textStyle = textStyle;
    }

    public void setActivity(EditBackgroundActivity activity) {
        this.activity = activity;
    }

}
