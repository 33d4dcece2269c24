/*
 * Binds a font-size row's TextView to its holder and sends debounced clicks on it to onFontClick.
 * The view is also stored here, so unbind can remove the click listener after clearing the
 * holder's field. unbind throws if called a second time.
 */
package pl.weldevo.unicorninvitation.fontSize;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.unicorninvitation.R;

public class FontsSizeAdapter$FontsViewHolder_ViewBinding implements Unbinder {
    private FontsSizeAdapter.FontsViewHolder target;

    private View itemTextView;

    public FontsSizeAdapter$FontsViewHolder_ViewBinding(final FontsSizeAdapter.FontsViewHolder target, View source) {
        this.target = target;

        View view;
        // Throws if item_recycler_font_text is missing from source; castView then throws if the
        // view is not a TextView.
        view = Utils.findRequiredView(source, R.id.item_recycler_font_text, "field 'itemRecyclerTextFontSize' and method 'onFontClick'");
        target.itemRecyclerTextFontSize = Utils.castView(view, R.id.item_recycler_font_text, "field 'itemRecyclerTextFontSize'", TextView.class);
        itemTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFontClick();
            }
        });
    }

    @Override
    public void unbind() {
        FontsSizeAdapter.FontsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemRecyclerTextFontSize = null;

        itemTextView.setOnClickListener(null);
        itemTextView = null;
    }
}
