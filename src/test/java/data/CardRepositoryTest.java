/*
 * Robolectric tests of CardRepository over a freshly emptied Realm. They check that names added
 * again on a later launch are not stored twice, that cards come back sorted by name with ids
 * numbered from 1 in that order, that only the first FREE_CARD_COUNT names start unlocked, and
 * that once premium is on, reload, updateCardStates and notifyCardsChanged together unlock every
 * card and fire listeners on results fetched earlier.
 */
package data;

import static org.junit.Assert.*;
import static pl.weldevo.unicorninvitation.TestKit.*;

import com.zipoapps.premiumhelper.PremiumHelper;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.weldevo.unicorninvitation.model.CardModel;

/** The store's rules under the card grid. */
@RunWith(RobolectricTestRunner.class)
public class CardRepositoryTest {
    private CardRepository repository;

    @Before
    public void setUp() throws Exception {
        // Each test starts from an emptied and reopened store, so ids and counts begin fresh.
        clearStore(true);
        repository = new CardRepository();
    }

    @After
    public void tearDown() {
        resetSwitches();
    }

    @Test
    public void eachNameIsStoredOnceInNameOrderAcrossRestarts() {
        repository.addCards(new String[]{"b.png", "a.png"});
        repository.addStickers(new String[]{"s.png"});
        repository.addEmoticons(new String[]{"e.png"});
        // A second repository over the same store acts as the next app launch; only c.png is new,
        // so 3 cards remain and the sticker and emoticon stay single.
        CardRepository restarted = new CardRepository();
        restarted.addCards(new String[]{"c.png", "a.png", "b.png"});
        restarted.addStickers(new String[]{"s.png"});
        restarted.addEmoticons(new String[]{"e.png"});

        assertEquals(3, restarted.getCardCount());
        List<CardModel> cards = restarted.getCards();
        for (int i = 0; i < cards.size(); i++) {
            // Sorted order is a, b, c with databaseID 1, 2, 3, although b.png was added before
            // a.png, so ids follow name order.
            assertEquals((char) ('a' + i) + ".png", cards.get(i).cardPath);
            assertEquals(i + 1, cards.get(i).databaseID);
        }
        assertEquals(1, new StickerStore().findAll().size());
        assertEquals(1, new EmoticonRepository().getEmoticons().size());
    }

    @Test
    public void firstCardsByNameAreFreeTheRestLocked() {
        String[] names = new String[CardRepository.FREE_CARD_COUNT + 2];
        // Names are built in descending order, so the later assertions show the repository sorts
        // them rather than keeping insertion order.
        for (int i = 0; i < names.length; i++) names[i] = "card_" + (names.length - i) + ".png";
        repository.addCards(names);

        List<CardModel> cards = repository.getCards();
        assertEquals(names.length, cards.size());
        for (int i = 0; i < cards.size(); i++) {
            assertEquals("card_" + (i + 1) + ".png", cards.get(i).cardPath);
            assertEquals(i < CardRepository.FREE_CARD_COUNT, cards.get(i).isBought);
        }
    }

    @Test
    public void premiumRefreshBuysEveryCardAndTellsTheGrid() {
        repository.addCards(new String[]{"1", "2", "3", "4", "5"});
        RealmResults<CardModel> shown = repository.getCards();
        final List<Object> changes = new ArrayList<>();
        shown.addChangeListener(new RealmChangeListener<RealmResults<CardModel>>() {
            @Override
            public void onChange(RealmResults<CardModel> results) {
                changes.add(results);
            }
        });

        // The calls run as reload, update states, notify; the listener on the results taken before
        // premium must fire and see every card bought.
        PremiumHelper.setPremiumForTest(true);
        repository.reloadCards();
        repository.updateCardStates();
        repository.notifyCardsChanged();
        assertFalse(changes.isEmpty());
        for (CardModel card : shown) assertTrue(card.isBought);
        assertEquals(5, repository.getCardCount());
    }
}
