package trader.common;

import java.awt.Font;

import javax.swing.JTable;

/**
 * The table of a trades summary.
 */
public class SummaryTable extends JTable {

    public SummaryTable(SummaryTableModel model) {
        super(model);
        // The table stretches to the viewport's height even with few rows.
        setFillsViewportHeight(true);
    }

    @Override
    public SummaryTableModel getModel() {
        return (SummaryTableModel) super.getModel();
    }

    public void applyFont(Font font) {
        if (font == null) {
            return;
        }
        setFont(font);
        // Two pixels over the font's height keep rows from clipping text; a null font changes
        // nothing.
        setRowHeight(getFontMetrics(font).getHeight() + 2);
    }
}
