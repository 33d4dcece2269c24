/*
 * Shows font names in a RecyclerView, each drawn in its own typeface from a name-to-Typeface map,
 * and reports taps to a listener. The owning fragment fills the adapter through its setters before
 * it attaches the adapter. bind reads the shared selectedFont, highlightColor, typefaces and
 * callback fields, so these must be set before the first row is bound. A tap highlights the row
 * and passes the bound name and row view to the callback. The row that matches selectedFont is
 * highlighted and handed to the callback as the first clicked view.
 */
package pl.weldevo.unicorninvitation.fragmentFonts;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.weldevo.unicorninvitation.R;
import pl.weldevo.unicorninvitation.activityEditBackground.EditBackgroundActivity;

import listeners.FontSelectListener;

class FontsAdapter extends RecyclerView.Adapter<FontsAdapter.FontsViewHolder> {

    private List<String> fonts = new ArrayList<>();
    private Map<String, Typeface> typefaces;
    private FontSelectListener callback;
    private String selectedFont;
    private int highlightColor;

    @Override
    public int getItemCount() {
        // The row count comes from the typeface map, but rows are filled from fonts. Both must
        // therefore hold the same number of entries, and typefaces must be set before the list is
        // laid out.
        return typefaces.size();
    }

    // Every position has its own view type, so holders are never reused for another font.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(FontsViewHolder holder, int position) {
        holder.bind(fonts.get(position));
    }

    @Override
    public FontsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_font, parent, false);
        return new FontsViewHolder(itemView);
    }

    void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    void setSelectedFont(String selectedFont) {
        this.selectedFont = selectedFont;
    }

    void setTypefaces(Map<String, Typeface> typefaces) {
        this.typefaces = typefaces;
    }

    /**
     * The activity is stored as a FontSelectListener, so EditBackgroundActivity must implement
     * that interface.
     */
    public void setCallback(EditBackgroundActivity callback) {
        this.callback = callback;
    }

    /**
     * The names are copied into the adapter's own list, so later changes to the caller's list do
     * not alter the rows. notifyDataSetChanged then redraws every row.
     */
    void setFonts(List<String> fonts) {
        this.fonts.clear();
        this.fonts.addAll(fonts);
        notifyDataSetChanged();
    }

    class FontsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_recycler_font_text)
        TextView itemRecyclerTextFontTypeface;

        /**
         * Holds the font name from the latest bind. onFontClick sends it to the callback.
         */
        private String boundFont;
        // The selected font is highlighted and reported only on its first bind.
        private boolean firstBind = true;


        FontsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setTag(getAdapterPosition());
        }

        void bind(String font) {
            this.boundFont = font;
            itemRecyclerTextFontTypeface.setText(font);
            // Map.get returns null for a name that is not in typefaces.
            itemRecyclerTextFontTypeface.setTypeface(typefaces.get(font));

            // font must not be null. If selectedFont is null, this never matches and no row starts
            // highlighted.
            if (font.equals(selectedFont)) {
                if (firstBind) {
                    itemRecyclerTextFontTypeface.setBackgroundColor(highlightColor);
                    firstBind = false;
                    // Unlike onFontClick, this call has no null check, so callback must be set
                    // before the selected font is bound.
                    callback.saveFirstClickedView(itemView);
                }
            }
        }

        @OnClick(R.id.item_recycler_font_text)
        void onFontClick() {
            if (callback != null) callback.onFontSelected(boundFont, itemView);
            // The highlight is applied whether or not a callback is set. This adapter does not
            // clear the highlight on other rows.
            itemRecyclerTextFontTypeface.setBackgroundColor(highlightColor);
        }
    }
}
