/*
 * Checks Settings as a table of values indexed by id: set accepts only ids 0 to 9 and returns
 * itself for chaining, size counts distinct set ids, the optional getters fall back until set, and
 * merge copies only the ids set in the other Settings.
 */
package app.protocol;

import static org.junit.Assert.*;

import org.junit.Test;

public class SettingsTest {

    @Test
    public void setKeepsIdsZeroToNineAndSizeCountsThem() {
        Settings settings = new Settings();
        assertEquals(0, settings.size());
        // Ids -1 and 10 fall outside 0 to 9 and are dropped, so only 1 and 7 are stored, giving
        // size 2.
        assertSame(settings, settings.set(1, 10).set(7, 70).set(-1, 5).set(10, 5));
        assertEquals(2, settings.size());
        assertTrue(settings.isSet(1) && settings.isSet(7) && !settings.isSet(0));
        settings.set(1, 11);
        assertEquals(2, settings.size());
        assertEquals(11, settings.valueAt(1));
    }

    @Test
    public void optionalValuesFallBackUntilSetAndMergeOverwritesOnlySetIds() {
        Settings settings = new Settings();
        assertEquals(-1, settings.optionalValue1());
        assertEquals(Integer.MAX_VALUE, settings.optionalValue4());
        assertEquals(65535, settings.optionalValue7());
        assertEquals(9, settings.valueOr5(9));

        settings.set(1, 1).set(4, 4).set(5, 5);
        // The merged Settings sets ids 4 and 7, so 4 becomes 40 and 7 is added while 1 and 5 keep
        // their values; ids 1, 4, 5 and 7 give size 4.
        settings.merge(new Settings().set(4, 40).set(7, 70));
        assertEquals(1, settings.optionalValue1());
        assertEquals(40, settings.optionalValue4());
        assertEquals(70, settings.optionalValue7());
        assertEquals(5, settings.valueOr5(9));
        assertEquals(4, settings.size());
    }
}
