package trader.order.confirm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Order;

/**
 * The check of one order of a confirmation dialog: it gives the order to the panels bound to it
 * and shows it in them again on each refresh.
 */
public abstract class QuoteRequest {

    /** A panel that shows the order of a check. */
    public interface View {
        void showRequest(QuoteRequest request);
    }

    /**
     * Copy-on-write, so a view added during a refresh does not break the loop; it is shown from
     * the next refresh.
     */
    private final List<View> views = new CopyOnWriteArrayList<View>();

    /** The order checked; null when there is none. */
    public abstract Order getOrder();

    public void addView(View view) {
        // A view bound twice is kept once, so it is not shown twice per refresh.
        if (!views.contains(view)) {
            views.add(view);
        }
    }

    /** Whether the order must pass the session's permission check: an order not sent yet. */
    public boolean needsCheck() {
        Order order = getOrder();
        return order != null && !order.isTransmitted();
    }

    /** Shows the order in each bound panel again. */
    public void refresh() {
        for (View view : views) {
            view.showRequest(this);
        }
    }

    /** The side of the order as a word; empty without an order. */
    public static String sideText(Order order) {
        if (order == null) {
            return "";
        }
        // Side '1' is Buy; every other code reads as Sell.
        return order.getSide() == '1' ? ji18n.Language.get("Buy") : ji18n.Language.get("Sell");
    }
}
