package solleza.indicator;

/**
 * Describes one indicator: its key and the name it is shown under.
 */
public class IndicatorDescriptor extends IndicatorSpec {

    private final String key;
    private final String displayName;

    public IndicatorDescriptor(String key, String displayName) {
        // The shown name doubles as the spec name, so getName and getDisplayName return the same
        // text.
        super(displayName);
        this.key = key;
        this.displayName = displayName;
    }

    public String getKey() { return key; }

    public String getDisplayName() { return displayName; }

    /**
     * Both flags start false and are only set after construction.
     */
    private boolean composite;
    private boolean derived;

    /** Whether the indicator combines the data of several contracts. */
    public boolean isComposite() { return composite; }
    public void setComposite(boolean composite) { this.composite = composite; }

    /** Whether the indicator reads another indicator rather than the data. */
    public boolean isDerived() { return derived; }
    public void setDerived(boolean derived) { this.derived = derived; }

    @Override
    public String toString() { return displayName; }
}
