/*
 * Screen base class that fixes the setup order in onCreate: the parent's onCreate first, then
 * field injection, then presenter creation. It also offers a toast helper for string resources.
 */
package app.mvp;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import base.BasePresenter;

/**
 * Base for screens with a presenter. onCreate runs initView (injection) and then createPresenter,
 * so the presenter is ready before the subclass's own onCreate body runs.
 */
public abstract class BaseActivity<P extends BasePresenter<?>> extends pl.weldevo.unicorninvitation.base.ui.BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The returned presenter is not kept here, so a subclass holds its own reference.
        createPresenter();
    }

    /**
     * Injects the screen's fields.
     */
    protected abstract void initView();

    /**
     * Called once per onCreate, after initView, so it may use the fields injection has filled.
     */
    protected abstract P createPresenter();

    /**
     * Shows the string resource messageId for duration (Toast.LENGTH_SHORT or LENGTH_LONG).
     */
    public void showToast(Context context, int messageId, int duration) {
        Toast.makeText(context, messageId, duration).show();
    }
}
