package zentalix;

/**
 * A theoretical price set answered by a price-scan server for one instrument; it is told which
 * prices it was computed from (the server that answered it).
 */
public interface InstrumentTPSResponse {

    /** The prices a price set is based on: closing prices, or the live ones. */
    enum BasePriceType {
        CLOSE,
        LIVE;
    }

    /**
     * Follows the answering server: CLS gives CLOSE and DYNAMIC gives LIVE.
     */
    void setBasePriceType(BasePriceType basePriceType);

    BasePriceType getBasePriceType();
}
