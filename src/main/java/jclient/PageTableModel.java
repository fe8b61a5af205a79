package jclient;

public class PageTableModel {
    private jtable.basic.TableFlags table;
    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();

    public jtable.basic.TableFlags getTable() {
        return table;
    }

    public void setTable(jtable.basic.TableFlags table) {
        this.table = table;
    }

    public void removeRow(Object listener) {
        listeners.remove(listener);
    }

    public void subscribe(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
