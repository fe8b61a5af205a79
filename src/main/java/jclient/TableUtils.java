package jclient;

import java.awt.Color;

import javax.swing.JTable;

public class TableUtils {

    /** Paints the table and its header with the given background. */
    public static void setBackground(JTable table, Color c) {
        table.setBackground(c);
        // The header may be null, for a table without one. Only the table is painted then.
        if (table.getTableHeader() != null) {
            table.getTableHeader().setBackground(c);
        }
    }
}
