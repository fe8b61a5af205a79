package jconnection.service;

/**
 * Names one service connection: the kind of service and the farm's name. Two ids of the same
 * kind and name are the same service.
 */
public final class ServiceId {
    private final ServiceType type;
    private final String name;

    public ServiceId(ServiceType type, String name) {
        this.type = type;
        this.name = name;
    }

    public ServiceType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ServiceId)) {
            return false;
        }
        ServiceId other = (ServiceId) o;
        // The enum type is compared by identity. The names are compared null-safely.
        return type == other.type && (name == null ? other.name == null : name.equals(other.name));
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal ids hash alike, and a null part counts as 0.
        return 31 * (type == null ? 0 : type.hashCode()) + (name == null ? 0 : name.hashCode());
    }

    @Override
    public String toString() {
        return type + ":" + name;
    }
}
