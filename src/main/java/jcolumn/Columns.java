package jcolumn;

public class Columns {
    public Columns() {
    }
}
