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
 * with its contract, and tells its tab listeners when the contract changes or the window must
 * be refreshed.
 */
public class EmbeddedTicket extends JPanel implements EmbeddedContent {
    private static final long serialVersionUID = 1L;

    private final List<TabListener> listeners = new CopyOnWriteArrayList<TabListener>();
    private Contract2 contract;
    private Order order;
    private boolean compact;
    private TradeWindow window;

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
        this.order = null;
        fire(TicketEvent.Type.CONTRACT_UPDATED);
    }

    public Order getOrder() {
        return order;
    }

    /** Shows the order and its contract. */
    public void setOrder(Order order) {
        this.order = order;
        this.contract = order.getContract();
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
        if (order != null && order == quote) {
            return true;
        }
        return contract != null && contract.getConId() == contractId;
    }

    /** Follows the window group: its order when it has one, otherwise its contract. */
    public void updateGroup(Contract2 contract, Order order, GroupCategory category) {
        if (order != null && !Order.isEmpty(order)) {
            setOrder(order);
        } else if (contract != this.contract) {
            setContract(contract);
        }
    }

    public void destroy() {
        listeners.clear();
        order = null;
        contract = null;
        window = null;
        removeAll();
    }

    private void fire(TicketEvent.Type type) {
        TicketEvent event = new TicketEvent(this, type);
        for (TabListener listener : listeners) {
            listener.onTabEvent(event);
        }
    }
}
