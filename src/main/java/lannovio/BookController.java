package lannovio;

import java.awt.Font;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JSplitPane;

import belvalio.IContentProvider;
import jclient.Order;
import obtator.trader.common.ConditionComponent;
import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionManager;
import trader.action.ActionList;
import trader.common.activity.ActivityPane;
import trader.common.activity.ActivitySupport;
import trader.common.activity.ActivityView;

/**
 * The book behind a click trader window: its activity log and views, the selection managers and
 * hotkeys registered with it, and the orders still pending in it.
 */
public class BookController implements BookModel {

    private final BookOwner owner;
    private final DebuggableComponent log;
    private final List<SelectionManager> selectionManagers = new ArrayList<SelectionManager>();
    private final Map<Long, Order> pendingOrders = new LinkedHashMap<Long, Order>();
    private HotkeyMgr hotkeys;
    private boolean started;
    private int contractChanges;

    public BookController(BookOwner owner) {
        this.owner = owner;
        // The activity log is configured from the owner of this book.
        this.log = new DebuggableComponent(ActivitySupport.configFor(owner));
    }

    public BookOwner getOwner() {
        return owner;
    }

    public ActivityView createActivityView(IContentProvider provider, Object settings) {
        return log.createView(provider, settings);
    }

    public ActivityPane createActivityPane(JSplitPane splitPane) {
        return new ActivityPane(splitPane);
    }

    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    /** Keeps the window's hotkeys; the handle given back lets go of them. */
    public ConditionComponent registerHotkeys(HotkeyMgr mgr) {
        // Only the last registered manager is kept; a later registration replaces an earlier one.
        hotkeys = mgr;
        return () -> {
            // Clears only if its manager is still current, so an old handle cannot drop a newer
            // registration.
            if (hotkeys == mgr) {
                hotkeys = null;
            }
        };
    }

    public HotkeyMgr getHotkeys() {
        return hotkeys;
    }

    public void addSelectionManager(SelectionManager manager) {
        selectionManagers.add(manager);
    }

    public void removeSelectionManager(SelectionManager manager) {
        selectionManagers.remove(manager);
    }

    /** The orders still pending in the book. */
    public synchronized ActionList getActionList() {
        // Snapshot taken under the lock; the returned list does not follow later updates.
        final Object[] items = pendingOrders.values().toArray();
        return () -> items;
    }

    /** The orders still pending in the book. */
    public synchronized trader.action.ActionSet getBook() {
        // Same snapshot as getActionList, typed as orders.
        final Order[] orders = pendingOrders.values().toArray(new Order[0]);
        return () -> orders;
    }

    /** Keeps the order while n is positive, and drops it otherwise. */
    public synchronized void orderUpdated(Order order, int n) {
        // Keyed by order id, so an update of a known order replaces it and keeps its place in the
        // order.
        Long key = Long.valueOf(order.getId());
        if (n > 0) {
            pendingOrders.put(key, order);
        } else {
            pendingOrders.remove(key);
        }
    }

    /** A new contract starts the log again and drops the previous contract's orders. */
    public synchronized void contractChanged() {
        contractChanges++;
        // Orders of the previous contract are dropped before the log restarts.
        pendingOrders.clear();
        log.reset();
    }

    public void clearLog() {
        log.clearLog();
    }

    public void setFont(Font font) {
        log.setTableFont(font);
    }

    public void goPink(boolean pink) {
        log.goPink(pink);
    }

    public void destroy() {
        started = false;
        selectionManagers.clear();
        // The order map is cleared under the same lock its readers take.
        synchronized (this) {
            pendingOrders.clear();
        }
        hotkeys = null;
        // The log goes last, after the book has dropped its orders and hotkeys.
        log.destroy();
    }
}
