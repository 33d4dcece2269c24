/*
 * Lists the integer font sizes from Constants.FONT_SIZES, one item_font row each, and reports
 * choices to a FontSelectListener as fractions of 100. loadSizes must run before the RecyclerView
 * asks for items, since getItemCount reads the array. The preselected size gets the highlight
 * color on its first bind, and its row view is passed to saveFirstClickedView. A click sends the
 * new size and the row view, then highlights the clicked row.
 */
package pl.weldevo.unicorninvitation.fontSize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import listeners.FontSelectListener;

import pl.weldevo.unicorninvitation.R;
import pl.weldevo.unicorninvitation.activityEditBackground.EditBackgroundActivity;

import app.support.Constants;

class FontsSizeAdapter extends RecyclerView.Adapter<FontsSizeAdapter.FontsViewHolder> {

    /**
     * Uses the same scale as the values sent to onSizeChanged, so 0.07f matches a listed size
     * of 7.
     */
    private float selectedSize = 0.07f;
    /**
     * Background color that marks selected rows; it stays 0 until setSelectedColor is called.
     */
    private int selectedColor;
    private int[] sizes;
    private FontSelectListener listener;

    @Override
    public FontsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
        return new FontsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FontsViewHolder holder, int position) {
        holder.bindSize(sizes[position]);
    }

    @Override
    public int getItemCount() {
        return sizes.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position
        // and its firstBind flag stays tied to one size.
        return position;
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
    }

    void setSelectedSize(float selectedSize) {
        this.selectedSize = selectedSize;
    }

    /**
     * Takes the activity itself as the listener, so size callbacks can only go to an
     * EditBackgroundActivity.
     */
    public void setListener(EditBackgroundActivity activity) {
        this.listener = activity;
    }

    void loadSizes() {
        sizes = Constants.FONT_SIZES;
        notifyDataSetChanged();
    }

    class FontsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_recycler_font_text)
        TextView itemRecyclerTextFontSize;

        private float fontSize;
        private boolean firstBind = true;

        FontsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindSize(int size) {
            // Stored as a float so the division by 100 is not integer division: a size of 7 is
            // shown as "7.0" and reported as 0.07.
            fontSize = size;
            itemRecyclerTextFontSize.setText(String.valueOf(fontSize));
            // Mark the preselected size only the first time it is bound
            if (selectedSize == fontSize / 100 && firstBind) {
                itemRecyclerTextFontSize.setBackgroundColor(selectedColor);
                firstBind = false;
                listener.saveFirstClickedView(itemView);
            }
        }

        @OnClick(R.id.item_recycler_font_text)
        void onFontClick() {
            if (listener != null) {
                // The listener receives the row view along with the size; the row is highlighted
                // afterwards even when no listener is set.
                listener.onSizeChanged(fontSize / 100, itemView);
            }
            itemRecyclerTextFontSize.setBackgroundColor(selectedColor);
        }
    }
}
