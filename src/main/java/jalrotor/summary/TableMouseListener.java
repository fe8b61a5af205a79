package jalrotor.summary;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hands the clicks on the summary table to it, which opens or closes drill-down rows.
 */
class TableMouseListener extends MouseAdapter {

    final SummaryTable table;

    TableMouseListener(SummaryTable table) {
        this.table = table;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Every click is passed on, single or double; the table decides what a click does.
        table.onClicked(e);
    }
}
