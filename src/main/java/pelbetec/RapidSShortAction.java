package pelbetec;

/**
 * Rapid order hotkey that creates a sell-short order for the selected contract at once.
 */
public class RapidSShortAction extends CreateOrderAction {
    private static final long serialVersionUID = 1L;

    public static final String KEY = "Rapid_sell_short";

    public RapidSShortAction() {
        // The character is the order side; '5' is the FIX code for sell short.
        super(KEY, '5');
    }
}
