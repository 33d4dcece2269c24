/*
 * Links a grid cell's cardBackground and deleteCard fields to their views and sends taps on both
 * to CardVH.onViewClicked, which tells them apart by view id. The constructor fails when either
 * view is absent from the cell layout. The two views are kept so unbind can remove their
 * listeners, and unbind may run only once for a holder.
 */
package pl.weldevo.unicorninvitation.activityGallery;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.unicorninvitation.R;

public class GalleryAdapter$CardVH_ViewBinding implements Unbinder {
    private GalleryAdapter.CardVH target;
    private View cardBackgroundView;
    private View deleteCardView;

    public GalleryAdapter$CardVH_ViewBinding(final GalleryAdapter.CardVH target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.card_background, "field 'cardBackground' and method 'onViewClicked'");
        target.cardBackground = Utils.castView(view, R.id.card_background, "field 'cardBackground'", ImageView.class);
        cardBackgroundView = view;
        // Both listeners call the same method; the view id passed in picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_delete, "field 'deleteCard' and method 'onViewClicked'");
        target.deleteCard = Utils.castView(view, R.id.card_delete, "field 'deleteCard'", ImageView.class);
        deleteCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        GalleryAdapter.CardVH target = this.target;
        // Throws if the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardBackground = null;
        target.deleteCard = null;

        cardBackgroundView.setOnClickListener(null);
        cardBackgroundView = null;
        deleteCardView.setOnClickListener(null);
        deleteCardView = null;
    }
}
