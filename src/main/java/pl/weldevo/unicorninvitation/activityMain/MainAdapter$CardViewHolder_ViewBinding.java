/*
 * Binds CardViewHolder's cardBackground to its view by id and sends debounced clicks on it to the
 * holder's onViewClicked. unbind, allowed once, clears the field and removes the listener through
 * the view reference kept here.
 */
package pl.weldevo.unicorninvitation.activityMain;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.unicorninvitation.R;

public class MainAdapter$CardViewHolder_ViewBinding implements Unbinder {
    private MainAdapter.CardViewHolder target;

    private View cardBackgroundView;

    public MainAdapter$CardViewHolder_ViewBinding(final MainAdapter.CardViewHolder target, View source) {
        this.target = target;

        View view;
        // Throws if card_background is missing from source; castView then throws if the view found
        // is not an ImageView.
        view = Utils.findRequiredView(source, R.id.card_background, "field 'cardBackground' and method 'onViewClicked'");
        target.cardBackground = Utils.castView(view, R.id.card_background, "field 'cardBackground'", ImageView.class);
        cardBackgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MainAdapter.CardViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardBackground = null;

        cardBackgroundView.setOnClickListener(null);
        cardBackgroundView = null;
    }
}
