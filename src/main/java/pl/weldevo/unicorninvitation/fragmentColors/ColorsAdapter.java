/*
 * Fills a grid of color swatches from a list of int colors and reports the color of a tapped
 * swatch to the listener. replaceColors copies the given list into the adapter's own list and
 * redraws everything. onBindViewHolder then hands the color at each position to its holder. The
 * holder tints its image with that color and remembers the value for its click handler.
 */
package pl.weldevo.unicorninvitation.fragmentColors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import listeners.FontSelectListener;

import pl.weldevo.unicorninvitation.R;
import pl.weldevo.unicorninvitation.activityEditBackground.EditBackgroundActivity;

class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.ColorViewHolder> {

    private FontSelectListener listener;
    /**
     * Starts empty, so getItemCount is 0 until replaceColors is called.
     */
    private List<Integer> colors = new ArrayList<>();

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        holder.bindColor(colors.get(position));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    /**
     * The parameter is stored as a FontSelectListener, so EditBackgroundActivity must
     * implement that interface.
     */
    void setListener(EditBackgroundActivity listener) {
        this.listener = listener;
    }

    void replaceColors(List<Integer> colors) {
        this.colors.clear();
        // The elements are copied, so later changes to the caller's list do not show in the grid
        // until replaceColors is called again.
        this.colors.addAll(colors);
        // Rebinds every visible row, whether one color changed or all of them.
        notifyDataSetChanged();
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {
        private int colorValue;

        @BindView(R.id.item_recycler_color)
        ImageView color;

        ColorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindColor(Integer color) {
            // Stored so the click reports the same int that tints the image; a bound 0xFFFF0000 is
            // passed unchanged to onColorChanged.
            colorValue = color;
            this.color.setColorFilter(color);
        }

        @OnClick(R.id.item_recycler_color)
        void onItemClick() {
            // Clicks are dropped while no listener has been set.
            if (listener != null) listener.onColorChanged(colorValue);
        }
    }
}
