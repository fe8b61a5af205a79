package feature.blotter.crossorder;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import jclient.EventSource;

import jtable.layout.InputAcceptingModel;
import jtable.layout.LayoutTable;

import feature.blotter.BlotterPanel;
import feature.blotter.BlotterTable;

import trader.order.OrderSource;

/**
 * The orders table of the cross order dialog. A blotter panel, set up with the dialog as its
 * settings and the dialog's blotter source as its ticket manager, keeps the order rows; the
 * layout table shows them in the dialog's columns, again after each change of the rows.
 */
class CrossTablePanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final BlotterPanel blotter;
    private final InputAcceptingModel view;
    private final LayoutTable table;

    CrossTablePanel(BlotterCrossOrderDialog owner) {
        super(new BorderLayout());
        // The blotter panel is never added to this panel. It only keeps the rows, filtered by the
        // dialog's blotter source.
        blotter = new BlotterPanel(owner, owner.getBlotterSource(), false, OrderSource.BLOTTER, new EventSource());
        view = new InputAcceptingModel(owner.getLayout(), null, false);
        table = new LayoutTable(view);
        blotter.getTableModel().addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                // A change within rows that are shown repaints them; any other change shows the
                // rows again.
                if (e.getType() == TableModelEvent.UPDATE && e.getFirstRow() >= 0
                        && e.getLastRow() < view.getRowCount() && e.getLastRow() != Integer.MAX_VALUE) {
                    // Indexes match one to one because showRows copies the rows in model order.
                    // MAX_VALUE marks a whole-table update, which is handled by showRows instead.
                    view.fireTableRowsUpdated(e.getFirstRow(), e.getLastRow());
                } else {
                    showRows();
                }
            }
        });
        // The first fill. The listener only reacts to later changes.
        showRows();
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    private void showRows() {
        BlotterTable model = blotter.getTableModel();
        // Rebuilt from scratch, so removed and reordered rows match the blotter's model.
        view.clearRows();
        for (int i = 0; i < model.getRowCount(); i++) {
            view.addRow(model.getRowAt(i));
        }
        view.fireTableDataChanged();
    }

    LayoutTable getTable() {
        return table;
    }

    BlotterTable getModel() {
        return blotter.getTableModel();
    }

    /** The blotter panel no longer follows the session's tickets. */
    void release() {
        blotter.dispose();
    }
}
