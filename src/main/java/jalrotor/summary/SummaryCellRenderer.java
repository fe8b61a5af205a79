/*
 * Renders the drill-down cell of the summary table: it looks up the cell's SummaryRow in the
 * SummaryModel and passes that row's drill-down text to DefaultTableCellRenderer, which is drawn
 * with a DrillDownUI.
 */
package jalrotor.summary;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import talrenex.ui.DrillDownUI;

final class SummaryCellRenderer extends DefaultTableCellRenderer {

    public SummaryCellRenderer() {
        setUI(new DrillDownUI());
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        // Requires the table's model to be a SummaryModel; any other model fails this cast with
        // ClassCastException.
        SummaryModel model = (SummaryModel)table.getModel();

        SummaryRow summary = model.getRow(row);

        String text;

        // With mode 0, a missing row gives an empty cell instead of a call on null.
        text = (Settings2.mode == 0) ?
                ((summary == null) ? "" : summary.getDrillDownText()) :
                    summary.getDrillDownText();

        return super.getTableCellRendererComponent(table, text, isSelected,
                hasFocus, row, column);
    }


}
