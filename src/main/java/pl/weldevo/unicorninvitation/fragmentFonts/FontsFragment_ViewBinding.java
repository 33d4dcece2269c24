/*
 * Sets FontsFragment.recyclerView from the inflated layout when constructed and clears it on
 * unbind. A second unbind throws because the target is already cleared.
 */
package pl.weldevo.unicorninvitation.fragmentFonts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.weldevo.unicorninvitation.R;

public class FontsFragment_ViewBinding implements Unbinder {
  private FontsFragment target;

  public FontsFragment_ViewBinding(FontsFragment target, View source) {
    this.target = target;

    // Finds the view by id and casts it to RecyclerView in one call. The string describes the
    // field for error reporting.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.icons_items_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FontsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
