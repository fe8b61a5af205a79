package jclient;

public class TableColors {

    /** Gives the table and its scroll pane's viewport the background colour. */
    public static void apply(javax.swing.JTable table, java.awt.Color color) {
        table.setBackground(color);
        java.awt.Container parent = table.getParent();
        // Only a viewport parent is coloured, so the area around the rows matches the table.
        if (parent instanceof javax.swing.JViewport) {
            parent.setBackground(color);
        }
    }
}
