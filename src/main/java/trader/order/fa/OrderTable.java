package trader.order.fa;

import java.util.concurrent.Executor;

import javax.swing.table.AbstractTableModel;

/**
 * The rows of an FA order's allocations; its owner runs the row actions in order.
 */
public abstract class OrderTable extends AbstractTableModel {

    /** The window that shows the table. */
    public interface Owner {
        /**
         * The owner runs the row actions through this executor, one after another.
         */
        Executor getActionQueue();
    }

    public abstract Owner getOwner();
}
