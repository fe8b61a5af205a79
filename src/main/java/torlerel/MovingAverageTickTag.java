package torlerel;

import jcolumn.MovingAverageKey;

/**
 * The tag of a moving average a column shows: no tick of the market-data stream, its values come
 * from the moving-average registry through the subscriber the tag creates.
 */
public class MovingAverageTickTag extends TickTag {

    /** Moving averages are not requested from the market-data farm, so they take no tick id. */
    private static final int NO_TICK = -1;

    private final MovingAverageKey key;

    public MovingAverageTickTag(MovingAverageKey key) {
        // Every moving-average tag shares tick id -1; only the key tells them apart.
        super(NO_TICK, "MovingAverage");
        this.key = key;
    }

    public MovingAverageKey getKey() {
        return key;
    }

    /** A subscriber that takes the values of the key from the moving-average registry. */
    @Override
    public TorleRelSubscriber createRecord(TickRequestContext source) {
        // Delivers values from the key rather than from a parsed tick.
        return new MovingAverageTickTag2(source, this, key);
    }

    @Override
    public boolean equals(Object o) {
        // Tags with equal keys are equal, so a duplicate key is treated as the same tag.
        return o instanceof MovingAverageTickTag && java.util.Objects.equals(key, ((MovingAverageTickTag) o).key);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(key);
    }
}
