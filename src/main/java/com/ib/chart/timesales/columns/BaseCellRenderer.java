package com.ib.chart.timesales.columns;

import com.ib.chart.timesales.gui.TimeSalesPanel;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import jclient.Instrument2;

import jtable.basic.FlagHolder;

import jutils.StringUtils;

/**
 * Class implementing cell renderer. Renders cells
 * in a time and sales table.
 */
public class BaseCellRenderer extends FlagHolder {

    /**
     * Create cell renderer
     */
    public BaseCellRenderer() {
        // The flag is set only when a TimeSalesPanel is current at construction time; a renderer
        // created earlier never gets it.
        if (TimeSalesPanel.getCurrent()!=null) {
            putClientProperty("noDistinctFg", Boolean.TRUE);
        }
    }


    /**
     * Sets a table cell content
     *
     * @param table    table
     * @param value    value of the cell
     * @param selected table cell selected
     * @param focus    table cell focused
     * @param row      row index
     * @param col      column index
     * @return table cell control
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
     * java.lang.Object, boolean, boolean, int, int)
     */
    public Component getTableCellRendererComponent( JTable table, Object value, boolean selected, boolean focus,
                                  int row, int col) {
        return super.getTableCellRendererComponent(
                table,
                getCellText(table, value),
                selected,
                focus,
                row,
                col);

    }

    /**
     * Returns a text that shall be set in to the renderer component.<br>
     */
    protected String getCellText(JTable table, Object value) {
        // value must be non-null, or toString throws.
        StringBuilder sb = new StringBuilder(value.toString());
        TimeSalesPanel tp = (TimeSalesPanel)SwingUtilities.getAncestorOfClass(TimeSalesPanel.class, table);
        Instrument2 ic = tp == null ? null : tp.getInstrument();
        // When tp is null, ic is null as well, and this check is relied on to return before tp is
        // used below.
        if (Instrument2.isUnavailable(ic)) {
            return sb.toString();
        }
        int rhyp  = tp.getTickOffset();
        if (!StringUtils.isUnset(rhyp)) {
            // The tick offset is appended as a direction sign and magnitude. For example, 3 gives
            // " > 3" and -2 gives " < 2".
            sb.append( rhyp > 0 ? " > " : " < ").append(Math.abs(rhyp));
        }
        return sb.toString();
    }

    /**
     * Returns null when the table is not inside a TimeSalesPanel.
     */
    protected Instrument2 getMarket(JTable table) {
        TimeSalesPanel tp = (TimeSalesPanel)SwingUtilities.getAncestorOfClass(TimeSalesPanel.class, table);
        return tp == null ? null : tp.getInstrument();
    }


}
