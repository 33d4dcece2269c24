/*
 * Mutable model of one text entity's content and style; TextEntity reads both only in update.
 */
package layers;

/**
 * The text of a text entity and its style.
 */
public class TextLayer {

    /** What a new text shows until the user types. */
    private static final String DEFAULT_TEXT = "Your text";

    private String text = DEFAULT_TEXT;
    private TextStyle style = new TextStyle();

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public TextStyle getStyle() {
        return style;
    }

    /**
     * Replaces the style object; changing the instance getStyle returns has the same effect, since
     * it is returned directly.
     */
    public void setStyle(TextStyle style) {
        this.style = style;
    }
}
