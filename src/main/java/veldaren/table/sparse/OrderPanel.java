/*
 * A read-only, non-sortable section bound to one Order. setOrder sets the section's contract from
 * the order, or Contract2.EMPTY for a null or empty order, and stores the order. attach and detach
 * reload data from the OrderSource and register or unregister a ModelObserver on the order. The
 * observer is registered only if an order was set before attach. detach unregisters from whichever
 * order is current when it runs.
 */
package veldaren.table.sparse;

import java.util.Observer;

import jclient.Order;
import jclient.SectionBase;
import jclient.Contract2;
import jclient.OrderProvider;

import jcolumn.ColumnFilter;

import jutils.StringUtils;

public class OrderPanel extends SectionBase 
    implements OrderProvider {
        
   public ColumnFilter getFilter() {
        return (filter);
    }

    /**
     * The page size, margin and level are fixed values: 6, 3 and 0.
     */
    public int getPageSize() {
        return (6);
    }

    @Override public int getMargin() {
        
        return (3);
    }

    @Override public Order getOrder() {
        return (order);
    }
     @Override public boolean isReadOnly() {
        return (true);
    }

    @Override public int getLevel() {
        return (0);
    }

    
     /**
      * The section base receives the table model, while the order source is kept separately as
      * this class's data supplier.
      */
     public OrderPanel(final OrderSource source, final SparseTableModelBase model) {
        super(model);
        this.model = source;
        setAutoUpdate(true);
    }

    public boolean isSortable() {
        return (false);
    }

    @Override public void attach() {
        super.attach();
        setData(model.getData());
        if (!Order.isNullOrEmpty(order)) {
            order.registerObserver(observer);
        }
    }

    @Override public void detach() {
        super.detach();
        // Data is reloaded from the source on detach as well as on attach.
        setData(model.getData());
        if (!Order.isNullOrEmpty(order)) {
            order.unregisterObserver(observer);
        }
    }

    public void setOrder(final Order order) {
        super.setContract(Order.isNullOrEmpty(order) ? Contract2.EMPTY : order.getContract());
        this.order = order;
    }

    public final void warnDirectOrderSet() {
        StringUtils.logWarning("Only order should be set directly, no 'just' ec");
    }

    public static int count = 0;
    private transient ColumnFilter filter = new ColumnFilter(false);
    private final Observer observer = new ModelObserver(this);
    private OrderSource model;
    private Order order;
}
