package norveza;

/**
 * The click delay of a click trader window: how long, in milliseconds, a click waits before it
 * is acted on.
 */
public class DelayHandler {
    private final ClickTraderWindow window;
    /**
     * In milliseconds and fixed at construction, so a new delay needs a new handler.
     */
    private final long delay;

    public DelayHandler(ClickTraderWindow window, long delay) {
        this.window = window;
        this.delay = delay;
    }

    public ClickTraderWindow getWindow() {
        return window;
    }

    public long getDelay() {
        return delay;
    }
}
