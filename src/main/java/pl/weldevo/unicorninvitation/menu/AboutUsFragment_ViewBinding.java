/*
 * Wires the four logo views of an AboutUsFragment to its onViewClicked method and removes those
 * listeners again on unbind. The constructor looks up each required view in the inflated layout
 * and throws if one is missing. Each view is wrapped in a debouncing listener before the
 * fragment's handler is called. The views are kept in fields only so unbind can later clear their
 * listeners.
 */
package pl.weldevo.unicorninvitation.menu;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.unicorninvitation.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  private AboutUsFragment target;

  /**
   * Held so unbind can remove the listener; set to null once that is done.
   */
  private View companyLogoView;

  private View facebookLogoView;

  private View twitterLogoView;

  private View youtubeLogoView;

  public AboutUsFragment_ViewBinding(final AboutUsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.weldevo_logo_follow, "method 'onViewClicked'");
    companyLogoView = view;
    // ButterKnife's debouncing listener keeps rapid repeated taps from all reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_logo_follow, "method 'onViewClicked'");
    facebookLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter_logo_follow, "method 'onViewClicked'");
    twitterLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.youtube_logo_follow, "method 'onViewClicked'");
    youtubeLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the views' reference to the fragment through the anonymous
    // listener.
    companyLogoView.setOnClickListener(null);
    companyLogoView = null;
    facebookLogoView.setOnClickListener(null);
    facebookLogoView = null;
    twitterLogoView.setOnClickListener(null);
    twitterLogoView = null;
    youtubeLogoView.setOnClickListener(null);
    youtubeLogoView = null;
  }
}
