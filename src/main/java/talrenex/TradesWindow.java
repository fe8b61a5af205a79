package talrenex;

/**
 * The window of the session's trades, as far as others need to know whether it is shown.
 */
public interface TradesWindow {
    /** True while the window is not on screen. */
    boolean isHidden();
}
