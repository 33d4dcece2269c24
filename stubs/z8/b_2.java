/*
 * Stand-in for the premium helper library's setting keys (not served; obfuscated name z8.b_2):
 * the two keys PremiumSetup stores a value under, and the rate dialog type.
 */
package z8;

public final class b_2 {
    public static final Key H = new Key("H");
    public static final Key E = new Key("E");

    private b_2() {
    }

    public static final class Key {
        private final String name;

        private Key(String name) {
            this.name = name;
        }

        /**
         * The key's name.
         */
        public String b() {
            return name;
        }
    }

    public enum f_2 {
        STARS
    }
}
