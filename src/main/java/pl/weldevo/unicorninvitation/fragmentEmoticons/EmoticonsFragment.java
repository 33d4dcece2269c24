/*
 * Shows the stored emoticons as a six-column grid whose taps go to EditBackgroundActivity.
 * initView injects the presenter through the application's presenter component. createPresenter
 * hands that injected instance to the base class. setupRecycler asks the presenter for the Realm
 * results that back an EmoticonsAdapter. onCreateView binds the RecyclerView and resolves the
 * activity before building the grid, and onDestroyView releases the binding.
 */
package pl.weldevo.unicorninvitation.fragmentEmoticons;

import contract.FragmentView;

import mvp.BasePresenterFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Objects;

import javax.inject.Inject;

import pl.weldevo.unicorninvitation.R;
import pl.weldevo.unicorninvitation.activityEditBackground.EditBackgroundActivity;
import pl.weldevo.unicorninvitation.dagger.WeldevoApplication;

public class EmoticonsFragment extends BasePresenterFragment<EmoticonsPresenter> implements FragmentView {

    @BindView(R.id.icons_items_recycler)
    RecyclerView recyclerView;
    Unbinder unbinder;

    @Inject
    EmoticonsPresenter presenter;

    private EditBackgroundActivity editBackgroundActivity;

    public static EmoticonsFragment newInstance() {
        return new EmoticonsFragment();
    }

    private void setupRecycler() {
        // presenter must already be injected by initView. autoUpdate true keeps the grid in step
        // with the Realm results.
        EmoticonsAdapter adapter = new EmoticonsAdapter(presenter.getEmoticons(), true);
        // The activity is accepted as a FontSelectListener, so a picked emoticon path goes to its
        // onImagePicked.
        adapter.setListener(editBackgroundActivity);

        // Six columns, so 20 emoticons would fill rows of 6, 6, 6 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 6));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected EmoticonsPresenter createPresenter() {
        return presenter;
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
        setupRecycler();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Released before super so the view bindings are dropped while the view still exists. A
        // repeated call throws.
        unbinder.unbind();
        super.onDestroyView();
    }

    public void setEditBackgroundActivity(EditBackgroundActivity editBackgroundActivity) {
        this.editBackgroundActivity = editBackgroundActivity;
    }

    /**
     * Casts the application to WeldevoApplication, so this fails unless the app runs with that
     * Application class. The component then writes the presenter field.
     */
    @Override
    protected void initView(FragmentActivity activity) {
        ((WeldevoApplication) activity.getApplication())
                .getPresenterComponent()
                .inject(this);
    }
}
