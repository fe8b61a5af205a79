package solleza.indicator;

/**
 * Describes one indicator: its key and the name it is shown under.
 */
public class IndicatorDescriptor extends IndicatorSpec {

    private final String key;
    private final String displayName;

    public IndicatorDescriptor(String key, String displayName) {
        super(displayName);
        this.key = key;
        this.displayName = displayName;
    }

    public String getKey() { return key; }

    public String getDisplayName() { return displayName; }

    @Override
    public String toString() { return displayName; }
}
