package jutils;

/**
 * A note label; see InfoLabel.
 */
public class HintLabel extends InfoLabel {
    private static final long serialVersionUID = 1L;

    /**
     * With hint false this is a plain label.
     */
    public HintLabel(String text, boolean hint) {
        super(text, hint);
    }
}
