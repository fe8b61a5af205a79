package jconnection.service;

/**
 * Names one service route; keys of the same name are equal.
 */
public class ServiceKey {
    private final String name;

    public ServiceKey(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        // A null name makes equals and hashCode throw.
        return o instanceof ServiceKey && ((ServiceKey) o).name.equals(name);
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
