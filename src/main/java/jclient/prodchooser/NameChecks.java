package jclient.prodchooser;

/**
 * Checks on product names.
 */
public final class NameChecks {
    private NameChecks() { }

    /** True for a null name or one of blanks only. */
    public static boolean isEmpty(String name) {
        return name == null || name.trim().length() == 0;
    }
}
