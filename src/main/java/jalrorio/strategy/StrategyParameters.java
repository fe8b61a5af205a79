package jalrorio.strategy;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters a strategy search runs with, by key, as the fields of its form set them. While
 * the form itself fills the fields, the parameters count as updating and the fields' edits are
 * not taken back.
 */
public class StrategyParameters {
    private final Map values = new HashMap();
    /**
     * volatile rather than guarded by the lock, so the flag can be read and set without the map's
     * lock.
     */
    private volatile boolean updating;

    public synchronized Object get(String key) {
        return values.get(key);
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public synchronized void remove(String key) {
        values.remove(key);
    }

    public synchronized boolean contains(String key) {
        return values.containsKey(key);
    }

    public boolean isUpdating() {
        return updating;
    }

    /**
     * True while the form fills its fields, so their edits are not written back; it has to be set
     * false afterwards.
     */
    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    @Override
    public synchronized String toString() {
        return values.toString();
    }
}
