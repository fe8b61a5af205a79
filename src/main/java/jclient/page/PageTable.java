package jclient.page;

/**
 * Every method has a default, so an implementation overrides only what differs from a plain table.
 */
public interface PageTable extends jclient.TableHost {

    /** The selection context of the page the table shows. */
    default pelbetec.selection.Context getContext() {
        return pelbetec.selection.Context.UNKNOWN;
    }

    /** The row at the index; null for a table that keeps no rows of its own. */
    default jclient.ColumnRow getRow(int rowIndex) {
        // Any index, even one out of range, gives null here rather than an exception.
        return null;
    }

    /** Adds the row at the end of the page; a table that keeps no rows of its own ignores it. */
    default void addEntry(jclient.TableRow row) {
    }

    /** The account the page shows: the session's current account, unless a page shows another. */
    default jalrotor.AccountState getAccountState() {
        // Builds a new AccountState on every call. Unlike PageMode, this does not check that an
        // AppContext instance exists first.
        return new jalrotor.AccountState(jclient.AppContext.getInstance().getCurrentAccount());
    }

    /** The model of the page's rows, or null for a table without one. */
    default jclient.PageModel getPageModel() {
        return null;
    }

    /** Whether the page is a trading page (its rows place orders directly). */
    default boolean isTradingPage() {
        return false;
    }

    /** Whether the page is shown inside another window rather than as a page of its own. */
    default boolean isEmbeddedPage() {
        return false;
    }

    /** Whether the page shows only the rows that pass a filter. */
    default boolean isFilteredPage() {
        return false;
    }

    /** Whether the page is locked against changes. */
    default boolean isLockedPage() {
        return false;
    }

    /** Whether the page shows past data only. */
    default boolean isHistoricalPage() {
        return false;
    }

    /** Whether the page is restricted to viewing. */
    default boolean isRestrictedPage() {
        return false;
    }

    /** Whether the page is a chart page. */
    default boolean isChartPage() {
        return false;
    }

    /** Whether the page only previews orders. */
    default boolean isPreviewPage() {
        return false;
    }

    /** Whether the page is shared with other windows. */
    default boolean isSharedPage() {
        return false;
    }

    /** Whether the page can take part in a window link group. */
    default boolean isLinkable() {
        // Linking and trading default to true, while the page-kind flags above default to false.
        return true;
    }

    /** Whether trading actions can be started from the page. */
    default boolean supportsTrading() {
        return true;
    }

    /** The table that shows the page, or null. */
    default jclient.CustomTable getTable() {
        return null;
    }

    /** The page's rows, or null for a table that keeps no rows of its own. */
    default jtable.basic.RowList getRows() {
        return null;
    }

    /** The page's display options: a table keeps them on itself unless it says otherwise. */
    default PageTable getOptions() {
        return this;
    }

    /** Whether the page hides its column header. */
    default boolean isHeaderHidden() {
        return false;
    }

    /** The page's saved properties: a table keeps them on itself unless it says otherwise. */
    default PageTable getProperties() {
        return this;
    }

    /** Whether the page is hidden in its workspace. */
    default boolean isHidden() {
        return false;
    }
}
