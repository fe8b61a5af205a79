package trader.common.quote;

import java.util.Collection;

import javax.swing.table.TableModel;

/**
 * A quote table model as an order filter reads it: the contracts whose rows it shows.
 */
public interface DebuggableComponent extends TableModel {
    /**
     * Read by the order filter to match orders to the contracts of the table's rows.
     */
    Collection getContracts();
}
