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

    private static int lastPageId;
    private final int pageId = nextPageId();

    private static synchronized int nextPageId() {
        return ++lastPageId;
    }

    /** The page's id, unique within the session. */
    public int getPageId() {
        return pageId;
    }
}
