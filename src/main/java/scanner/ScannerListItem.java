package scanner;

/**
 * An entry of a list in the scanner parameters the server sends, such as a configured scan.
 */
public abstract class ScannerListItem {
    /**
     * Flags in the parameters are strings; "true" and "1", in any case, count as set and anything
     * else, null included, as not set.
     */
    protected static boolean isTrue(String value) {
        // Trimmed first, so " TRUE " counts as set, while "yes" and "2" do not.
        return value != null && ("true".equalsIgnoreCase(value.trim()) || "1".equals(value.trim()));
    }
}
