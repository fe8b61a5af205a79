package solleza;

/**
 * The chart session a data manager, a tooltip or a response processor works for.
 */
public interface ChartContext {

    /** Whether the session logs the history traffic it handles. */
    boolean isDebugEnabled();
}
