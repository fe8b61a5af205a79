package feature.company.fundamentals;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * A click on a section row of the section dialog ticks or unticks it; heading rows and disabled
 * sections do not change.
 */
class ChartOrder extends MouseAdapter {
    private final FundamentalsSectionDialog dialog;

    ChartOrder(FundamentalsSectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        JTable table = FundamentalsSectionDialog.getTable(dialog);
        int row = table.rowAtPoint(e.getPoint());
        // A click below the last row gives -1 and is ignored.
        if (row < 0) {
            return;
        }
        SectionEntry entry = (SectionEntry) FundamentalsSectionDialog.getTableModel(dialog).getValueAt(row, 0);
        // Headings and disabled sections keep their tick as it is.
        if (entry == null || FundamentalsSectionDialog.isGroup(entry.getSection())
                || !entry.getSection().getDataStatus().isEnabled()) {
            return;
        }
        entry.setChecked(!entry.isChecked());
        // The tick is stored on the entry itself; only the clicked row is repainted.
        FundamentalsSectionDialog.getTableModel(dialog).fireTableRowsUpdated(row, row);
    }
}
