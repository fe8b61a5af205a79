package trader.order;

/** Where an order handed to an OrderCallback for submission came from. */
public class SubmitContext {
    private final WindowType source;

    public SubmitContext(WindowType source) {
        // Stored as given; null is not rejected.
        this.source = source;
    }

    public WindowType getSource() {
        return source;
    }
}
