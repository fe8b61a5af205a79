package belvalio.greekportfolio;

/**
 * How the greek portfolio query selects its data: by value ranges, or by time or VWAP slices of
 * an order.
 */
public enum QEURY_MODE {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes the ordinal() values.
     */
    DATA_RANGE,
    TIME_SLICE,
    VWAP_SLICE
}
