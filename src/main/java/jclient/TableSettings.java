package jclient;

/**
 * Returned by {@link TablePage#getTableSettings()}.
 */
public class TableSettings {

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
}
