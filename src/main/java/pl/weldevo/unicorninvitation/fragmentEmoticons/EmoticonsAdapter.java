/*
 * Presents Emoticon objects held in Realm as a grid of images, and reports the asset path of a
 * tapped emoticon to a listener. The base RealmRecyclerViewAdapter supplies the data and the item
 * count. With autoUpdate set, it also refreshes the grid when the results change. Each holder
 * fetches its own emoticon and loads its image from the app's assets with Glide. It keeps the
 * emoticon for its click handler.
 */
package pl.weldevo.unicorninvitation.fragmentEmoticons;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import listeners.FontSelectListener;

import pl.weldevo.unicorninvitation.R;
import pl.weldevo.unicorninvitation.model.Emoticon;

class EmoticonsAdapter extends RealmRecyclerViewAdapter<Emoticon, EmoticonsAdapter.EmoticonsViewHolder> {

    private FontSelectListener listener;

    EmoticonsAdapter(@Nullable OrderedRealmCollection<Emoticon> data, boolean autoUpdate) {
        super(data, autoUpdate);
    }

    @NonNull
    @Override
    public EmoticonsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EmoticonsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EmoticonsViewHolder holder, int position) {
        // The position argument is not passed on; the holder looks up its item by its own adapter
        // position.
        holder.bindEmoticon();
    }

    void setListener(FontSelectListener listener) {
        this.listener = listener;
    }


    class EmoticonsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_recycler_icon_image)
        ImageView itemEmoticonImage;

        /**
         * Set on each bind, so a recycled holder reports the emoticon it currently shows.
         */
        private Emoticon emoticon;

        EmoticonsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindEmoticon() {
            int position = getAdapterPosition();
            // If getItem yields null, no image is loaded and emoticon stays null, so clicks on
            // this row are ignored.
            emoticon = EmoticonsAdapter.this.getItem(position);
            if (emoticon != null) {
                String emoticonsUri = "file:///android_asset/emoticon/" + emoticon.emoticonPath;
                Glide.with(itemView.getContext()).load(emoticonsUri).into(itemEmoticonImage);
            }
        }

        @OnClick(R.id.item_recycler_icon_image)
        void onViewClick() {
            // Clicks are ignored while no listener is set or the row is bound to no emoticon.
            if (listener != null && emoticon != null)
                listener.onImagePicked("emoticon/" + emoticon.emoticonPath);
        }
    }
}
