package jcolumn;

public class Layout {
    public Layout(String name) {
    }
}
