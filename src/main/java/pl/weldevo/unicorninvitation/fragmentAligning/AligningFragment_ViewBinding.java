/*
 * Connects the three aligning buttons of a fragment's view to AligningFragment.onViewClicked, and
 * disconnects them again. The constructor looks up each view by id and fails if one is missing
 * from the layout. It then installs a debouncing listener that forwards the clicked view. unbind
 * removes those listeners and drops every reference. The views are kept in fields so that unbind
 * can reach them.
 */
package pl.weldevo.unicorninvitation.fragmentAligning;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.unicorninvitation.R;

public class AligningFragment_ViewBinding implements Unbinder {
  private AligningFragment target;

  private View alignLeftView;

  private View alignMiddleView;

  private View alignRightView;

  @UiThread
  public AligningFragment_ViewBinding(final AligningFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when this id is absent from source.
    view = Utils.findRequiredView(source, R.id.aligning_left_fragment, "method 'onViewClicked'");
    alignLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.aligning_middle_fragment, "method 'onViewClicked'");
    alignMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.aligning_right_fragment, "method 'onViewClicked'");
    alignRightView = view;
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
    // target doubles as the bound flag, so a second unbind throws instead of quietly repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    alignLeftView.setOnClickListener(null);
    alignLeftView = null;
    alignMiddleView.setOnClickListener(null);
    alignMiddleView = null;
    alignRightView.setOnClickListener(null);
    alignRightView = null;
  }
}
