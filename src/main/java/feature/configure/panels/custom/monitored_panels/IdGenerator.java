package feature.configure.panels.custom.monitored_panels;

/**
 * Hands out consecutive ids, from a given start (0 by default).
 */
public class IdGenerator {
    private int nextId;

    public IdGenerator() {
        this(0);
    }

    public IdGenerator(int start) {
        nextId = start;
    }

    public int next() {
        // Returns the current value, then advances; start 5 gives 5, 6, 7.
        return nextId++;
    }
}
