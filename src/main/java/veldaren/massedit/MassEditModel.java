package veldaren.massedit;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;

import trader.order.OrderSettings;

/**
 * The tickets of a mass edit (MassEditRow each) and those queued to be sent. Subclasses size the
 * rows from their settings and send the queued ones.
 */
public abstract class MassEditModel {

    /**
     * The list is kept as given, not copied; a null list becomes an empty one.
     */
    private final List rows;
    private final List queuedRows = new ArrayList();

    protected MassEditModel(List rows) {
        this.rows = rows == null ? new ArrayList() : rows;
    }

    public List getRows() {
        return rows;
    }

    /** The rows queued to be sent; the subclass empties it when it sends them. */
    public List getQueuedRows() {
        return queuedRows;
    }

    /**
     * Always the application's shared context, the same for every model.
     */
    public AppContext getContext() {
        return AppContext.getInstance();
    }

    /** Gives every row the size the settings make for it. */
    protected abstract void updateQuantities();

    /** Sends the queued rows that pass validation. */
    protected abstract void submitFilteredOrders();

    /** The settings the edit works with. */
    protected abstract OrderSettings getOrderSettings();
}
