package jcolumn.style;

/**
 * A piece of cell text with the style it is drawn in.
 */
public interface TextStyle {
    /**
     * A null text makes the renderer skip the piece.
     */
    String getText();

    DecorationStyle getStyle();
}
