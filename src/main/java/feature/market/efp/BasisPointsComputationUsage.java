package feature.market.efp;

/**
 * How a listener uses an EFP contract's basis points computation: to price an order directly
 * from it, or only to show basis points.
 */
public enum BasisPointsComputationUsage {
    /**
     * The order is priced from the computation itself.
     */
    DIRECT,
    /**
     * Basis points are only shown.
     */
    DISPLAY
}
