package pelbetec;

/**
 * The hotkeys of the click trader (price ladder) window; they are kept under their own key.
 */
public class ClickTraderHotkeyMgr extends HotkeyMgr {
    /**
     * HotkeyMgr is handed this as the key these hotkeys are kept under.
     */
    public static final String CONFIG_KEY = "ClickTrader";

    public ClickTraderHotkeyMgr() {
        super(CONFIG_KEY);
    }
}
