/*
 * Keeps one Realm query result of all stickers, read from StickerStore when the singleton is built
 * and again on each reload, and gives callers that result and its size.
 */
package repository;

import data.StickerStore;

import io.realm.RealmResults;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.weldevo.unicorninvitation.model.Sticker;

/**
 * The editor's stickers. reset drops the held results and reload reads them again; call them in
 * that order.
 */
@Singleton
public class StickerRepository {

    private final StickerStore stickerStore;
    private RealmResults<Sticker> stickers;

    @Inject
    public StickerRepository(StickerStore stickerStore) {
        this.stickerStore = stickerStore;
        reload();
    }

    public RealmResults<Sticker> getStickers() {
        return stickers;
    }

    public int getStickerCount() {
        // Needs a reload since the last reset, because with stickers null this throws
        // NullPointerException.
        return stickers.size();
    }

    public void reset() {
        stickers = null;
    }

    public void reload() {
        stickers = stickerStore.findAll();
    }
}
