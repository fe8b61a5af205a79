package jalrorio;

import java.util.Objects;

/**
 * Names an EFP combo: its label and the names of its two legs.
 */
public class ComboKey {
    private final String label;
    private final String first;
    private final String second;

    public ComboKey(String label, String first, String second) {
        this.label = label;
        this.first = first;
        this.second = second;
    }

    public String getLabel() {
        return label;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    /** The label the key is known by. */
    public String getKey() {
        // Only the label. Two keys with one label but other legs differ by equals yet share this
        // key.
        return label;
    }

    /** The ids of the two legs, in the key's order. */
    public java.util.Vector getLegIds() {
        // Either id may be null; it is kept in its place.
        java.util.Vector ids = new java.util.Vector();
        ids.add(first);
        ids.add(second);
        return ids;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ComboKey)) {
            return false;
        }
        ComboKey other = (ComboKey) o;
        // All three parts are compared, and null equals null. hashCode takes the same three.
        return Objects.equals(label, other.label) && Objects.equals(first, other.first)
                && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(label, first, second);
    }

    @Override
    public String toString() {
        return label + "/" + first + "/" + second;
    }
}
