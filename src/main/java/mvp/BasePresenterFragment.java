/*
 * Page base whose onCreate injects fields using the host activity and then builds the presenter,
 * so both are ready before onCreateView inflates the layout.
 */
package mvp;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.mvp.BaseFragment;

import base.BasePresenter;

/**
 * A page with a presenter. onCreate runs initView (injection) and then createPresenter, before the
 * view is created.
 */
public abstract class BasePresenterFragment<P extends BasePresenter<?>> extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity throws if the fragment is detached; in onCreate it is always attached.
        initView(requireActivity());
        // The returned presenter is not kept here, so a subclass holds its own reference.
        createPresenter();
    }

    /**
     * Injects the page's fields.
     */
    protected abstract void initView(FragmentActivity activity);

    protected abstract P createPresenter();
}
