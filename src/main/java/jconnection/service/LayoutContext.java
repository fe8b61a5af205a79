package jconnection.service;

/**
 * Names a service farm a connection is made to.
 */
public class LayoutContext {
    private final String name;

    public LayoutContext(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        // Equality by name lets a new instance find the socket kept under an equal one. A null
        // name makes equals and hashCode throw.
        return o instanceof LayoutContext && ((LayoutContext) o).name.equals(name);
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
