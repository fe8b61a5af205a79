package jfix;

/**
 * What a contract shows of itself: its expiry, as the server gave it and as displayed.
 */
public interface ContractView {
    /**
     * The expiry text exactly as received, unformatted.
     */
    String getExpiryRaw();

    /**
     * The same expiry formatted for display.
     */
    String getExpiryDisplay();
}
