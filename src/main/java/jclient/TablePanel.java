package jclient;

public abstract class TablePanel extends jtable.basic.ColumnedTableModel {

    protected TablePanel(jtable.basic.ColumnList columns) {
        super(columns);
    }

    private jclient.CustomTable table;

    public jclient.CustomTable getTable() {
        return table;
    }

    public void setTable(jclient.CustomTable table) {
        this.table = table;
    }

    private boolean locked;

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    private jclient.TablePanelColorScheme colorScheme = new jclient.TablePanelColorScheme();

    public jclient.TablePanelColorScheme getColorScheme() {
        return colorScheme;
    }

    public void setColorScheme(jclient.TablePanelColorScheme colorScheme) {
        this.colorScheme = colorScheme;
    }

    private Object viewMode;
    private jcolumn.Layout columnLayout;

    public Object getViewMode() {
        return viewMode;
    }

    public void setViewMode(Object viewMode) {
        this.viewMode = viewMode;
    }

    public jcolumn.Layout getColumnLayout() {
        return columnLayout;
    }

    public void setColumnLayout(jcolumn.Layout columnLayout) {
        this.columnLayout = columnLayout;
    }
}
