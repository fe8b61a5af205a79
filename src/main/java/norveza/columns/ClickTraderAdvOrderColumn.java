package norveza.columns;

import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingUtilities;

import norveza.ClickTraderOrders;
import norveza.ClickTraderTable;
import norveza.ComponentOwner;
import norveza.TradeWindow;
import norveza.columns.renders.RenderKind;
import norveza.order.OrderPrices;
import norveza.order.PricePoint;

import jclient.Order;

import ji18n.Language;

import syvivio.OrderType;

/**
 * A ladder column of one active order: it shows the order's price points at their prices, and the
 * targets they are being moved to. While shown it follows the order's changes.
 */
public abstract class ClickTraderAdvOrderColumn extends ClickTraderBaseColumn implements Observer {
    /** Ids of order columns start above the ids of the configured columns. */
    public static final int BASE_ID = 9100;
    public static final int MIN_WIDTH = 60;

    protected final TradeWindow tableModel;
    protected final ClickTraderOrders orders;
    private final Order order;
    private final OrderPrices prices = new OrderPrices();
    private ClickTraderTable table;

    protected ClickTraderAdvOrderColumn(TradeWindow tableModel, ClickTraderOrders orders, Order order, int id,
            String headerKey) {
        // For example, id 3 becomes column id 9103.
        super(BASE_ID + id);
        this.tableModel = tableModel;
        this.orders = orders;
        this.order = order;
        setMinWidth(MIN_WIDTH);
        // The id after "#" keeps the headers distinct; width lookups drop it.
        setHeaderText(Language.getString(headerKey) + "#" + id);
        // The prices of other order types are never loaded, so the column shows no points for
        // them.
        if (isEligible(order)) {
            prices.loadOrder(order);
        }
    }

    /** Whether the order's prices can be shown as price points: limit, stop and stop-limit orders. */
    public static boolean isEligible(Order order) {
        // A null order is never eligible.
        OrderType type = order == null ? null : order.getOrderType();
        return type == OrderType.LIMIT || type == OrderType.STOP || type == OrderType.STOP_LIMIT;
    }

    public abstract RenderKind getKind();

    public Order getOrder() {
        return order;
    }

    public OrderPrices getOrderPrices() {
        return prices;
    }

    /** True for the column's order and for the orders attached to it. */
    public boolean accepts(Order other) {
        if (other == null) {
            return false;
        }
        // Matches the same instance, or any order with the same id; an id of 0 never matches by id
        // alone.
        if (other == order || (order.getId() != 0 && other.getId() == order.getId())) {
            return true;
        }
        // Walks up the parent chain, so orders attached at any depth below this column's order
        // match too.
        return other.getParent() != null && accepts(other.getParent());
    }

    /** Takes the order's current prices. */
    public void commit() {
        if (isEligible(order)) {
            prices.loadOrder(order);
        } else {
            // An order that is no longer eligible drops the points it had.
            prices.reset();
        }
    }

    /** The points shown at the row's price: the targets set for the order, else its prices. */
    public PricePoint[] getPricePoints(ComponentOwner price) {
        OrderPrices target = orders.getTargetOrder(order);
        // While an order is being moved, its targets are shown in place of its own prices.
        return (target != null ? target : prices).findActivePoints(order, price);
    }

    /** Starts following the order's changes while the column is in the table. */
    public void init(ClickTraderTable table) {
        this.table = table;
        // Each init needs a matching release, or the order keeps notifying this column.
        order.addObserver(this);
    }

    public void release(ClickTraderTable table) {
        order.deleteObserver(this);
        this.table = null;
    }

    public void update(Observable source, Object arg) {
        commit();
        // Copied to a local so that a release before the posted run cannot leave it null.
        final ClickTraderTable shown = table;
        if (shown != null) {
            // The repaint is posted to the event thread, whichever thread sent the change.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    shown.repaint();
                }
            });
        }
    }
}
