package torlerel;

/**
 * Tick tag 260 carrying the broker's own quote values.
 */
public class BrokerTickTag extends TickTag {

    /**
     * The default parse keeps the first double under tick 260.
     */
    public BrokerTickTag() {
        super(260, "Broker");
    }
}
