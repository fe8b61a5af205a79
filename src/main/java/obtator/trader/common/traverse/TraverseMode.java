package obtator.trader.common.traverse;

/**
 * How a walk treats the components it meets.
 */
public enum TraverseMode {
    /**
     * The single mode this enum offers.
     */
    DEFAULT
}
