package pelbetec;

/**
 * The hotkeys of the option trader window; they are kept under their own key.
 */
public class OptionTraderHotkeyMgr extends HotkeyMgr {
    /**
     * Differs from the MainWindow key, so the two managers' hotkeys are kept apart.
     */
    public static final String CONFIG_KEY = "OptionTrader";

    public OptionTraderHotkeyMgr() {
        super(CONFIG_KEY);
    }
}
