package trader.common.document;

/**
 * A panel that narrows what a view of executions shows: whether it is in use, whether its
 * criteria changed since last asked.
 */
public interface AttributeWriter {

    boolean isActive();

    /**
     * The answer covers the time since the previous call, so two calls in a row may differ.
     */
    boolean filterChanged();
}
