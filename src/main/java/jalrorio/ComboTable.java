package jalrorio;

/**
 * The leg orders of a combo table.
 */
public final class ComboTable {

    /** Earlier expiry first, then lower strike, then calls before puts. */
    public static final PendingItem DEFAULT_ORDER = (a, b) -> {
        int c = a.getExpiryWithSuffix().compareTo(b.getExpiryWithSuffix());
        if (c == 0) {
            c = Double.compare(a.getStrike(), b.getStrike());
        }
        if (c == 0) {
            c = Character.compare(a.getRight(), b.getRight());
        }
        return c;
    };

    private ComboTable() {
    }
}
