/*
 * Read side for stickers. It opens the default Realm once and returns the stickers sorted by id,
 * which is the order CardRepository stored them in.
 */
package data;

import io.realm.Realm;
import io.realm.RealmResults;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.weldevo.unicorninvitation.model.Sticker;

/**
 * Reads the stored stickers (CardRepository.addStickers stores them).
 */
@Singleton
public class StickerStore {

    private final Realm realm;

    @Inject
    public StickerStore() {
        realm = Realm.getDefaultInstance();
    }

    /**
     * Live results in the order they were stored.
     */
    public RealmResults<Sticker> findAll() {
        // A new query on each call; id order matches name order within each stored batch.
        return realm.where(Sticker.class).sort("databaseID").findAll();
    }
}
