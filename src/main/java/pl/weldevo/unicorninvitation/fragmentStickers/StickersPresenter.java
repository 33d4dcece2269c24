/*
 * Gives the stickers screen access to stored stickers. The constructor asks the interactor
 * component to fill the injected store and service fields, and getStickers returns every sticker
 * from the store as Realm results.
 */
package pl.weldevo.unicorninvitation.fragmentStickers;

import base.BasePresenter;

import component.InteractorComponent;

import data.StickerService;
import data.StickerStore;

import io.realm.RealmResults;

import javax.inject.Inject;

import pl.weldevo.unicorninvitation.model.Sticker;

public class StickersPresenter extends BasePresenter<StickersFragment> {
    @Inject
    StickerStore stickerStore;
    @Inject
    StickerService stickerService;

    public StickersPresenter(InteractorComponent interactorComponent) {
        // Injection runs in the constructor, so both fields are filled before getStickers can be
        // called.
        interactorComponent.inject(this);
    }

    RealmResults<Sticker> getStickers() {
        return stickerStore.findAll();
    }
}
