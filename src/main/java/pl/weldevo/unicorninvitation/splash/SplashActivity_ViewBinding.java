/*
 * Sets the splash screen's background and logo ImageViews from its inflated layout, and sets both
 * back to null on unbind. Each lookup throws if its id is missing or the view is not an ImageView.
 */
package pl.weldevo.unicorninvitation.splash;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.weldevo.unicorninvitation.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.backgroundImages = Utils.findRequiredViewAsType(source, R.id.splash_background, "field 'backgroundImages'", ImageView.class);
    target.loaderLogoClassic = Utils.findRequiredViewAsType(source, R.id.splash_logo, "field 'loaderLogoClassic'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImages = null;
    target.loaderLogoClassic = null;
  }
}
