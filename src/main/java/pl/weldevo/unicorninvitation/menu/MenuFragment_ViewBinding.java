/*
 * Connects MenuFragment's fields and click handler to its inflated layout. The constructor finds
 * three required clickable views, keeps them so their listeners can be removed later, and gives
 * each a debouncing listener that forwards to onViewClicked; the title lookup is optional. unbind
 * clears fields and listeners and makes the binding unusable, so a second call throws.
 */
package pl.weldevo.unicorninvitation.menu;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.unicorninvitation.R;

public final class MenuFragment_ViewBinding implements Unbinder {

  private MenuFragment target;

  private View freeAdsButtonView;
  private View aboutUsButtonView;
  private View rateUsView;

  public MenuFragment_ViewBinding(MenuFragment target, View source) {
    this.target = target;

    View view;
    // Looked up as a required view first, so a missing id fails with the handler name in the
    // message, then cast to fill the field.
    view = Utils.findRequiredView(source, R.id.free_ads_button, "method 'onViewClicked'");
    target.freeAdsButton = Utils.castView(view, R.id.free_ads_button, "field 'freeAdsButton'", ImageView.class);
    freeAdsButtonView = view;
    // DebouncingOnClickListener ignores a click that arrives right after an accepted one, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Optional: a layout without free_ads_title leaves the field null, which MenuFragment.onResume
    // checks for.
    target.freeAdsTitle = Utils.findOptionalViewAsType(source, R.id.free_ads_title, "field 'freeAdsTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.menu_about_us_button, "method 'onViewClicked'");
    target.aboutUsButton = Utils.castView(view, R.id.menu_about_us_button, "field 'aboutUsButton'", ImageView.class);
    aboutUsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // rate_us_menu has no field in the fragment; its view is kept only so that its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.rate_us_menu, "method 'onViewClicked'");
    rateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.freeAdsButton = null;
    target.freeAdsTitle = null;
    target.aboutUsButton = null;

    // Each listener captures the fragment, so detaching them stops the views from calling into it
    // after unbind.
    freeAdsButtonView.setOnClickListener(null);
    freeAdsButtonView = null;
    aboutUsButtonView.setOnClickListener(null);
    aboutUsButtonView = null;
    rateUsView.setOnClickListener(null);
    rateUsView = null;
  }
}
