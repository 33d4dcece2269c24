/*
 * Binds one emoticon cell: the ImageView goes into itemEmoticonImage, and debounced clicks go to
 * onViewClick. unbind clears both the field and the listener. It throws if called a second time,
 * because target is cleared first.
 */
package pl.weldevo.unicorninvitation.fragmentEmoticons;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.unicorninvitation.R;

public class EmoticonsAdapter$EmoticonsViewHolder_ViewBinding implements Unbinder {
  private EmoticonsAdapter.EmoticonsViewHolder target;

  private View emoticonImageView;

  @UiThread
  public EmoticonsAdapter$EmoticonsViewHolder_ViewBinding(
      final EmoticonsAdapter.EmoticonsViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_recycler_icon_image, "field 'itemEmoticonImage' and method 'onViewClick'");
    // Fails when the view under this id is not an ImageView.
    target.itemEmoticonImage = Utils.castView(view, R.id.item_recycler_icon_image, "field 'itemEmoticonImage'", ImageView.class);
    emoticonImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the holder's field can be cleared after the binding's own reference is
    // dropped.
    EmoticonsAdapter.EmoticonsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemEmoticonImage = null;

    emoticonImageView.setOnClickListener(null);
    emoticonImageView = null;
  }
}
