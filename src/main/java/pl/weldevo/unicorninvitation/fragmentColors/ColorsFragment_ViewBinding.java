/*
 * Binds ColorsFragment.recyclerView to the RecyclerView with id icons_items_recycler, and fails
 * when the id is absent or names another type. unbind clears that field. A second unbind throws,
 * because the target is cleared on the first.
 */
package pl.weldevo.unicorninvitation.fragmentColors;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import pl.weldevo.unicorninvitation.R;

public class ColorsFragment_ViewBinding implements Unbinder {
  private ColorsFragment target;

  @UiThread
  public ColorsFragment_ViewBinding(ColorsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.icons_items_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
