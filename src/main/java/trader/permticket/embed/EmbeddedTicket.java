/*
 * Ties a contract, an optional order and optional prefilled values to an embedded order entry and
 * the ticket body above it. setContract, setOrder and updateGroup change the shown contract or
 * order, open it in the order entry, and fire a tab event; every fire first rebuilds the summary
 * line from describe and then tells each tab listener. The body follows the order entry's combo
 * through bodyConnection, and the window's minimum height is kept at its preferred height whenever
 * the ticket is added or the combo changes. destroy releases the body and entry and drops all
 * state.
 */
package trader.permticket.embed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

import jclient.Contract2;
import jclient.Order;

import feature.group.GroupCategory;

import veldaren.wintab.EmbeddedContent;
import veldaren.wintab.TabListener;

import trader.order.LegSelector;
import trader.tab.TradeWindow;

/**
 * The order ticket embedded in a persistent ticket window: it shows one contract, or one order
 * with its contract, in the order entry (a side click submits, Transmit sends), and tells its
 * tab listeners when the contract changes or the window must be refreshed.
 */
public class EmbeddedTicket extends JPanel implements EmbeddedContent, EmbedHost {
    private static final long serialVersionUID = 1L;

    /**
     * A copy-on-write list, so a listener may remove itself while fire iterates.
     */
    private final List<TabListener> listeners = new CopyOnWriteArrayList<TabListener>();
    private Contract2 contract;
    private Order order;
    /**
     * Only stored and reported; setCompact fires RESIZE_COMPONENT so listeners can resize.
     */
    private boolean compact;
    private TradeWindow window;
    /**
     * Applied to the order entry only by setContract, when the contract is assigned.
     */
    private jclient.OrderCreator prefill;
    /**
     * Starts as a single space so the label keeps one line's height before there is a contract.
     */
    private final javax.swing.JLabel summary = new javax.swing.JLabel(" ");
    /** The order entry the ticket shows its contract's new order and live orders in. */
    private final feature.integratedticket.orderentry.OrderEntryWindow entry =
            new feature.integratedticket.orderentry.OrderEntryWindow(
                    new pelbetec.selection.HotkeySelection(null, pelbetec.selection.Context.ORDER_ENTRY));
    /** Hands the order the order entry works on to the ticket body. */
    private final trader.permticket.flowline.Connection bodyConnection =
            new trader.permticket.flowline.Connection(bodyLayout());
    /** The ticket body: the order's cells (quantity, limit price, TIF), entered in place. */
    private final trader.permticket.flowline.OrderTicketTablePanel body =
            new trader.permticket.flowline.OrderTicketTablePanel(bodyConnection,
                    jclient.AppContext.getInstance().getTableFont(), null, null, 18, true);

