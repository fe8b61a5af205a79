package feature.values;

/**
 * Told the value the data service resolved for a contract, or that there is none (a reset).
 */
public interface ValueListener {
    void onValue(ResolvedValue value);

    /**
     * Called instead of onValue when the contract has no value.
     */
    void onReset();
}
