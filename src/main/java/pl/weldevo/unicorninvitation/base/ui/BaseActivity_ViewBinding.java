/*
 * Links a BaseActivity to its inflated layout by setting adView, and clears that field on unbind.
 * The lookup throws if R.id.adView is missing or is not a RelativeLayout.
 */
package pl.weldevo.unicorninvitation.base.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.weldevo.unicorninvitation.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
  }
}
