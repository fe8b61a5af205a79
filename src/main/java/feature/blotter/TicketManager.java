package feature.blotter;

import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import ji18n.Language;

import trader.order.WindowType;

/**
 * Decides which tickets a blotter panel shows and acts on them: tickets of the panel's account,
 * and tickets included because a shown ticket is linked to them.
 */
public class TicketManager {
    /**
     * Tickets accepted whatever their account. Being a set, including a ticket twice keeps one
     * entry. Guarded by this manager's lock, like added.
     */
    private final Set<Order> included = new HashSet<Order>();
    /**
     * Keys reported through onTicketAdded; wasAdded answers from them. Nothing here ever removes a
     * key.
     */
    private final Set<Object> added = new HashSet<Object>();
    private String account;
    private boolean historyEnabled = true;
    private boolean keepTickets;

    /** Tickets of the account, or of every account for null. */
    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isHistoryEnabled() {
        return historyEnabled;
    }

    public void setHistoryEnabled(boolean historyEnabled) {
        this.historyEnabled = historyEnabled;
    }

    /** Whether tickets stay in the panel once they are done. */
    public boolean keepsTickets() {
        return keepTickets;
    }

    public void setKeepTickets(boolean keepTickets) {
        this.keepTickets = keepTickets;
    }

    public synchronized void includeTicket(Order ticket) {
        included.add(ticket);
    }

    public synchronized void onTicketAdded(Object ticketKey) {
        added.add(ticketKey);
    }

    public synchronized boolean wasAdded(Object ticketKey) {
        return added.contains(ticketKey);
    }

    public synchronized boolean accepts(Order ticket) {
        // An included ticket passes even when its account differs from the panel's.
        if (included.contains(ticket)) {
            return true;
        }
        // A null panel account shows every account. A ticket with no account passes any panel.
        return account == null || ticket.getAccount() == null || account.equals(ticket.getAccount().getName());
    }

    /** The handler of the panel's actions: this manager. */
    public TicketManager getActionHandler() {
        return this;
    }

    /** Cancels the tickets selected in the panel. */
    public void cancel(BlotterPanel panel) {
        cancel(panel.getTable(), panel.getTableModel());
    }

    /** Cancels the orders of the rows selected in the table of the model. */
    public void cancel(javax.swing.JTable table, jtable.basic.ColumnedTableModel model) {
        // Selected indexes are view rows. Converting them reads the right model row when the table
        // is sorted or filtered.
        for (int index : table.getSelectedRows()) {
            Object row = model.getRow(table.convertRowIndexToModel(index));
            Order order = row instanceof ColumnRow ? ((ColumnRow) row).getOrder() : null;
            // Rows with no order, and orders whose state is not cancellable, are skipped, so a
            // mixed selection cancels only what it can.
            if (order != null && order.getState().isCancellable()) {
                AppContext.getInstance().getOrderSender().cancel(order, WindowType.BLOTTER);
            }
        }
    }

    /** The menu of the panel's actions, at the mouse. */
    public void showPopup(final BlotterPanel panel, MouseEvent e) {
        JPopupMenu menu = new JPopupMenu();
        JMenuItem cancel = new JMenuItem(Language.get("Cancel"));
        // With nothing selected the item is still shown, but disabled.
        cancel.setEnabled(panel.getTable().getSelectedRowCount() > 0);
        cancel.addActionListener(a -> cancel(panel));
        menu.add(cancel);
        menu.show(e.getComponent(), e.getX(), e.getY());
    }
}
