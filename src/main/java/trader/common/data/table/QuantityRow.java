package trader.common.data.table;

import jclient.Instrument2;
import jclient.Order;
import jcolumn.quantity.Quantity;

/** The order row that a quantity cell edits: its order, contract and quantity value. */
public interface QuantityRow {
    Order getOrder();

    Instrument2 getInstrument();

    /** How the quantity of the row is given (shares, amount, percent...). */
    Quantity getQuantityType();

    boolean isEditable();

    double getValue();

    void setPosition(int row);

    void refresh();
}
