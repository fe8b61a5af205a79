package trader.order;

/** An order mode with the armed state of another mode laid over it. */
public class WrappedOrderMode extends OrderMode {
    private final OrderMode inner;

    public WrappedOrderMode(OrderMode inner, OrderMode override) {
        // The name comes from the inner mode, and only the override's armed state, read here, is
        // kept.
        super(String.valueOf(inner), override.isArmed());
        this.inner = inner;
    }

    /** The mode that was wrapped. */
    public OrderMode getInner() {
        return inner;
    }
}
