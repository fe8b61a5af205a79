package jfa.ui;

/**
 * Guard flags of the advisor panels.
 */
public final class UiFlags {

    /** When non-zero, the panels take their alternate path; zero by default. */
    public static int flowMode;

    /**
     * Holds static flags only; never instantiated.
     */
    private UiFlags() {
    }
}
