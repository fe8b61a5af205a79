package jclient;

/**
 * A handle named after the class that owns it; owners attach it to contracts and data sources
 * to say who is listening.
 */
public class Logger implements LogHandle {

    private final Class<?> owner;

    public Logger(Class<?> owner) {
        this.owner = owner;
    }

    public Class<?> getOwner() {
        return owner;
    }

    @Override
    public String toString() {
        // Only the simple name, so owners with one name in different packages look alike. A null
        // owner makes this throw.
        return owner.getSimpleName();
    }
}
