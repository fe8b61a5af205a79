/*
 * Renders a table cell as a centered toggle icon. Its on or off state comes from one flag shared
 * by every cell this renderer draws; the flag starts on, and toggleFlipped inverts it for all
 * cells at once.
 */
package com.ib.chart.timesales.columns;

import com.ib.chart.timesales.gui.TimeSalesPanel;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import jclient.TableLabelRenderer;

import trader.common.ImageCatalog;

public class ToggleIconRenderer  extends TableLabelRenderer{
    private boolean flipped = true;

    public boolean getFlipped(){ return flipped;}
    public ToggleIconRenderer() {
        setHorizontalAlignment(SwingConstants.CENTER);
        // The noDistinctFg property is set only when a current TimeSalesPanel exists at
        // construction.
        if (TimeSalesPanel.getCurrent()!=null) {
            putClientProperty("noDistinctFg", Boolean.TRUE);
        }
    }




  /**
   * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
   */
  @Override
  public Component getTableCellRendererComponent(JTable a_table, Object a_value, boolean a_isselected, boolean a_hasFocus, int a_row, int a_column) {
    Component comp = super.getTableCellRendererComponent(a_table, a_value, a_isselected, a_hasFocus, a_row, a_column);
    // The cast relies on the superclass returning a JLabel; otherwise it throws
    // ClassCastException.
    JLabel lb = (JLabel)comp;
    lb.setIcon(flipped ? ImageCatalog.TOGGLE_ON.getIcon() : ImageCatalog.TOGGLE_OFF.getIcon());
    return comp;
  }

  void toggleFlipped() {
    flipped = !flipped;
  }
}
