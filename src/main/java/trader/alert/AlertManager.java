package trader.alert;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import trader.alert.data.Alert;
import trader.alert.data.OrderAlert;
import trader.common.factory.ResolvedValue;

/**
 * The alerts of the session, kept by the application factory, and the windows that show them.
 */
public class AlertManager implements ResolvedValue {

    private final AlertListPanel list = new AlertListPanel();
    /**
     * Keyed by the order alert itself, so each alert keeps one handler, looked up from any thread.
     */
    private final Map<OrderAlert, AlertHandler> handlers = new ConcurrentHashMap<OrderAlert, AlertHandler>();

    public AlertManager() {
    }

    public AlertListPanel getList() {
        return list;
    }

    /** Lists the alert and gives a new window for it, not yet shown. */
    public AlertView createView(Alert alert) {
        list.add(alert);
        return new AlertView(alert);
    }

    /** The handler of the order's alert, made on first use. */
    public AlertHandler getHandler(OrderAlert alert) {
        // computeIfAbsent makes at most one handler per alert, even when two threads ask at once.
        return handlers.computeIfAbsent(alert, AlertHandler::new);
    }

    @Override
    public void releaseWindows() {
        // Clearing the shared model also empties every alert store built on it, since the stores
        // follow this model.
        list.getModel().clear();
    }
}
