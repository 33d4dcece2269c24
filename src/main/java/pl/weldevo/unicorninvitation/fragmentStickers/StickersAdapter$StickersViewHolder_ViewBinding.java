/*
 * Connects a StickersViewHolder to its row. The required image view is stored in the holder's
 * itemStickerImage field, and its clicks go through a debouncing listener to onViewClick. unbind
 * clears the field, detaches the listener and drops both references, so it can run only once.
 */
package pl.weldevo.unicorninvitation.fragmentStickers;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.unicorninvitation.R;

public class StickersAdapter$StickersViewHolder_ViewBinding implements Unbinder {
  private StickersAdapter.StickersViewHolder target;

  /**
   * Held here, apart from the holder field, so that unbind can still detach the click listener
   * after nulling that field.
   */
  private View iconImageView;

  public StickersAdapter$StickersViewHolder_ViewBinding(final StickersAdapter.StickersViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_recycler_icon_image, "field 'itemStickerImage' and method 'onViewClick'");
    target.itemStickerImage = Utils.castView(view, R.id.item_recycler_icon_image, "field 'itemStickerImage'", ImageView.class);
    iconImageView = view;
    // doClick forwards to the holder's onViewClick without passing the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    StickersAdapter.StickersViewHolder target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemStickerImage = null;

    iconImageView.setOnClickListener(null);
    iconImageView = null;
  }
}
