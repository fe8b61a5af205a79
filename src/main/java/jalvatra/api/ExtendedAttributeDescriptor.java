package jalvatra.api;

/**
 * Describes one extended attribute: its name and the type of its values. Descriptors are equal
 * when their names are.
 */
public class ExtendedAttributeDescriptor {
    private final String name;
    private final Class<?> valueType;

    public ExtendedAttributeDescriptor(String name, Class<?> valueType) {
        this.name = name;
        this.valueType = valueType;
    }

    public String getName() {
        return name;
    }

    public Class<?> getValueType() {
        return valueType;
    }

    @Override
    public boolean equals(Object o) {
        // Only the names are compared, so two descriptors with one name but different value types
        // are equal.
        return o instanceof ExtendedAttributeDescriptor && ((ExtendedAttributeDescriptor) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        // The hash uses the name alone, which keeps it consistent with equals.
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
