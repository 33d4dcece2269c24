/*
 * Assigns FontSizeFragment's iconsItemsRecycler from its layout by id, and throws if the view is
 * missing or is not a RecyclerView. unbind nulls the field again and may run only once per
 * binding.
 */
package pl.weldevo.unicorninvitation.fontSize;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.weldevo.unicorninvitation.R;

public class FontSizeFragment_ViewBinding implements Unbinder {
  private FontSizeFragment target;

  public FontSizeFragment_ViewBinding(FontSizeFragment target, View source) {
    this.target = target;

    target.iconsItemsRecycler = Utils.findRequiredViewAsType(source, R.id.icons_items_recycler, "field 'iconsItemsRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FontSizeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconsItemsRecycler = null;
  }
}
