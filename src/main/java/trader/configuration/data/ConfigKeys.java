package trader.configuration.data;

/**
 * The keys of the window kinds that have hotkeys of their own.
 */
public final class ConfigKeys {

    /**
     * Same package, so these can use ConfigKind's protected constructor.
     */
    public static final ConfigKind CHART = new ConfigKind("Chart");
    public static final ConfigKind CHART_EDIT = new ConfigKind("ChartEdit");
    public static final ConfigKind BOOK = new ConfigKind("Book");

    private ConfigKeys() {
    }
}
