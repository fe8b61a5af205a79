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

    /**
     * Creates the buy order; a failure reaches the caller as FlagBits, the exception of an action
     * that could not be started.
     */
    @Override
    public void execute(jclient.AppContext context, java.awt.Component source) throws FlagBits {
        try {
            super.execute(context, source);
        } catch (FlagBits e) {
            throw e;
        } catch (HotkeyException e) {
            // Any other HotkeyException keeps only its message; its type and cause are not passed
            // on.
            throw new FlagBits(e.getMessage());
        }
    }

    /** A buy action with the plain order template. */
    public static BuyAction createDefault() {
        return new BuyAction();
    }
}
