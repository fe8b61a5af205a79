package trader.common.tag;

/** The sections of the user documentation. Each tag's key is its field name. */
public final class DocSection {
    /**
     * The lookup uses the key string, not the field name, so the two must be kept equal by hand.
     */
    public static final ActionTag QUOTE_MATRIX = new ActionTag("QUOTE_MATRIX");

    private DocSection() {
    }
}
