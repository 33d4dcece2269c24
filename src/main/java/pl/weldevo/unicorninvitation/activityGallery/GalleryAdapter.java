/*
 * Supplies the RecyclerView with one cell per File in items, each showing that file's image and a
 * delete icon. Taps reach CardVH.onViewClicked, which reports either a selection or a delete
 * request with the cell position to the CardListener. clickEnabled is shared by every holder and
 * lets the activity mute all cells at once. setListener must be called before any cell is tapped,
 * since taps call the listener directly.
 */
package pl.weldevo.unicorninvitation.activityGallery;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import pl.weldevo.unicorninvitation.R;

import listener.CardListener;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.CardVH> {
    /**
     * Starts empty, so the count is zero before setItems; setItems keeps the list it is given.
     */
    private ArrayList<File> items;
    private CardListener listener;
    /**
     * Starts true so that cells react to taps until the activity turns them off.
     */
    private boolean clickEnabled;

    public GalleryAdapter() {
        clickEnabled = true;
        items = new ArrayList<>();
    }

    @NonNull
    @Override
    public CardVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the cell itself.
        return new CardVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardVH holder, int position) {
        // Each cell gets only its file path; the holder keeps it for later taps.
        holder.bindPath(items.get(position).getPath());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    void setClickEnabled(boolean enabled) {
        clickEnabled = enabled;
    }

    public void setListener(CardListener listener) {
        this.listener = listener;
    }

    void setItems(ArrayList<File> items) {
        this.items = items;
        // The whole grid is redrawn, since the new list may differ in size and order.
        notifyDataSetChanged();
    }

    /**
     * An inner class, so holders read the adapter's clickEnabled and listener directly.
     */
    class CardVH extends RecyclerView.ViewHolder {
        @BindView(R.id.card_background)
        ImageView cardBackground;
        @BindView(R.id.card_delete)
        ImageView deleteCard;
        private String path;

        CardVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindPath(String path) {
            this.path = path;
            deleteCard.setVisibility(View.VISIBLE);
            // Glide loads the image from the file path into the cell background.
            Glide.with(itemView).load(path).into(cardBackground);
        }

        @SuppressLint("NonConstantResourceId")
        @OnClick({R.id.card_background, R.id.card_delete})
        public void onViewClicked(View view) {
            // While clicks are disabled, taps on both the image and the delete icon are ignored.
            if (clickEnabled)
                switch (view.getId()) {
                    case R.id.card_background:
                        listener.onCardSelected(path);
                        break;
                    case R.id.card_delete:
                        // Passes the holder's current position in the adapter together with the
                        // path.
                        listener.onDeleteRequested(path, getAdapterPosition());
                        break;
                }
        }
    }
}
