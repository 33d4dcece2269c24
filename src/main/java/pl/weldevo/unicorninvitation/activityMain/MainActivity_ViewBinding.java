/*
 * Connects MainActivity's view fields to views looked up by id in a given root view, and sends
 * clicks on three of those views to the activity's onMenuItemClick. The constructor fails fast if
 * any required view is missing or has the wrong type. It also keeps its own reference to each
 * clickable view. unbind, allowed once, clears the activity fields and detaches the listeners
 * through those references.
 */
package pl.weldevo.unicorninvitation.activityMain;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.unicorninvitation.R;

public final class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    /**
     * These hold the clickable views apart from the activity's fields, so unbind can still remove
     * the listeners after those fields are nulled.
     */
    private View openMenuButtonView;
    private View openGalleryButtonView;
    private View watchStickerAdsButtonView;

    public MainActivity_ViewBinding(final MainActivity target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from view or the view is not the
        // requested class; the quoted text names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.background = Utils.findRequiredViewAsType(view, R.id.background, "field 'background'", ImageView.class);

        View openMenuButton = Utils.findRequiredView(view, R.id.activity_main__open_menu_button, "field 'openMenuButton' and method 'onMenuItemClick'");
        target.openMenuButton = Utils.castView(openMenuButton, R.id.activity_main__open_menu_button, "field 'openMenuButton'", ImageView.class);
        openMenuButtonView = openMenuButton;
        // All three buttons call the same onMenuItemClick with the clicked view, so the activity
        // tells them apart by that view; the debouncing listener drops clicks that come right
        // after a handled one.
        openMenuButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMenuItemClick(clickedView);
            }
        });

        View openGalleryButton = Utils.findRequiredView(view, R.id.activity_main_open_gallery_button, "field 'openGalleryButton' and method 'onMenuItemClick'");
        target.openGalleryButton = Utils.castView(openGalleryButton, R.id.activity_main_open_gallery_button, "field 'openGalleryButton'", ImageView.class);
        openGalleryButtonView = openGalleryButton;
        openGalleryButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMenuItemClick(clickedView);
            }
        });

        // This view is bound as a field only, with no click listener, so unbind has no stored view
        // to clean up for it.
        target.ourAnotherAppButton = Utils.findRequiredViewAsType(view, R.id.activity_main_out_another_app_advertisement_button, "field 'ourAnotherAppButton'", ImageView.class);

        View watchStickerAdsButton = Utils.findRequiredView(view, R.id.activity_main_open_watch_ads_pop_up, "field 'watchStickerAdsButton' and method 'onMenuItemClick'");
        target.watchStickerAdsButton = Utils.castView(watchStickerAdsButton, R.id.activity_main_open_watch_ads_pop_up, "field 'watchStickerAdsButton'", ImageView.class);
        watchStickerAdsButtonView = watchStickerAdsButton;
        watchStickerAdsButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMenuItemClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and then nulled, so a second call finds null and throws
        // IllegalStateException.
        MainActivity mainActivity = target;
        if (mainActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        mainActivity.recyclerView = null;
        mainActivity.background = null;
        mainActivity.openMenuButton = null;
        mainActivity.openGalleryButton = null;
        mainActivity.ourAnotherAppButton = null;
        mainActivity.watchStickerAdsButton = null;

        openMenuButtonView.setOnClickListener(null);
        openMenuButtonView = null;
        openGalleryButtonView.setOnClickListener(null);
        openGalleryButtonView = null;
        watchStickerAdsButtonView.setOnClickListener(null);
        watchStickerAdsButtonView = null;
    }
}
