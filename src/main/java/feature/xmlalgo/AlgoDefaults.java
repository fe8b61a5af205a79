package feature.xmlalgo;

/**
 * The defaults of orders routed to an algo.
 */
public final class AlgoDefaults {

    /** The exchange an order routed to an algo is sent to. */
    public static final String EXCHANGE = "ALGO";

    /**
     * Holds constants only and is not meant to be instantiated.
     */
    private AlgoDefaults() {
    }
}
