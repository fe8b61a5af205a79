package pelbetec;

/**
 * Rapid order hotkey that creates a buy order for the selected contract at once.
 */
public class RapidBuyAction extends CreateOrderAction {
    private static final long serialVersionUID = 1L;

    public static final String KEY = "Rapid_buy";

    public RapidBuyAction() {
        // The character is the order side; '1' is the FIX code for buy.
        super(KEY, '1');
    }
}
