package jcolumn.style;

/**
 * A piece of cell text with its style.
 */
public class Part implements TextStyle {
    private final String text;
    private final DecorationStyle style;

    public Part(String text, DecorationStyle style) {
        this.text = text;
        // A null style becomes PLAIN, so getStyle never returns null.
        this.style = style != null ? style : DecorationStyle.PLAIN;
    }

    public Part(String text) {
        this(text, DecorationStyle.PLAIN);
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public DecorationStyle getStyle() {
        return style;
    }

    @Override
    public String toString() {
        // The text may be null; toString then returns null.
        return text;
    }
}
