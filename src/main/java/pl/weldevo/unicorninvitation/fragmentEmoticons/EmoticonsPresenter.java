/*
 * Serves the emoticon list to EmoticonsFragment by asking EmoticonRepository for its Realm
 * results. The constructor has the given component fill both injected fields, so they are set
 * before getEmoticons can be called.
 */
package pl.weldevo.unicorninvitation.fragmentEmoticons;

import base.BasePresenter;

import data.EmoticonRepository;
import app.protocol.Settings;

import component.PresenterComponent;

import io.realm.RealmResults;

import javax.inject.Inject;

import pl.weldevo.unicorninvitation.model.Emoticon;

public class EmoticonsPresenter extends BasePresenter<EmoticonsFragment> {

    @Inject
    Settings settings;
    @Inject
    EmoticonRepository emoticonRepository;

    public EmoticonsPresenter(PresenterComponent component) {
        component.inject(this);
    }

    RealmResults<Emoticon> getEmoticons() {
        return emoticonRepository.getEmoticons();
    }
}
