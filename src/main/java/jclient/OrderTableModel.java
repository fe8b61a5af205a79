package jclient;

/**
 * A columned model that also carries the order items it shows and the editing flags for them.
 */
public abstract class OrderTableModel extends jtable.basic.ColumnedTableModel {

    protected OrderTableModel(jtable.basic.ColumnList columns) {
        super(columns);
    }

    /**
     * Kept apart from editable; each flag is set on its own and neither changes the other.
     */
    private boolean editingEnabled;

    public boolean isEditingEnabled() {
        return editingEnabled;
    }

    public void setEditingEnabled(boolean editingEnabled) {
        this.editingEnabled = editingEnabled;
    }

    private jclient.OrderItem[] items;
    private boolean editable;
    private jtable.basic.TableFlags table;

    public void setItems(jclient.OrderItem[] items) {
        // The array is kept as given, so later changes to it show here.
        this.items = items;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public jtable.basic.TableFlags getTable() {
        return table;
    }

    public void setTable(jtable.basic.TableFlags table) {
        this.table = table;
    }
}
