package trader.configuration.data;

/** The keys of the trading tools whose hotkeys are kept on their own. */
public final class HotkeyContexts {

    /**
     * The same object as ConfigKind.FX, not a separate key.
     */
    public static final ConfigKind FX = ConfigKind.FX;

    private HotkeyContexts() {
    }
}
