package trader.common.data.table;

import jclient.ColumnRow;
import jcolumn.quantity.Quantity;

/** The order row that a quantity cell edits: its order, contract and quantity value. */
public abstract class QuantityRow extends ColumnRow {

    /** How the quantity of the row is given (shares, amount, percent...). */
    public abstract Quantity getQuantityType();

    /** The quantity the row holds, in the unit of its quantity type. */
    @Override
    public abstract Double getValue();

    public abstract void setPosition(int row);
}
