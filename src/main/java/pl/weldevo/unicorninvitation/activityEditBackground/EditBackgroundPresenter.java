/*
 * Presenter for the edit-background screen that gets two repositories from the application
 * component and passes sticker queries and a sticker refresh through to the sticker repository.
 */
package pl.weldevo.unicorninvitation.activityEditBackground;

import base.BasePresenter;

import component.ApplicationComponent;

import repository.Repository;
import repository.StickerRepository;

import io.realm.RealmResults;

import javax.inject.Inject;

import pl.weldevo.unicorninvitation.model.Sticker;

public class EditBackgroundPresenter extends BasePresenter<EditBackgroundActivity> {

    @Inject
    Repository repository;
    @Inject
    StickerRepository stickerRepository;


    /**
     * inject fills the fields the methods below read, so it must complete here before any of them
     * is called.
     */
    public EditBackgroundPresenter(ApplicationComponent component) {
        component.inject(this);

    }

    RealmResults<Sticker> getStickers() {
        return stickerRepository.getStickers();
    }

    int getStickerCount(){
        return stickerRepository.getStickerCount();
    }



    void refresh() {

        stickerRepository.reset();
        stickerRepository.reload();

    }

}
