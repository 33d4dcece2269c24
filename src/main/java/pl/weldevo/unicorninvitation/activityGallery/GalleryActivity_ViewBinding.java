/*
 * Links GalleryActivity's five view fields to the layout views with matching ids and sends taps on
 * the menu and share buttons to onViewClicked. The constructor looks up each view with the
 * required-view helpers, which fail when a view is absent. It keeps the two clickable views so
 * unbind can detach their listeners; unbind clears the activity's fields and can run only once.
 */
package pl.weldevo.unicorninvitation.activityGallery;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.unicorninvitation.R;

public final class GalleryActivity_ViewBinding implements Unbinder {
    private GalleryActivity target;
    /**
     * Kept only so unbind can remove the click listener from these views.
     */
    private View menuButtonView;
    private View shareButtonView;

    public GalleryActivity_ViewBinding(final GalleryActivity target, View source) {
        this.target = target;

        target.galleryBackground = Utils.findRequiredViewAsType(source, R.id.gallery_background, "field 'galleryBackground'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.gallery_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.galleryCardContainer = Utils.findRequiredViewAsType(source, R.id.gallery_card_container, "field 'galleryCardContainer'", ImageView.class);
        // These views serve both a field and the click method, so they are found once and then
        // cast for the field.
        View view = Utils.findRequiredView(source, R.id.gallery_menu_button, "method 'onViewClicked'");
        target.menuButton = Utils.castView(view, R.id.gallery_menu_button, "field 'menuButton'", ImageView.class);
        menuButtonView = view;
        // The debouncing listener drops a tap that follows another too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.gallery_share_button, "method 'onViewClicked'");
        target.shareButton = Utils.castView(view, R.id.gallery_share_button, "field 'shareButton'", ImageView.class);
        shareButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        GalleryActivity target = this.target;
        // A second unbind call throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.galleryBackground = null;
        target.recyclerView = null;
        target.galleryCardContainer = null;
        target.menuButton = null;
        target.shareButton = null;

        menuButtonView.setOnClickListener(null);
        menuButtonView = null;
        shareButtonView.setOnClickListener(null);
        shareButtonView = null;
    }
}
