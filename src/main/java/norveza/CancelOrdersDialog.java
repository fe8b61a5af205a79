/*
 * Shows a dialog listing one side's orders from a trade window that can still be cancelled, and
 * cancels them one at a time or all at once. The constructor filters the given orders into a list
 * that the list model shares by reference, so removing a row through the model also removes that
 * order from the dialog's own list. Package-level static helpers expose the private list and
 * cancel methods to other classes. The dialog disposes itself once no order is left, or right
 * after cancel all.
 */
package norveza;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.AppContext;
import jclient.Order;

import jfix.FixOrderState;

import ji18n.Language;

import veldaren.BaseDialog;

import jutils.StringUtils;

import trader.order.WindowType;

public class CancelOrdersDialog extends BaseDialog {
    private JPanel mainPanel = new JPanel();
    private ArrayList cancellableOrders = new ArrayList();
    private TradeWindow tradeWindow;
    private AppContext application;
    private OrderListModel listModel;
    private BorderLayout borderLayout = new BorderLayout();
    private JScrollPane scrollPane = new JScrollPane();
    private JList orderList = new JList();
    private JPanel eastPanel = new JPanel();
    private JPanel buttonPanel = new JPanel();
    private GridLayout buttonLayout = new GridLayout(2, 1, 2, 2);
    private JButton cancelAllButton = new JButton();
    private JButton closeButton = new JButton();

    public CancelOrdersDialog(AppContext p_application,
            TradeWindow p_tradeWindow, ArrayList p_orders,
            int p_filter /* Sell or Buy */, Point p_location) {
        // The owner is the trade window's frame. The dialog is placed and packed before
        // application, tradeWindow and listModel are assigned, so initComponents must not use any
        // of them.
        super(p_tradeWindow.getFrame());
        // placed before pack makes its screen window: moved after that, it at times stays at 0,0
        setLocation(p_location);

        // Layout errors are only logged, so construction continues and the order list is still
        // filled.
        try {
            initComponents();
            pack();
        } catch (Exception e) {
            StringUtils.logException(e);
        }

        application = p_application;
        tradeWindow = p_tradeWindow;


        for (int i = 0; i < p_orders.size(); ++i) {
            Order order = (Order) p_orders.get(i);

            // Filter 51 keeps only buy orders and 52 keeps only sell orders; any other value skips
            // every order and leaves the list empty. For example, with filter 52 a buy order fails
            // the isSell check and is dropped.
            if ((p_filter != 51) && (p_filter != 52)) {
                continue;
            }

            if ((p_filter == 51) && !(order.isBuy())) {
                continue;
            }

            if ((p_filter == 52) && !(order.isSell())) {
                continue;
            }

            // Orders in state S are left out whatever their side.
            if (order.getState() == FixOrderState.S) {
                continue;
            }

            cancellableOrders.add(order);
        }

        // The model wraps this same ArrayList rather than a copy, so removals made through it
        // shrink cancellableOrders too.
        listModel = new OrderListModel(cancellableOrders);
        orderList.setModel(listModel);
        orderList.setFont(new Font("Dialog", Font.PLAIN, 11));
    }

    void initComponents()
        throws Exception {
        mainPanel.setLayout(borderLayout);
        mainPanel.setFont(new Font("Dialog", Font.PLAIN, 11));
        buttonPanel.setLayout(buttonLayout);
        cancelAllButton.setText(Language.getText("Cancel_All"));
        cancelAllButton.setFont(new Font("Dialog", Font.BOLD, 11));
        // Each handler is given the dialog itself, as is the list's mouse handler below.
        cancelAllButton.addActionListener(new SymbolAddPanel(this));
        closeButton.setFont(new Font("Dialog", Font.BOLD, 11));
        closeButton.setText("Close");
        closeButton.addActionListener(new ContractFundamentalsListener(this));
        getContentPane().add(mainPanel);
        mainPanel.add(scrollPane, "Center");
        mainPanel.add(eastPanel, "East");
        eastPanel.add(buttonPanel, null);
        buttonPanel.add(cancelAllButton, null);
        buttonPanel.add(closeButton, null);
        scrollPane.getViewport().add(orderList, null);
        orderList.addMouseListener(new ListClickHandler(this));
    }

    /**
     * Marks the order in the trade window's frame, sends the cancel through the order manager
     * tagged with the book trader window type, then drops its row. An index at or past the end is
     * ignored, for example index 3 when three orders remain.
     */
    private void cancelOrder(int index) {
        if (index >= cancellableOrders.size()) {
            return;
        }

        Order l_order = (Order) cancellableOrders.get(index);
        tradeWindow.getFrame().markOrder(l_order, 1);
        application.getOrderManager().cancel(l_order, WindowType.BOOK_TRADER);

        // removeItem removes the order from the shared list and already fires a refresh. The size
        // check that follows therefore sees the shrunken list, so cancelling the last remaining
        // order closes the dialog.
        listModel.removeItem(index);
        listModel.refresh();

        if (cancellableOrders.size() != 0) {
            return;
        }

        dispose();
    }

    private void onCancelAll() {
        // Marks and cancels every order from last to first but leaves them in the list; the dialog
        // is disposed right afterwards, so their rows are never removed.
        for (int i = cancellableOrders.size() - 1; i >= 0; --i) {
            Order order = (Order) cancellableOrders.get(i);
            tradeWindow.getFrame().markOrder(order, 1);
            application.getOrderManager().cancel(order, WindowType.BOOK_TRADER);
        }

        listModel.refresh();
        dispose();
    }

    void onClose() {
        dispose();
    }

    /**
     * These static helpers give other classes in the package access to private members.
     * getSelectedOrders returns the whole cancellable list, not the JList's current selection.
     */
    static void cancelAllForDialog(CancelOrdersDialog dlgRef) {
        dlgRef.onCancelAll();
    }

    static JList getOrderList(CancelOrdersDialog dlgRef) {
        return dlgRef.orderList;
    }

    static ArrayList getSelectedOrders(CancelOrdersDialog dlgRef) {
        return dlgRef.cancellableOrders;
    }

    static void cancelOrderAt(CancelOrdersDialog dlg, int p_index) {
        dlg.cancelOrder(p_index);
    }
}
