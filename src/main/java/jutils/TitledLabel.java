package jutils;

/**
 * A note label; see InfoLabel.
 */
public class TitledLabel extends InfoLabel {
    private static final long serialVersionUID = 1L;

    /**
     * Passes the text and hint flag unchanged to InfoLabel.
     */
    public TitledLabel(String text, boolean hint) {
        super(text, hint);
    }
}
