package talrenex;

/**
 * Holds the trades window of the session once it is made.
 */
public class TradesFrame {
    private TradesWindow window;

    /** The trades window, or null before it is made. */
    public TradesWindow getWindow() {
        return window;
    }

    public void setWindow(TradesWindow window) {
        this.window = window;
    }
}
