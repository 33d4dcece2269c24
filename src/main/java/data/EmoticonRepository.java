/*
 * Read side for emoticons. It opens the default Realm once and returns the emoticons sorted by id,
 * which is the order CardRepository stored them in.
 */
package data;

import io.realm.Realm;
import io.realm.RealmResults;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.weldevo.unicorninvitation.model.Emoticon;

/**
 * Reads the stored emoticons (CardRepository.addEmoticons stores them).
 */
@Singleton
public class EmoticonRepository {

    private final Realm realm;

    @Inject
    public EmoticonRepository() {
        realm = Realm.getDefaultInstance();
    }

    /**
     * Live results in the order they were stored.
     */
    public RealmResults<Emoticon> getEmoticons() {
        // A new query on each call; the results then refresh themselves after later commits.
        return realm.where(Emoticon.class).sort("databaseID").findAll();
    }
}
