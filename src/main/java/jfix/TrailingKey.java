package jfix;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Marks one acknowledgement of an order; keys made later have higher ids and sort later.
 */
public class TrailingKey {
    /**
     * Shared by every key made with the no-argument constructor, so ids keep rising across
     * threads.
     */
    private static final AtomicInteger LAST_ID = new AtomicInteger();

    private final int id;

    public TrailingKey() {
        // The first key made this way gets id 1, since the counter is increased before it is read.
        this(LAST_ID.incrementAndGet());
    }

    /**
     * A key built from a given id does not move the shared counter.
     */
    public TrailingKey(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getValue() {
        return id;
    }

    public int getKey() {
        return id;
    }

    public String getText() {
        return String.valueOf(id);
    }

    public int compareWith(TrailingKey other) {
        return Integer.compare(id, other.id);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TrailingKey && ((TrailingKey) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
