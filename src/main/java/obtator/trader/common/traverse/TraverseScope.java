package obtator.trader.common.traverse;

/**
 * How far a listener is installed: on the component itself.
 */
public enum TraverseScope {
    /**
     * The listener goes on the component itself only.
     */
    COMPONENT
}
