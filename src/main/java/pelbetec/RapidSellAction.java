package pelbetec;

/**
 * Rapid order hotkey that creates a sell order for the selected contract at once.
 */
public class RapidSellAction extends CreateOrderAction {
    private static final long serialVersionUID = 1L;

    public static final String KEY = "Rapid_sell";

    public RapidSellAction() {
        // The character is the order side; '2' is the FIX code for sell.
        super(KEY, '2');
    }
}
