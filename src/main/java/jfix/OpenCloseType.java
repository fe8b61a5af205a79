package jfix;

/**
 * The open/close choices of the rapid order panel: "OPN" opens, anything else closes.
 */
public final class OpenCloseType {
    /**
     * Only "OPN" means open, so "CLS" and any other text close.
     */
    public static final String[] VALUES = {"OPN", "CLS"};

    private OpenCloseType() { }
}
