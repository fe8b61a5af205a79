package trader.order;

/** Whether orders from a tool are armed, that is sent at once without a confirmation step. */
public class OrderMode {
    public static final OrderMode NORMAL = new OrderMode("Normal", false);
    public static final OrderMode ARMED = new OrderMode("Armed", true);

    private final String name;
    private final boolean armed;

    /**
     * Protected, so only subclasses and this package can make modes beyond NORMAL and ARMED.
     */
    protected OrderMode(String name, boolean armed) {
        this.name = name;
        this.armed = armed;
    }

    public boolean isArmed() {
        return armed;
    }

    @Override
    public String toString() {
        return name;
    }
}
