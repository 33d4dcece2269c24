/*
 * Realm-stored card record keyed by databaseID, holding a card path and a purchase flag. The
 * static methods return the names of the key and purchase fields as strings through the Companion;
 * nothing ties these strings to the declared fields, so renaming either field must be mirrored in
 * Companion.
 */
package pl.weldevo.unicorninvitation.model;

import androidx.annotation.NonNull;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import kotlin.jvm.internal.DefaultConstructorMarker;

@SuppressWarnings({"CanBeFinal", "unused"})
public class CardModel extends RealmObject {


    /**
     * Identifier
     */
    @PrimaryKey
    public long databaseID;

    public String cardPath;
    public boolean isBought;

    public final static Companion Companion = new Companion(null);

    public static final String getIdFieldName() {
        return Companion.idFieldName();
    }

    public static final String isBoughtFieldName() {
        return Companion.isBoughtFieldName();
    }


    public final static class Companion {

        public Companion(DefaultConstructorMarker marker) {

        }

        @NonNull
        public final String idFieldName() {
            // Must equal the name of the databaseID field exactly.
            return "databaseID";
        }

        @NonNull
        public final String isBoughtFieldName() {
            return "isBought";
        }
    }

}
