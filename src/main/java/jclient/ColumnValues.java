package jclient;

import java.util.HashMap;
import java.util.Map;

/**
 * Values a contract keeps for columns that compute them apart from its market data, such as
 * moving averages, by the key of the column.
 */
public class ColumnValues {
    private final Contract2 contract;
    /**
     * A key with no average yet has no entry, so getMovingAverage gives null rather than 0.
     */
    private final Map<Object, Double> movingAverages = new HashMap<Object, Double>();

    public ColumnValues(Contract2 contract) {
        this.contract = contract;
    }

    public synchronized void setMovingAverage(Object key, double value) {
        movingAverages.put(key, Double.valueOf(value));
    }

    /** The moving average of the key; null when none arrived. */
    public synchronized Double getMovingAverage(Object key) {
        return movingAverages.get(key);
    }

    /** Tells the contract's listeners that the values changed. */
    public void fireUpdate() {
        // Not synchronized, so the contract's listeners are not called under this object's lock.
        contract.fireUpdate();
    }
}
