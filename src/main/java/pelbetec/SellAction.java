package pelbetec;

/**
 * Creates a sell order for the selected contract.
 */
public class SellAction extends CreateOrderAction {
    private static final long serialVersionUID = 1L;

    public static final String KEY = "Sell";

    public SellAction() {
        super(KEY, '2');
    }

    /** A sell action with the plain order template. */
    public static SellAction createDefault() {
        // A new instance on each call, set up only by the constructor.
        return new SellAction();
    }
}
