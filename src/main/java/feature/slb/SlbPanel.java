package feature.slb;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.Contract2;
import jclient.Order;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionTarget;

/**
 * The stock loan part of the order entry tab: the contracts of the selected order rows, which
 * the return and recall actions act on. It follows the page's selection until it is disposed.
 */
public class SlbPanel extends JPanel implements SelectionTarget {
    private static final long serialVersionUID = 1L;

    private final SlbController controller;
    private final SlbConfig config;
    private final DefaultListModel<String> rows = new DefaultListModel<String>();

    public SlbPanel(SlbController controller, SlbConfig config) {
        super(new BorderLayout());
        this.controller = controller;
        this.config = config;
        add(new JLabel("Return / Recall"), BorderLayout.NORTH);
        add(new JScrollPane(new JList<String>(rows)), BorderLayout.CENTER);
        setPreferredSize(new java.awt.Dimension(SlbLayout.PANEL_SIZE.width, SlbLayout.PANEL_SIZE.height));
        // From here on, the provider holds this panel until dispose() removes it.
        controller.getSelectionProvider().addListener(this);
        // Fills the list for the selection current at construction; later changes arrive through
        // applySelection.
        refresh();
    }

    public SlbConfig getConfig() {
        return config;
    }

    public void applySelection(SelectionContext selection) {
        refresh();
    }

    /** Lists the contracts of the selected orders. */
    public void refresh() {
        // Rebuilt from scratch each time, so a row never outlives its order's deselection.
        rows.clear();
        Vector orders = controller.getSelection().getSelectedOrders();
        for (Object o : orders) {
            // The selection must hold only Order objects; anything else throws ClassCastException.
            Contract2 contract = ((Order) o).getContract();
            // An order without a contract is listed by its toString text instead of a symbol.
            rows.addElement(contract != null ? contract.getSymbol() : String.valueOf(o));
        }
    }

    /** Stops following the selection. */
    public void dispose() {
        controller.getSelectionProvider().removeListener(this);
        // The rows are emptied even if the panel is still on screen.
        rows.clear();
    }
}
