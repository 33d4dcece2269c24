/*
 * One callback that the card grid calls with the tapped card's model.
 */
package app.listener;

import pl.weldevo.unicorninvitation.model.CardModel;

/**
 * Told when a card in the grid is tapped.
 */
public interface CardClickListener {
    void onCardClick(CardModel cardModel);
}
