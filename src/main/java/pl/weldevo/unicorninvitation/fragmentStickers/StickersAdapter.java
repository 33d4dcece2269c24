/*
 * Displays stickers from a Realm collection as image rows and reports a tapped sticker's asset
 * path to a listener. The Realm adapter base holds the data and, with autoUpdate true, refreshes
 * the rows when the collection changes. Each holder loads its sticker's image with Glide from the
 * bundled stickers asset folder and remembers the sticker for a later tap. setCallback must be
 * called for taps to reach anyone.
 */
package pl.weldevo.unicorninvitation.fragmentStickers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import pl.weldevo.unicorninvitation.R;
import pl.weldevo.unicorninvitation.activityEditBackground.EditBackgroundActivity;
import pl.weldevo.unicorninvitation.model.Sticker;

import listeners.FontSelectListener;

class StickersAdapter extends RealmRecyclerViewAdapter<Sticker, StickersAdapter.StickersViewHolder> {

    /**
     * Set from the EditBackgroundActivity, so that activity must implement FontSelectListener.
     */
    private FontSelectListener callback;

    StickersAdapter(OrderedRealmCollection<Sticker> data, boolean autoUpdate) {
        super(data, autoUpdate);
    }

    @Override
    public void onBindViewHolder(StickersViewHolder holder, int position) {
        // The position argument is not passed on; the holder looks up its item by its own adapter
        // position.
        holder.bind();
    }

    @Override
    public StickersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_icon, parent, false);
        return new StickersViewHolder(itemView);
    }

    void setCallback(EditBackgroundActivity callback) {
        this.callback = callback;
    }

    class StickersViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_recycler_icon_image)
        ImageView itemStickerImage;

        private Sticker sticker;

        StickersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind() {
            // When getItem returns null, the sticker field still becomes null and no image is
            // loaded, so the row keeps whatever it last showed.
            if ((sticker = getItem(getAdapterPosition())) != null) {
                String photoUri = "file:///android_asset/stickers/" + sticker.stickerPath;
                Glide.with(itemView.getContext())
                        .load(photoUri)
                        .into(itemStickerImage);
            }
        }

        @OnClick(R.id.item_recycler_icon_image)
        void onViewClick() {
            // The callback gets the asset-relative path "stickers/" plus stickerPath, without the
            // URI prefix, for the sticker from the last bind; a row bound to no sticker ignores taps.
            if (callback != null && sticker != null)
                callback.onImagePicked("stickers/" + sticker.stickerPath);
        }
    }
}
