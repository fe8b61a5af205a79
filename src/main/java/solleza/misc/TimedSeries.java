package solleza.misc;

/**
 * A series whose items stand at times: the count of its items and the time of each.
 */
public interface TimedSeries extends Series {

    /**
     * Items are indexed from 0 to getItemCount() - 1.
     */
    int getItemCount();

    /** The time of the item, in ms. */
    long getTime(int item);
}
