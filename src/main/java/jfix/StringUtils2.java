package jfix;

/**
 * String checks used by FIX field handling.
 */
public final class StringUtils2 {
    private StringUtils2() { }

    public static boolean isNotEmpty(String s) {
        // A whitespace-only string counts as not empty here, unlike SubtypeFilter.
        return s != null && s.length() > 0;
    }
}
