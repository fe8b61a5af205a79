package jclient;

public class TabContent {
    private boolean editing;
    private boolean autoScroll;
    private int rowCount;
    private jclient.TabContent parentPage;

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public jclient.TabContent getParentPage() {
        return parentPage;
    }

    public void setParentPage(jclient.TabContent parentPage) {
        this.parentPage = parentPage;
    }

    private jclient.TabContentTable table = new jclient.TabContentTable();

    public jclient.TabContentTable getTable() {
        return table;
    }

    public void setTable(jclient.TabContentTable table) {
        this.table = table;
    }

    /** Ends a running edit of the page's rows. */
    public void stopEditing() {
        setEditing(false);
    }
}
