/*
 * Wires one color cell. The ImageView goes into the holder's color field, and debounced clicks go
 * to onItemClick; unbind reverses both. A second unbind throws, because target is cleared on the
 * first.
 */
package pl.weldevo.unicorninvitation.fragmentColors;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.unicorninvitation.R;

public class ColorsAdapter$ColorViewHolder_ViewBinding implements Unbinder {
  private ColorsAdapter.ColorViewHolder target;

  private View colorView;

  @UiThread
  public ColorsAdapter$ColorViewHolder_ViewBinding(final ColorsAdapter.ColorViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_recycler_color, "field 'color' and method 'onItemClick'");
    // castView fails if the view under this id is not an ImageView.
    target.color = Utils.castView(view, R.id.item_recycler_color, "field 'color'", ImageView.class);
    colorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the holder's field can still be cleared after this.target is nulled.
    ColorsAdapter.ColorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.color = null;

    colorView.setOnClickListener(null);
    colorView = null;
  }
}
