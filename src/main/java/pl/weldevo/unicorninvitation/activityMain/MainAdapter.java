/*
 * Shows the cards of a Realm collection in a RecyclerView, one item_card layout per entry. Each
 * card's image is loaded from the app's assets folder, and cards not yet bought are dimmed.
 * RealmRecyclerViewAdapter supplies the item count and getItem. A click on a card image goes
 * through its holder to the CardClickListener passed to setListener.
 */
package pl.weldevo.unicorninvitation.activityMain;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.listener.CardClickListener;

import com.bumptech.glide.Glide;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import pl.weldevo.unicorninvitation.R;
import pl.weldevo.unicorninvitation.model.CardModel;

public class MainAdapter extends RealmRecyclerViewAdapter<CardModel, MainAdapter.CardViewHolder> {

    /**
     * Must be set before any card is clicked, because onViewClicked calls it without a null check.
     */
    private CardClickListener listener;

    MainAdapter(OrderedRealmCollection<CardModel> data, boolean autoUpdate) {
        super(data, autoUpdate);
    }

    @Override
    public MainAdapter.CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainAdapter.CardViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card, parent, false));
    }

    void setListener(CardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MainAdapter.CardViewHolder holder, int position) {
        // The holder looks up its card from its own adapter position rather than from the position
        // argument.
        holder.bindCard();
    }

    class CardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_background)
        ImageView cardBackground;

        /**
         * Remembers the bound card, so a later click reports the card shown in this holder.
         */
        private CardModel card;
        private String cardPath;

        CardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindCard() {
            card = getItem(getAdapterPosition());
            if (card != null) {
                cardPath = card.cardPath;
                String path = "file:///android_asset/cards/" + cardPath;

                Glide.with(itemView.getContext()).load(path).into(cardBackground);

                // Cards that are not bought yet are shown dimmed
                if (!card.isBought) {
                    cardBackground.setAlpha(0.2f);
                } else {
                    // Full opacity must be set again because holders are reused: one that last
                    // showed an unbought card would otherwise stay at 0.2.
                    cardBackground.setAlpha(1f);
                }

            }
        }

        @OnClick
        void onViewClicked() {
            listener.onCardClick(card);
        }
    }
}
