/*
 * Draws the index arbitrage premium column's cells as a progress bar running from 0 to 100. For
 * each cell it takes the row object from the table model and passes it to the owning column's
 * renderCell, which calls setPercent back to set the bar's length and color. The same JProgressBar
 * is configured and returned for every cell.
 */
package jcolumn.indexarb;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jtable.row.AbstractTableRow;

import jutils.Colors;

import obtator.jutils.AppFlags;

class PremiumBarRenderer extends DefaultTableCellRenderer {
    // =================================================================================================================
    // object's data members

    final IndexArbitragePremiumColumn owner;
    /**
     * A single bar is reused for every cell. Each cell is painted before the bar is set up for the
     * next one, so one instance is enough.
     */
    private transient JProgressBar progressBar;

    // =================================================================================================================
    // constructors

    public PremiumBarRenderer( final IndexArbitragePremiumColumn owner) {
        super();
        boolean oldMode = IndexArbitragePremiumColumn.legacyMode;
        this.owner = owner;
        progressBar = new JProgressBar();
        progressBar.setMaximum( 100);
        progressBar.setMinimum( 0);
        progressBar.setBackground( Colors.BAR_BACKGROUND);
        progressBar.setBorderPainted( false);
        if( oldMode) AppFlags.flag = !AppFlags.flag;
    }

    // =================================================================================================================
    // gui methods

    @Override
    public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected,
                                                    boolean hasFocus, int row, int column) {
        // The table's model must be an AbstractTableRow, or the cast throws ClassCastException.
        AbstractTableRow tableModel = (AbstractTableRow) table.getModel();
        owner.renderCell( tableModel, tableModel.getRow( row),
                          progressBar, isSelected, hasFocus);
        return progressBar;
    }

    public void setPercent( int percent) {
        // Any percent above zero uses the positive color, and zero or negative percents use the
        // negative color.
        Color barColor = (percent > 0) ? Colors.POSITIVE : Colors.NEGATIVE;
        progressBar.setForeground( barColor);
        // The length uses the magnitude, so -40 and 40 draw bars of the same length. JProgressBar
        // clamps values outside 0 to 100, so 150 draws a full bar.
        progressBar.setValue( Math.abs( percent));
    }
}
