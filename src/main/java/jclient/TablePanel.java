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
        if (table != null) {
            // Each call adds another listener. A table set before keeps the one it was given and
            // goes on updating the position.
            table.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
                @Override
                public void mouseMoved(java.awt.event.MouseEvent e) {
                    mouseX = e.getX();
                    mouseY = e.getY();
                }
            });
        }
    }

    private int mouseX = -1;
    private int mouseY = -1;

    /** Where the mouse was last over the table, in the table's coordinates; -1 before it came. */
    public int getMouseX() {
        return mouseX;
    }

    public int getMouseY() {
        return mouseY;
    }

    /** The row of the table at the point, or null when no row is there. */
    public jclient.ColumnRow getRowAt(int x, int y) {
        // Negative coordinates, such as the -1 before the mouse came, give no row.
        if (table == null || x < 0 || y < 0) {
            return null;
        }
        int viewRow = table.rowAtPoint(new java.awt.Point(x, y));
        if (viewRow < 0) {
            return null;
        }
        // The view row is converted to the model row, since a sorted or filtered table orders its
        // rows differently from the model.
        Object row = getRow(table.convertRowIndexToModel(viewRow));
        // Rows that are not ColumnRows give null.
        return row instanceof jclient.ColumnRow ? (jclient.ColumnRow) row : null;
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
