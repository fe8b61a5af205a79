package jclient;

/**
 * Returned by {@link TablePage#getTableSettings()}.
 */
public class TableSettings {

    /**
     * Summary, footer, history, all accounts and a bottom header start off.
     */
    private boolean summaryVisible;
    private boolean footerVisible;
    private boolean historyEnabled;
    private boolean showAllAccounts;

    public void setSummaryVisible(boolean summaryVisible) {
        this.summaryVisible = summaryVisible;
    }

    public void setFooterVisible(boolean footerVisible) {
        this.footerVisible = footerVisible;
    }

    public boolean isHistoryEnabled() {
        return historyEnabled;
    }

    public void setHistoryEnabled(boolean historyEnabled) {
        this.historyEnabled = historyEnabled;
    }

    public boolean isShowAllAccounts() {
        return showAllAccounts;
    }

    public void setShowAllAccounts(boolean showAllAccounts) {
        this.showAllAccounts = showAllAccounts;
    }

    /**
     * Each settings object has its own manager, which is never replaced.
     */
    private final jtable.layout.ColumnLayoutManager columnLayoutManager = new jtable.layout.ColumnLayoutManager();

    public jtable.layout.ColumnLayoutManager getColumnLayoutManager() {
        return columnLayoutManager;
    }

    /**
     * Sorting, reordering and resizing start on.
     */
    private boolean sortingEnabled = true;
    private boolean reorderingEnabled = true;
    private boolean resizingEnabled = true;

    public boolean isSortingEnabled() {
        return sortingEnabled;
    }

    public void setSortingEnabled(boolean sortingEnabled) {
        this.sortingEnabled = sortingEnabled;
    }

    public boolean isReorderingEnabled() {
        return reorderingEnabled;
    }

    public void setReorderingEnabled(boolean reorderingEnabled) {
        this.reorderingEnabled = reorderingEnabled;
    }

    public boolean isResizingEnabled() {
        return resizingEnabled;
    }

    public void setResizingEnabled(boolean resizingEnabled) {
        this.resizingEnabled = resizingEnabled;
    }

    private boolean headerBottom;

    /** Whether the table header sits below the rows. */
    public boolean isHeaderBottom() {
        return headerBottom;
    }

    public void setHeaderBottom(boolean headerBottom) {
        this.headerBottom = headerBottom;
    }
}
