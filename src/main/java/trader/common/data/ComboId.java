package trader.common.data;

import java.util.Objects;

/**
 * Names a combo by its two legs.
 */
public class ComboId {
    private final String first;
    private final String second;

    public ComboId(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ComboId)) {
            return false;
        }
        ComboId other = (ComboId) o;
        // Legs compare in order, so A/B and B/A are different combos; null legs are allowed.
        return Objects.equals(first, other.first) && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, so equal ids have equal hashes.
        return Objects.hash(first, second);
    }

    @Override
    public String toString() {
        // For display; a null leg shows as "null".
        return first + "/" + second;
    }
}
