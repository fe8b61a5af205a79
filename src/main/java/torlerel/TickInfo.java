package torlerel;

import java.util.HashMap;
import java.util.Map;

import jclient.WarrantVolatility;

/**
 * The generic-tick values of one contract's auction data for one market data type (TOP or
 * FROZEN_TOP), keyed by tick id.
 */
public class TickInfo {
    /**
     * Keyed by tick id; reads and writes of the map are synchronized.
     */
    private final Map values = new HashMap();
    /**
     * Double.MAX_VALUE until a rate is set.
     */
    private double volumeRate = Double.MAX_VALUE;
    private WarrantVolatility warrantVolatility;
    /**
     * Stays 0 until the first publish.
     */
    private long publishTime;

    public synchronized void setValue(int tickId, Object value) {
        values.put(Integer.valueOf(tickId), value);
    }

    public synchronized Object getValue(int tickId) {
        return values.get(Integer.valueOf(tickId));
    }

    public double getVolumeRate() {
        return volumeRate;
    }

    public void setVolumeRate(double volumeRate) {
        this.volumeRate = volumeRate;
    }

    public WarrantVolatility getWarrantVolatility() {
        return warrantVolatility;
    }

    public void setWarrantVolatility(WarrantVolatility warrantVolatility) {
        this.warrantVolatility = warrantVolatility;
    }

    /** When the values were last published, in milliseconds; 0 before the first time. */
    public long getPublishTime() {
        return publishTime;
    }

    void published() {
        // Wall-clock milliseconds, stamped on each publish.
        publishTime = System.currentTimeMillis();
    }
}