    public EmbeddedTicket() {
        super(new java.awt.BorderLayout());
        summary.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 6, 4, 6));
        // the body's row first, so that it shows in the ticket's default height
        add(body, java.awt.BorderLayout.NORTH);
        add(entry, java.awt.BorderLayout.CENTER);
        add(summary, java.awt.BorderLayout.SOUTH);
        // the body follows the order chosen in the order combo, or the working order the entry changes
        entry.getOrderCombo().addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                Object item = entry.getOrderCombo().getSelectedItem();
                // The entry's working order wins over the combo item; an item that is not an
                // OrderContext leaves the body's order unchanged.
                if (entry.getEntryOrder() != null) {
                    bodyConnection.setOrder(entry.getEntryOrder());
                } else if (item instanceof feature.integratedticket.orderentry.OrderContext) {
                    bodyConnection.setOrder(((feature.integratedticket.orderentry.OrderContext) item).getSession());
                }
                // Deferred so the window is measured after the events already queued, once the
                // selection's changes are laid out.
                javax.swing.SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        fitWindow();
                    }
                });
            }
        });
    }

    @Override
    public void addNotify() {
        super.addNotify();
        // Only now does the ticket have a window ancestor; before addNotify, fitWindow finds none
        // and does nothing.
        fitWindow();
    }

    /** The ticket's window is never lower than the body and the order entry need. */
    private void fitWindow() {
        java.awt.Window window = javax.swing.SwingUtilities.getWindowAncestor(this);
        if (window != null) {
            // Width floor 200, height floor the current preferred height: a preferred height of
            // 420 gives a minimum of 200 by 420.
            window.setMinimumSize(new java.awt.Dimension(200, window.getPreferredSize().height));
        }
    }

    /** The body's columns: those of the ticket column order (LayoutKind.COLUMN_ORDER) that exist. */
    private static jcolumn.Layout bodyLayout() {
        jcolumn.Layout layout = new jcolumn.Layout("Ticket");
        layout.getLeftColumns().addColumns(jcolumn.LayoutKind.COLUMN_ORDER);
        // The layout is given the application context as its client.
        layout.setClient(jclient.AppContext.getInstance());
        return layout;
    }

    public void addTabListener(TabListener listener) {
        listeners.add(listener);
    }

    public void removeTabListener(TabListener listener) {
        listeners.remove(listener);
    }

    public boolean isCompact() {
        return compact;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
        fire(TicketEvent.Type.RESIZE_COMPONENT);
    }

    /** Shows the window the ticket is placed in. */
    public void attach(TradeWindow window) {
        this.window = window;
        fire(TicketEvent.Type.REFRESH_WINDOW);
    }

    public TradeWindow getWindow() {
        return window;
    }

    public Contract2 getContract() {
        return contract;
    }

    /** Shows the contract with no order. */
    public void setContract(Contract2 contract) {
        this.contract = contract;
        // The order is dropped so isOrderSet is false and describe shows the contract alone; an
        // unassigned contract is not opened in the entry, yet the event still fires.
        this.order = null;
        if (Contract2.isAssigned(contract)) {
            entry.open(contract);
            if (prefill != null) {
                entry.prefill(prefill);
            }
        }
        fire(TicketEvent.Type.CONTRACT_UPDATED);
    }

    public Order getOrder() {
        return order;
    }

    /** Shows the order and its contract. */
    public void setOrder(Order order) {
        this.order = order;
        // The order must not be null, since its contract is read from it.
        this.contract = order.getContract();
        if (Contract2.isAssigned(contract)) {
            entry.open(contract);
        }
        // The entry gets the order even when its contract is not assigned.
        entry.setEntryOrder(order);
        fire(TicketEvent.Type.CONTRACT_UPDATED);
    }

    /** Loads the order chosen in the order entry. */
    public void loadOrder(Order order, LegSelector orderEntry) {
        setOrder(order);
    }

    public boolean isOrderSet() {
        return order != null && !Order.isEmpty(order);
    }

    /** The ticket can show any assigned contract. */
    public boolean canHandle(Contract2 contract) {
        return Contract2.isAssigned(contract);
    }

    /** Shows the order, or else the contract with the id. */
    public boolean matches(Order quote, long contractId) {
        // Orders match by identity, not equality; when another order is given, the contract id
        // still decides.
        if (order != null && order == quote) {
            return true;
        }
        return contract != null && contract.getConId() == contractId;
    }

    /** Follows the window group: its order when it has one, otherwise its contract. */
    public void updateGroup(Contract2 contract, Order order, GroupCategory category) {
        // An empty order counts as none and falls back to the contract.
        if (order != null && !Order.isEmpty(order)) {
            setOrder(order);
        } else if (contract != this.contract) {
            setContract(contract);
        }
    }

    /** The host of the ticket's order form: the ticket itself. */
    public EmbedHost getHost() {
        return this;
    }

    /** Keeps the values (quantity, side, price) the ticket's order form starts from, and shows them. */
    @Override
    public void prefill(jclient.OrderCreator spec) {
        this.prefill = spec;
        // Keeping the values does not push them into the entry; the fire only refreshes the
        // summary, which then shows a positive prefilled quantity.
        fire(TicketEvent.Type.REFRESH_WINDOW);
    }

    /** The values the ticket's order form starts from; null when none were given. */
    public jclient.OrderCreator getPrefill() {
        return prefill;
    }

    /**
     * Body and entry are released first; listeners are cleared before state is dropped, so later
     * setters notify no one.
     */
    public void destroy() {
        body.destroy();
        entry.dispose();
        listeners.clear();
        order = null;
        contract = null;
        window = null;
        prefill = null;
        removeAll();
    }

    /**
     * The line the ticket shows: the contract (its description, else its symbol), then the order's side, quantity, type and limit
     * price, or else the prefilled quantity; empty without a contract.
     */
    String describe() {
        if (contract == null) {
            // A single space, not an empty string, keeps the summary label's height.
            return " ";
        }
        StringBuilder text = new StringBuilder(contract.getDescription() != null ? contract.getDescription() : String.valueOf(contract.getSymbol()));
        if (order != null && !Order.isEmpty(order)) {
            text.append("  ").append(jfix.OrderUtil.isBuy(order.getSide()) ? "BUY" : "SELL")
                    .append(' ').append(order.getQuantity());
            if (order.getOrderType() != null) {
                text.append(' ').append(order.getOrderType());
            }
            double price = order.getLimitPrice();
            // A limit of 0 or Double.MAX_VALUE is not printed: a buy of 100 at 101.5 on "XYZ"
            // reads "XYZ  BUY 100", then the order type if any, then " @ 101.5".
            if (price != 0 && price != Double.MAX_VALUE) {
                text.append(" @ ").append(price);
            }
        } else if (prefill != null && prefill.getQuantity() > 0) {
            text.append("  ").append(prefill.getQuantity());
        }
        return text.toString();
    }

    private void fire(TicketEvent.Type type) {
        // The summary is rebuilt before listeners run, so they see the current text.
        summary.setText(describe());
        TicketEvent event = new TicketEvent(this, type);
        for (TabListener listener : listeners) {
            listener.onTabEvent(event);
        }
    }
}
