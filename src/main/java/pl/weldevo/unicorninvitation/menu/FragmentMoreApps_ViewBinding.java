/*
 * Binds the eight image fields of a FragmentMoreApps to views in its inflated layout and clears
 * them again. The constructor does every lookup; unbind nulls each field and the stored target, so
 * a second unbind throws IllegalStateException.
 */
package pl.weldevo.unicorninvitation.menu;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.weldevo.unicorninvitation.R;

public class FragmentMoreApps_ViewBinding implements Unbinder {
  private FragmentMoreApps target;

  public FragmentMoreApps_ViewBinding(FragmentMoreApps target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view that is not an ImageView, throws with the
    // quoted field name in the message.
    target.ads1 = Utils.findRequiredViewAsType(source, R.id.ads1, "field 'ads1'", ImageView.class);
    target.ads2 = Utils.findRequiredViewAsType(source, R.id.ads2, "field 'ads2'", ImageView.class);
    target.ads3 = Utils.findRequiredViewAsType(source, R.id.ads3, "field 'ads3'", ImageView.class);
    target.ads4 = Utils.findRequiredViewAsType(source, R.id.ads4, "field 'ads4'", ImageView.class);
    target.ads5 = Utils.findRequiredViewAsType(source, R.id.ads5, "field 'ads5'", ImageView.class);
    target.ads6 = Utils.findRequiredViewAsType(source, R.id.ads6, "field 'ads6'", ImageView.class);
    target.ads7 = Utils.findRequiredViewAsType(source, R.id.ads7, "field 'ads7'", ImageView.class);
    target.ads8 = Utils.findRequiredViewAsType(source, R.id.ads8, "field 'ads8'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared first, so the null check also guards
    // against unbinding twice.
    FragmentMoreApps target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ads1 = null;
    target.ads2 = null;
    target.ads3 = null;
    target.ads4 = null;
    target.ads5 = null;
    target.ads6 = null;
    target.ads7 = null;
    target.ads8 = null;
  }
}
