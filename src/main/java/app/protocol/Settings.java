/*
 * Stores up to ten int values under ids 0 to 9, with bit i of flags recording that id i was set.
 * set writes a value and its bit, and merge copies the ids that another instance has set. Each
 * getter tests one bit to choose between the stored value and a fixed default.
 */
package app.protocol;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds up to ten int values; a bit in {@code flags} marks each value that is set.
 */
public final class Settings {
    public static final Companion Companion = new Companion(null);
    private int flags;
    private final int[] values = new int[10];

    /**
     * Reads the array without testing the flag, so an unset id returns 0 and an id outside 0–9
     * throws ArrayIndexOutOfBoundsException.
     */
    public final int valueAt(int id) {
        return this.values[id];
    }

    public final int optionalValue1() {
        // Mask 2 is bit 1, so this returns values[1] after set(1, …) and -1 before it; the masks
        // 128, 16 and 32 below are bits 7, 4 and 5 in the same way.
        return (this.flags & 2) != 0 ? this.values[1] : -1;
    }

    public final int optionalValue7() {
        return (this.flags & 128) != 0 ? this.values[7] : 65535;
    }

    public final int optionalValue4() {
        return (this.flags & 16) != 0 ? this.values[4] : Integer.MAX_VALUE;
    }

    public final int valueOr5(int defaultValue) {
        return (this.flags & 32) != 0 ? this.values[5] : defaultValue;
    }

    public final boolean isSet(int id) {
        return ((1 << id) & this.flags) != 0;
    }

    /**
     * Only ids set in other overwrite this instance; ids unset there keep their current values.
     */
    public final void merge(Settings other) {
        for (int i = 0; i < 10; i++) {
            if (other.isSet(i)) {
                set(i, other.valueAt(i));
            }
        }
    }

    public final Settings set(int id, int value) {
        // Ids outside 0–9 are ignored, and this is still returned so that calls can be chained.
        if (id >= 0) {
            if (id < values.length) {
                this.flags = (1 << id) | this.flags;
                values[id] = value;
            }
        }
        return this;
    }

    public final int size() {
        // After set(3, 100) on an empty instance, flags is 8 and this returns 1.
        return Integer.bitCount(this.flags);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
