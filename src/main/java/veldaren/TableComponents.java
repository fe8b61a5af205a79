package veldaren;

/**
 * The parts a data table is built with besides the table itself (header, scroll pane, popup).
 */
public final class TableComponents {
    /** The table with its header in a scroll pane, as most tables are shown. */
    public static final TableComponents DEFAULT = new TableComponents(true);

    private final boolean scrollable;

    /**
     * The constructor is private, so DEFAULT is the only instance.
     */
    private TableComponents(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public boolean isScrollable() {
        return scrollable;
    }
}
