package jclient;

/**
 * Returned by {@link AppContext#getUiSettings()}.
 */
public class UiSettings {

    private java.awt.Font tableFont;
    private boolean darkTheme;
    private boolean usesAlternateColors;

    /** The point size of the fonts of tables and charts; 12 until a table font is set. */
    public int getFontSize() {
        return tableFont == null ? 12 : tableFont.getSize();
    }

    public java.awt.Font getTableFont() {
        return tableFont;
    }

    public void setTableFont(java.awt.Font tableFont) {
        this.tableFont = tableFont;
    }

    public boolean isDarkTheme() {
        return darkTheme;
    }

    public void setDarkTheme(boolean darkTheme) {
        this.darkTheme = darkTheme;
    }

    public boolean usesAlternateColors() {
        return usesAlternateColors;
    }

    public void setUsesAlternateColors(boolean usesAlternateColors) {
        this.usesAlternateColors = usesAlternateColors;
    }

    /** Where the use of the window features is recorded. */
    public feature.selector.FeatureManager getFeatureUsage() {
        // Not held here. It is read from the application context on each call, so it follows
        // whatever manager that context holds.
        return AppContext.getInstance().getFeatureManager();
    }

    /**
     * Listeners of any type may be added, but apply tells only the ChangeListeners among them.
     */
    private final jclient.ListenerSet changeNotifier = new ListenerSet();

    public jclient.ListenerSet getChangeNotifier() {
        return changeNotifier;
    }

    /** Tells the change listeners to show the current settings. */
    public void apply() {
        // One event is shared by all listeners; its source is this settings object.
        javax.swing.event.ChangeEvent event = new javax.swing.event.ChangeEvent(this);
        for (Object listener : changeNotifier.getListeners()) {
            // Listeners of other types are skipped without error.
            if (listener instanceof javax.swing.event.ChangeListener) {
                ((javax.swing.event.ChangeListener) listener).stateChanged(event);
            }
        }
    }
}
