package jalrorio;

/**
 * Helpers of combo legs.
 */
public final class ComboUtil {
    private ComboUtil() {
    }

    /** The name of a leg's open/close code: 0 same as the parent, 1 open, 2 close; "UNKNOWN" for others. */
    public static String describe(int openClose) {
        // Any other code, negative ones included, gives UNKNOWN and does not fail.
        switch (openClose) {
        case 0:
            return "SAME";
        case 1:
            return "OPEN";
        case 2:
            return "CLOSE";
        default:
            return "UNKNOWN";
        }
    }
}
