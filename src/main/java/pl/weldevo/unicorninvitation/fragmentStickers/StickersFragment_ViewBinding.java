/*
 * Sets StickersFragment.recyclerView from the inflated layout when constructed and clears it on
 * unbind. A second unbind throws because the target was already cleared.
 */
package pl.weldevo.unicorninvitation.fragmentStickers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.weldevo.unicorninvitation.R;

public class StickersFragment_ViewBinding implements Unbinder {
  private StickersFragment target;

  public StickersFragment_ViewBinding(StickersFragment target, View source) {
    this.target = target;

    // Finds the view by id and casts it to RecyclerView in one step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.icons_items_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StickersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
