package jclient;

public class TableHost {
    private jclient.CustomTable table;

    public jclient.CustomTable getTable() {
        return table;
    }

    public void setTable(jclient.CustomTable table) {
        this.table = table;
    }
}
