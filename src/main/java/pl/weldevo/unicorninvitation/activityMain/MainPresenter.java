/*
 * Gives MainActivity access to card data by passing each call through to the injected
 * CardRepository. The constructor runs injection through the InteractorComponent, because both
 * injected fields stay null until then.
 */
package pl.weldevo.unicorninvitation.activityMain;

import base.BasePresenter;

import component.InteractorComponent;

import data.CardInteractor;
import data.CardRepository;

import io.realm.RealmResults;

import javax.inject.Inject;

import pl.weldevo.unicorninvitation.model.CardModel;

public class MainPresenter extends BasePresenter<MainActivity> {

    @Inject
    CardRepository cardRepository;
    @Inject
    CardInteractor cardInteractor;

    public MainPresenter(InteractorComponent interactorComponent) {
        interactorComponent.inject(this);
    }

    void addCards(String[] cards) {
        cardRepository.addCards(cards);

    }

    void addStickers(String[] stickers) {
        cardRepository.addStickers(stickers);
    }

    void addEmoticons(String[] emoticons) {
        cardRepository.addEmoticons(emoticons);

    }

    RealmResults<CardModel> getCards() {
        return cardRepository.getCards();
    }

    int getCardCount() {
        return cardRepository.getCardCount();
    }

    void reloadCards() {
        cardRepository.reloadCards();
    }

    /**
     * Card states are updated before observers are notified, so the notification reflects the new
     * states.
     */
    void refreshCards() {
        cardRepository.updateCardStates();
        cardRepository.notifyCardsChanged();
    }
}
