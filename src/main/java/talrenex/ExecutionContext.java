package talrenex;

/**
 * The market as it stood at an execution: the last tick an order's copy is attached with.
 */
public class ExecutionContext {
    private final double price;
    private final long time;

    /**
     * Both values are fixed here and never change.
     */
    public ExecutionContext(double price, long time) {
        this.price = price;
        this.time = time;
    }

    public double getPrice() {
        return price;
    }

    public long getTime() {
        return time;
    }
}
