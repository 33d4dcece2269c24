/*
 * Realm-stored emoticon record keyed by databaseID, with an emoticon path and a purchase flag.
 * isBoughtFieldName returns the purchase field's name as a string, which must stay equal to the
 * isBought field name because nothing links the two.
 */
package pl.weldevo.unicorninvitation.model;

import androidx.annotation.NonNull;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import kotlin.jvm.internal.DefaultConstructorMarker;

@SuppressWarnings({"CanBeFinal", "unused"})
public class Emoticon extends RealmObject {


    /**
     * Identifier
     */
    @PrimaryKey
    public long databaseID;

    public String emoticonPath;
    public boolean isBought;




    public static final Companion Companion = new Companion(null);

    public static final String isBoughtFieldName() {
        return Companion.isBoughtFieldName();
    }


    public final static class Companion {



        /**
         * The marker argument is ignored; the Companion holds no state.
         */
        public Companion(DefaultConstructorMarker marker) {

        }

        @NonNull
        public final String isBoughtFieldName() {
            return "isBought";
        }
    }

}
