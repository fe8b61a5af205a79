/*
 * Keeps a process-wide registry of tables in a static ObjectRegistry and lets callers run a
 * visitor over every registered table. Adding a table also asks TableRepaint to repaint it.
 */
package jtable.basic;

import java.util.Iterator;

import javax.swing.JTable;

import obtator.jutils.ObjectRegistry;

public class TableRegistry {
    private static final ObjectRegistry tables = new ObjectRegistry();
    
    public static void addTable(JTable table) {
        // A null table is ignored, so it is neither registered nor repainted.
        if (table==null) return;
        tables.register(table);
        TableRepaint.repaint(table);
    }
    
    public static boolean containsTable(JTable table) {
        return tables.isRegistered(table);
    }
    
    public static void forEachTable( TableVisitor visitor) {
        Iterator it = tables.iterator();
        for(; it.hasNext();) {
            // Null entries from the registry's iterator are skipped rather than passed to the
            // visitor.
            JTable table = (JTable)it.next();
            if( table != null ) {
                visitor.visit(table);
            }
        }
    }

    /** A visitor written as an action on each table. */
    public abstract static class ActionOnTable implements TableVisitor {
        public abstract void actionOn(JTable table);

        public void visit(JTable table) {
            actionOn(table);
        }
    }
}
