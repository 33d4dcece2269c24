/*
 * Keeps the asset names of cards, stickers and emoticons in the default Realm, one record per
 * name, and owns the id-ordered card results the grid reads. Each add method runs one transaction
 * that skips names already stored. New names are taken in sorted order and each gets the next id
 * after the current largest. Card ownership (isBought) is recomputed inside addCards and in
 * updateCardStates. The Realm instance is opened in the constructor, and Realm instances are
 * confined to the thread that opened them, so calls must come from that thread.
 */
package data;

import app.support.PremiumSetup;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.weldevo.unicorninvitation.model.CardModel;
import pl.weldevo.unicorninvitation.model.Emoticon;
import pl.weldevo.unicorninvitation.model.Sticker;

/**
 * Stores the asset names that MainActivity lists: cards (addCards), stickers (addStickers) and
 * emoticons (addEmoticons). Each name is stored once, however often they are added; new names get
 * the next id, in file-name order.
 */
@Singleton
public class CardRepository {

    /**
     * Users without premium own the first FREE_CARD_COUNT cards in file-name order; premium users
     * own every card. A card that is not owned is dimmed and opens the premium offer.
     */
    public static final int FREE_CARD_COUNT = 3;

    /**
     * Id field name shared by CardModel, Sticker and Emoticon; nextId takes its maximum.
     */
    private static final String ID_FIELD = "databaseID";

    private final Realm realm;
    /**
     * Realm results kept by reloadCards; Realm refreshes them after commits on this thread.
     */
    private RealmResults<CardModel> cards;

    @Inject
    public CardRepository() {
        realm = Realm.getDefaultInstance();
        // Loads the results at once so getCards and getCardCount never see null.
        reloadCards();
    }

    /**
     * Sorting first makes ids rise with file name: adding b.png and a.png to an empty store gives
     * a.png id 1 and b.png id 2. Stored names keep their ids, so a later new name gets an id after
     * all earlier ones, whatever its place in name order.
     */
    public void addCards(final String[] names) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (String name : sorted(names)) {
                    // The lookup runs inside the transaction and sees this loop's own inserts, so
                    // a name repeated in one array is stored once.
                    if (realm.where(CardModel.class).equalTo("cardPath", name).findFirst() == null) {
                        CardModel card = new CardModel();
                        // The max is read inside the same transaction, so each insert sees the
                        // previous one and ids never repeat.
                        card.databaseID = nextId(realm, CardModel.class);
                        card.cardPath = name;
                        realm.copyToRealmOrUpdate(card);
                    }
                }
                // Recomputed in the same transaction, so a new card is never committed without its
                // bought state.
                applyCardStates(realm);
            }
        });
    }

    /**
     * Stores sticker names.
     */
    public void addStickers(final String[] names) {
        // Same skip-and-number rules as addCards; stickers have no bought state to recompute.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (String name : sorted(names)) {
                    if (realm.where(Sticker.class).equalTo("stickerPath", name).findFirst() == null) {
                        Sticker sticker = new Sticker();
                        sticker.databaseID = nextId(realm, Sticker.class);
                        sticker.stickerPath = name;
                        realm.copyToRealmOrUpdate(sticker);
                    }
                }
            }
        });
    }

    /**
     * Stores emoticon names.
     */
    public void addEmoticons(final String[] names) {
        // Same skip-and-number rules as addCards and addStickers.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (String name : sorted(names)) {
                    if (realm.where(Emoticon.class).equalTo("emoticonPath", name).findFirst() == null) {
                        Emoticon emoticon = new Emoticon();
                        emoticon.databaseID = nextId(realm, Emoticon.class);
                        emoticon.emoticonPath = name;
                        realm.copyToRealmOrUpdate(emoticon);
                    }
                }
            }
        });
    }

    /**
     * Live results in id order.
     */
    public RealmResults<CardModel> getCards() {
        return cards;
    }

    /**
     * Size of the results, so it follows commits without a reloadCards call.
     */
    public int getCardCount() {
        return cards.size();
    }

    /**
     * Sorted by CardModel's id field, so grid order is storage order, which addCards makes name
     * order within each batch.
     */
    public void reloadCards() {
        cards = realm.where(CardModel.class).sort(CardModel.getIdFieldName()).findAll();
    }

    /**
     * Sets every card's bought state from the premium state and FREE_CARD_COUNT.
     */
    public void updateCardStates() {
        // Call this after the premium state changes; the commit makes the card results report the
        // new states.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                applyCardStates(realm);
            }
        });
    }

    /**
     * Tells every live result, and so the card grid, to redraw.
     */
    public void notifyCardsChanged() {
        // Moves this Realm to the newest version, so results and their listeners see commits made
        // on other threads.
        realm.refresh();
    }

    /**
     * Orders by name, not id, so the free cards are always the first FREE_CARD_COUNT names. For
     * example, with a.png, b.png, c.png and d.png and no premium, only d.png is not bought.
     */
    private static void applyCardStates(Realm realm) {
        boolean premium = PremiumSetup.isPremium();
        RealmResults<CardModel> byName = realm.where(CardModel.class).sort("cardPath").findAll();
        for (int i = 0; i < byName.size(); i++) {
            CardModel card = byName.get(i);
            card.isBought = premium || i < FREE_CARD_COUNT;
            realm.copyToRealmOrUpdate(card);
        }
    }

    /**
     * An empty table gives a null max, so the first id is 1; otherwise it is the largest plus one,
     * e.g. ids 1, 2 and 5 give 6.
     */
    private static long nextId(Realm realm, Class<? extends RealmObject> type) {
        Number max = realm.where(type).max(ID_FIELD);
        return max == null ? 1 : max.longValue() + 1;
    }

    private static String[] sorted(String[] names) {
        // Sorts a clone so the caller's array keeps its order; a null array throws here, inside
        // the transaction.
        String[] copy = names.clone();
        Arrays.sort(copy);
        return copy;
    }
}
