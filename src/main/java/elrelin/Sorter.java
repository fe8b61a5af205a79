package elrelin;

/**
 * Null-safe comparisons used to sort contracts by column.
 */
public final class Sorter {
    private Sorter() {
    }

    /** Nulls sort first. */
    public static int compare(Comparable first, Object second) {
        if (first == null) {
            return second == null ? 0 : -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }

    public static int compare(String first, String second) {
        if (first == null || second == null) {
            // The cast picks the Comparable overload, so nulls sort first instead of this method
            // calling itself.
            return compare((Comparable) first, second);
        }
        // Case is ignored, e.g. "ibm" equals "IBM".
        return first.compareToIgnoreCase(second);
    }

    /** Symbols compare case-insensitively, ignoring surrounding blanks. */
    public static int compareSymbols(String first, String second) {
        // E.g. " ibm" and "IBM " compare equal.
        return compare(first == null ? null : first.trim(), second == null ? null : second.trim());
    }
}
