package jclient;

/**
 * Returned by {@link MainFrame#getQuoteTables()}.
 */
public class QuoteTables {

    private jcolumn.ArLayout layouts;
    private jtable.layout.ArColumnLayout columnLayouts;

    /** The page and column layouts the quote tables are built from. */
    public void setLayouts(jcolumn.ArLayout layouts, jtable.layout.ArColumnLayout columnLayouts) {
        this.layouts = layouts;
        this.columnLayouts = columnLayouts;
    }

    public jcolumn.ArLayout getLayouts() {
        return layouts;
    }

    public jtable.layout.ArColumnLayout getColumnLayouts() {
        return columnLayouts;
    }

    /** Fits the quote tables to changed fonts or layouts: the open windows are laid out again. */
    public void recalculate() {
        // Covers every window of the application, not only those showing quote tables.
        for (java.awt.Window window : java.awt.Window.getWindows()) {
            // Skips windows that are not displayable, since there is nothing on screen to lay out.
            if (window.isDisplayable()) {
                window.invalidate();
                // invalidate followed by validate forces a new layout, and repaint then shows it.
                window.validate();
                window.repaint();
            }
        }
    }
}
