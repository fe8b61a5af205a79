package jalrotor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import jclient.LayoutStore;

import jalrotor.summary.SummaryModel;
import jalrotor.summary.SummaryTable;

import jtable.row.JtsTableLayout;

/**
 * A click on a column header of the summary table sorts the table by that column, the other way
 * round on the next click.
 */
public class HeaderMouseListener extends MouseAdapter {

    final SummaryTable table;
    final JtsTableLayout layout;
    final LayoutStore layoutStore;
    final String programName;

    public HeaderMouseListener(SummaryTable table, JtsTableLayout layout, LayoutStore layoutStore, String programName) {
        this.table = table;
        this.layout = layout;
        this.layoutStore = layoutStore;
        this.programName = programName;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Only left clicks sort.
        if (!SwingUtilities.isLeftMouseButton(e)) {
            return;
        }
        // columnAtPoint gives -1 outside the columns, and convertColumnIndexToModel keeps -1,
        // which the check below stops.
        int column = table.convertColumnIndexToModel(table.getTableHeader().columnAtPoint(e.getPoint()));
        if (column < 0) {
            return;
        }
        ((SummaryModel) table.getModel()).getSorter().toggle(column);
        table.sort();
    }
}
