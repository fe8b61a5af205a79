package jfix;

/**
 * Which product subtypes a subtype filter can offer: any named one.
 */
public final class SubtypeFilter {
    private SubtypeFilter() { }

    public static boolean isSupported(String subtype) {
        // A null, empty or whitespace-only subtype is not supported.
        return subtype != null && subtype.trim().length() > 0;
    }
}
