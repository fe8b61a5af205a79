package trader.order.cross;

/**
 * The state of cross order entry shared by the cross table columns: editing is disabled while
 * an order is being sent.
 */
public class CrossContext {

    /** Number of cross tables made; counted only in debug builds. */
    public static int instanceCount;

    private static final CrossContext instance = new CrossContext();

    private boolean disabled;

    public static CrossContext getInstance() {
        return instance;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
