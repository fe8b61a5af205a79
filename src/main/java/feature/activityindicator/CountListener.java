package feature.activityindicator;

/**
 * Told the number of tracked items each time it changes.
 */
public interface CountListener {

    /**
     * Receives the new total, not the difference; the total may be zero.
     */
    void countChanged(int count);
}
