/*
 * Table renderer that shows Expiry cell values as their YYYYMMDD text. All other values keep the
 * default rendering.
 */
package com.ib.nia.omed.view.seriesnav;

import com.ib.jolt.ref.time.Expiry;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer for table columns
 *
 */
class ExpiryCellRenderer
        extends DefaultTableCellRenderer
{

    ExpiryCellRenderer(SeriesNavPanel2 seriesnavpanel)
    {
        super();
        owner = seriesnavpanel;
    }

    public Component getTableCellRendererComponent(JTable jtable, java.lang.Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // The superclass call sets colours, focus border and default text first. The Expiry branch
        // then replaces only the text.
        super.getTableCellRendererComponent(jtable, value, isSelected, hasFocus, row, column);
        if(value instanceof Expiry)
            setText(((Expiry)value).toYYYYMMDD());
        // DefaultTableCellRenderer is itself the label component, so the configured renderer
        // returns itself.
        return this;
    }

    final SeriesNavPanel2 owner;
}
