package trader.configuration.data;

/** The key of the hotkeys shared by the windows that keep none of their own. */
public final class HotkeyConfig {

    /**
     * An alias of ConfigKind.MAIN, so both name the same key.
     */
    public static final ConfigKind DEFAULT = ConfigKind.MAIN;

    private HotkeyConfig() {
    }
}
