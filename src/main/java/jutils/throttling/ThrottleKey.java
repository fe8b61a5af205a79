package jutils.throttling;

/**
 * Names the client whose requests share one queue.
 */
public final class ThrottleKey {
    private final String name;

    public ThrottleKey(String name) {
        // The name must not be null, since equals and hashCode call its methods.
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ThrottleKey && name.equals(((ThrottleKey) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
