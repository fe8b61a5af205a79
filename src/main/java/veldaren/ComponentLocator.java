package veldaren;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JTable;

/**
 * Points at a place on the screen: a component and the area within it, for instance to mark a
 * search hit.
 */
public interface ComponentLocator {

    Component getComponent();

    /** The area within the component, in its coordinates. */
    Rectangle getBounds();

    /** The locator of a table row. */
    static ComponentLocator forRow(final JTable table, final int row) {
        return new ComponentLocator() {
            @Override
            public Component getComponent() {
                return table;
            }

            @Override
            public Rectangle getBounds() {
                // includeSpacing is true, so the gaps between cells are covered too.
                Rectangle first = table.getCellRect(row, 0, true);
                // The union of the first and last cells spans the whole row. With no columns,
                // column 0 is used for both.
                return first.union(table.getCellRect(row, Math.max(0, table.getColumnCount() - 1), true));
            }
        };
    }
}
