package jclient;

/**
 * An ordered list of table rows.
 */
public class RowList extends java.util.ArrayList<Object> implements RowCollection {

    public RowList() {
    }

    public void addRow(Object row) {
        add(row);
    }

    @Override
    public void append(Object row) {
        add(row);
    }
}
