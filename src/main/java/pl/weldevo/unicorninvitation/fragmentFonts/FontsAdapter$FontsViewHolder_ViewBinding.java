/*
 * Connects a FontsViewHolder to its row view. The constructor finds the required text view, stores
 * it in the holder's itemRecyclerTextFontTypeface field and sends its clicks through a debouncing
 * listener to onFontClick. unbind undoes both and can run only once.
 */
package pl.weldevo.unicorninvitation.fragmentFonts;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.unicorninvitation.R;

public class FontsAdapter$FontsViewHolder_ViewBinding implements Unbinder {
  private FontsAdapter.FontsViewHolder target;

  /**
   * This reference is kept apart from the holder's field so that unbind can still remove the click
   * listener after it has nulled that field.
   */
  private View fontTextView;

  public FontsAdapter$FontsViewHolder_ViewBinding(final FontsAdapter.FontsViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_recycler_font_text, "field 'itemRecyclerTextFontTypeface' and method 'onFontClick'");
    target.itemRecyclerTextFontTypeface = Utils.castView(view, R.id.item_recycler_font_text, "field 'itemRecyclerTextFontTypeface'", TextView.class);
    fontTextView = view;
    // doClick forwards to the holder without the clicked view. The holder already knows its own
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFontClick();
      }
    });
  }

  @Override
  public void unbind() {
    FontsAdapter.FontsViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRecyclerTextFontTypeface = null;

    fontTextView.setOnClickListener(null);
    fontTextView = null;
  }
}
