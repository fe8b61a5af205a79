package jclient;

public abstract class TablePage {
    private boolean closed;

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    private jclient.TableSettings tableSettings = new jclient.TableSettings();

    public jclient.TableSettings getTableSettings() {
        return tableSettings;
    }

    public void setTableSettings(jclient.TableSettings tableSettings) {
        this.tableSettings = tableSettings;
    }

    private String pageId;

    /** The page's id, as set by the page. */
    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /** Whether the user may choose the page's columns. */
    public boolean isColumnChooserEnabled() {
        return true;
    }

    /** Whether the rows are laid out compactly. */
    public boolean isCompactLayout() {
        return false;
    }

    /** Whether all rows keep the same height. */
    public boolean isFixedRowHeight() {
        return false;
    }

    public boolean isHeaderHidden() {
        return false;
    }

    public boolean isGridVisible() {
        return true;
    }

    /** Odd rows are drawn in the alternate colour. */
    public boolean isAlternateRow(int row) {
        return row % 2 == 1;
    }

    /** Whether the rows can be filtered. */
    public boolean isFilterable() {
        return false;
    }

    /** Whether rows can be selected. */
    public boolean isSelectable() {
        return true;
    }

    /** Releases what the page holds; the page is not used afterwards. */
    public void destroy() {
        setClosed(true);
    }
}
