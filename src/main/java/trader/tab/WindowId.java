package trader.tab;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Identifies one window of the session; each new id differs from every earlier one.
 */
public final class WindowId {

    /**
     * Shared across threads. getAndIncrement hands out each id once, starting at 1.
     */
    private static final AtomicInteger next = new AtomicInteger(1);

    private final int id;

    public WindowId() {
        this.id = next.getAndIncrement();
    }

    public int getId() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        // Two ids are equal when their numbers are equal.
        return obj instanceof WindowId && ((WindowId) obj).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "Window#" + id;
    }
}
