package jalrotor;

/**
 * How a portfolio page shows its account: the standard page with the full toolbar, or the
 * default compact header.
 */
public enum AccountMode {
    STANDARD("Standard"),
    DEFAULT("Default");

    private final String label;

    AccountMode(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        // The label is the text shown in the mode chooser.
        return label;
    }
}
