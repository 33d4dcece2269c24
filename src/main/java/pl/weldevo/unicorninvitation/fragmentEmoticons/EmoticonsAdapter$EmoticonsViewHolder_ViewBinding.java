package pl.weldevo.unicorninvitation.fragmentEmoticons;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import m1.b_2;
import m1.c_2;

import pl.weldevo.unicorninvitation.R;

/**
 * One view serves both as the itemEmoticonImage field and as the click source for onViewClick.
 */
public class EmoticonsAdapter$EmoticonsViewHolder_ViewBinding implements Unbinder {
  private EmoticonsAdapter.EmoticonsViewHolder target;

  private View emoticonImageView;

  @UiThread
  public EmoticonsAdapter$EmoticonsViewHolder_ViewBinding(
      final EmoticonsAdapter.EmoticonsViewHolder target, View source) {
    this.target = target;

    View view;
    view = c_2.c(source, R.id.item_recycler_icon_image, "field 'itemEmoticonImage' and method 'onViewClick'");
    target.itemEmoticonImage = c_2.a(view, R.id.item_recycler_icon_image, "field 'itemEmoticonImage'", ImageView.class);
    emoticonImageView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be nulled after this.target is cleared. A repeated unbind throws
    // IllegalStateException.
    EmoticonsAdapter.EmoticonsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemEmoticonImage = null;

    // Removing the listener drops the anonymous listener's reference to the holder.
    emoticonImageView.setOnClickListener(null);
    emoticonImageView = null;
  }
}
