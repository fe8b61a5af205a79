package norveza;

import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;
import javax.swing.table.TableColumnModel;

/**
 * The table of a click trader's price ladder.
 */
public class ClickTraderTable extends JTable {

    private static final long serialVersionUID = 1L;

    private final ClickTraderWindow2 window;
    private final TradeWindow model;
    private final TransferHandler transferHandler;
    private int[] savedWidths;
    /**
     * -1 means no cell component is selected; modeChanged resets to it.
     */
    private int selectedCellComponent = -1;
    private boolean pink;

    public ClickTraderTable(ClickTraderWindow2 window, TradeWindow model) {
        super(model);
        this.window = window;
        this.model = model;
        this.transferHandler = new LadderTransferHandler();
        setTransferHandler(transferHandler);
        // Single cells are selected, not whole rows, so a click names one price and one column.
        setRowSelectionAllowed(false);
        setCellSelectionEnabled(true);
        addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent e) {
                // Only single left clicks reach the model. The view column is mapped to the model
                // column, so a moved column still hits the right one.
                if (javax.swing.SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 1) {
                    model.clickAt(rowAtPoint(e.getPoint()), convertColumnIndexToModel(columnAtPoint(e.getPoint())));
                }
            }
        });
    }

    /** Takes string drops (a symbol) over the ladder; nothing is exported from it. */
    private class LadderTransferHandler extends TransferHandler {
        private static final long serialVersionUID = 1L;

        @Override
        public boolean canImport(JComponent component, DataFlavor[] flavors) {
            for (DataFlavor flavor : flavors) {
                if (DataFlavor.stringFlavor.equals(flavor)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean importData(JComponent component, Transferable t) {
            return false;
        }
    }

    public ClickTraderWindow2 getWindow() {
        return window;
    }

    public TradeWindow model() {
        return model;
    }

    public TransferHandler transferHandler() {
        return transferHandler;
    }

    /** The bounds of the row in the table. */
    public Rectangle getRowBounds(int row) {
        Rectangle first = getCellRect(row, 0, true);
        // Math.max keeps the last index at 0 when the table has no columns.
        Rectangle last = getCellRect(row, Math.max(0, getColumnCount() - 1), true);
        return first.union(last);
    }

    /** Centres the ladder when it has rows; false when there is nothing to centre. */
    public boolean safeRecenter() {
        // An empty ladder has no centre row, and the false tells callers nothing moved.
        if (model.getRowCount() == 0) {
            return false;
        }
        model.center();
        int row = model.getCenterRow();
        // A negative centre row means there is no row to scroll to.
        if (row >= 0) {
            scrollRectToVisible(getRowBounds(row));
        }
        return true;
    }

    /** Selects one of the components drawn in the selected cell. */
    public void selectCellComponent(int index) {
        selectedCellComponent = index;
        repaint();
    }

    public int getSelectedCellComponent() {
        return selectedCellComponent;
    }

    public void modeChanged() {
        selectedCellComponent = -1;
        clearSelection();
    }

    public void onConfigUpdated() {
        revalidate();
        repaint();
    }

    public void scrapeSettings() {
        TableColumnModel columns = getColumnModel();
        // Widths are copied by position, as they stand at the time of the call.
        savedWidths = new int[columns.getColumnCount()];
        for (int i = 0; i < savedWidths.length; i++) {
            savedWidths[i] = columns.getColumn(i).getWidth();
        }
    }

    public void applySettings() {
        // Nothing to restore before the first scrapeSettings.
        if (savedWidths == null) {
            return;
        }
        TableColumnModel columns = getColumnModel();
        // Stops at the shorter of the saved and current column counts, so a changed column set
        // cannot overrun either one.
        for (int i = 0; i < savedWidths.length && i < columns.getColumnCount(); i++) {
            columns.getColumn(i).setPreferredWidth(savedWidths[i]);
        }
    }

    public void goPink(boolean pink) {
        this.pink = pink;
        repaint();
    }

    public boolean isPink() {
        return pink;
    }

    public void destroy() {
        // Removes the transfer handler, so the table takes no more drops.
        setTransferHandler(null);
        clearSelection();
    }
}
