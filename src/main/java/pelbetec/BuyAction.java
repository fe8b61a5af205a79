package pelbetec;

/**
 * Creates a buy order for the selected contract.
 */
public class BuyAction extends CreateOrderAction {
    private static final long serialVersionUID = 1L;

    public static final String KEY = "Buy";

    public BuyAction() {
        super(KEY, '1');
    }

    /** A buy action with the plain order template. */
    public static BuyAction createDefault() {
        return new BuyAction();
    }
}
