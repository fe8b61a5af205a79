package feature.blotter;

import jclient.ColumnRow;
import jclient.Order;

import jtable.jtsrow.JtsRow;
import jtable.jtsrow.TableRow;

/**
 * A row of a blotter table: it shows one order (a ticket or an order made from one).
 */
public class BlotterRow extends ColumnRow implements TableRow, JtsRow, BlotterOrderRow {

    public BlotterRow(Order order) {
        setOrder(order);
        // With a null order, the contract is left unset.
        if (order != null) {
            setContract(order.getContract());
        }
    }

    @Override
    public int getId() {
        // All rows without an order share the id Integer.MAX_VALUE.
        return getOrder() == null ? Integer.MAX_VALUE : getOrder().getId();
    }
}
