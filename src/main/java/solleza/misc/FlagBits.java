package solleza.misc;

/**
 * The bars a computed series follows: how many there are and the time of each, in time order.
 */
public interface FlagBits {
    int count();

    /**
     * index runs from 0 to count() - 1; times rise with the index.
     */
    long getTimeAt(int index);
}
