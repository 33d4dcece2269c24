/*
 * Holds app-wide constants: the save folder name and the selectable text sizes.
 */
package app.support;

/**
 * Values shared by several screens.
 */
public final class Constants {

    /**
     * The folder under public Pictures that saved cards go to.
     */
    public static final String FOLDER_NAME = "UnicornInvitation";

    /**
     * The text sizes offered, in hundredths of the card: 7 is the default 0.07.
     */
    public static final int[] FONT_SIZES = {5, 6, 7, 8, 9, 10, 12, 14};

    /**
     * Private constructor because the class has only static fields and is never instantiated.
     */
    private Constants() {
    }
}
