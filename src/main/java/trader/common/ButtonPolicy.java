package trader.common;

/** The window policies under the names the window builders use. */
public interface ButtonPolicy {
    /**
     * These alias the same constants, so == comparisons hold across both names.
     */
    WindowPolicy NONE = WindowPolicy.NONE;
    WindowPolicy STANDARD = WindowPolicy.STANDARD;
}
