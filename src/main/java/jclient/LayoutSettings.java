package jclient;

/**
 * Returned by {@link AppContext#getLayoutSettings()}.
 */
public class LayoutSettings {

    /**
     * Header clicks sort the rows from the start, until this is turned off.
     */
    private boolean clickSortEnabled = true;

    /**
     * Starts false: the stock loan page's layout counts as not yet set up.
     */
    private boolean stockLoanLayoutSet;

    /** Whether the stock loan page's layout was set up once already. */
    public boolean isStockLoanLayoutSet() {
        return stockLoanLayoutSet;
    }

    public void setStockLoanLayoutSet(boolean stockLoanLayoutSet) {
        this.stockLoanLayoutSet = stockLoanLayoutSet;
    }

    /** Whether a click on a column header sorts the rows. */
    private String detailLayout;

    /** The saved layout of the news detail (search) panels. */
    public String getDetailLayout() {
        return detailLayout;
    }

    public void setDetailLayout(String detailLayout) {
        this.detailLayout = detailLayout;
    }

    public boolean isClickSortEnabled() {
        return clickSortEnabled;
    }

    /**
     * Keyed by component id; a later call for the same id replaces the earlier value.
     */
    private final java.util.Map<String, Boolean> componentsShown = new java.util.HashMap<String, Boolean>();

    /** Records whether the order entry component with the id is shown. */
    public void setComponentShown(String componentId, boolean shown) {
        componentsShown.put(componentId, Boolean.valueOf(shown));
    }

    public void setClickSortEnabled(boolean clickSortEnabled) {
        this.clickSortEnabled = clickSortEnabled;
    }

    /**
     * All three migration flags start false: nothing migrated, nothing changed, nothing forced.
     */
    private boolean columnsMigrated;
    private boolean columnsChanged;
    private boolean columnsMigrationForced;
    private belvalio.UISettings uiSettings;

    /** Whether the saved layouts already had their columns migrated to the current ids. */
    public boolean isColumnsMigrated() {
        return columnsMigrated;
    }

    public void setColumnsMigrated(boolean columnsMigrated) {
        this.columnsMigrated = columnsMigrated;
    }

    /** Whether a migration changed the columns, so the layouts must be saved again. */
    public boolean isColumnsChanged() {
        return columnsChanged;
    }

    public void setColumnsChanged(boolean columnsChanged) {
        this.columnsChanged = columnsChanged;
    }

    /** Whether the columns are migrated again even though they were migrated before. */
    public boolean isColumnsMigrationForced() {
        return columnsMigrationForced;
    }

    public void setColumnsMigrationForced(boolean columnsMigrationForced) {
        this.columnsMigrationForced = columnsMigrationForced;
    }

    /** Binds the settings to the UI settings that hold the layout lists. */
    public void setUISettings(belvalio.UISettings uiSettings) {
        this.uiSettings = uiSettings;
    }

    private belvalio.UISettings ui() {
        // Settings bound through setUISettings take precedence. Without them, the session's user
        // settings are read on each call, so they follow a change of user settings.
        if (uiSettings == null && AppContext.getInstance() != null && AppContext.getInstance().getUserSettings() != null) {
            return AppContext.getInstance().getUserSettings().getUISettings();
        }
        return uiSettings;
    }

    /** The base layouts of the user settings. */
    public jcolumn.ArLayout getLayouts() {
        // Throws NullPointerException when there are neither bound nor session UI settings; the
        // same holds for getColumnLayouts.
        return ui().getLayoutMgr();
    }

    /** The column layouts of the user settings: the per-table variations of the base layouts. */
    public jtable.layout.ArColumnLayout getColumnLayouts() {
        return ui().getColumnLayouts();
    }
}
