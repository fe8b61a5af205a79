package jcolumn.quantity;

import jclient.Order;

import trader.common.data.table.QuantityRow;

/**
 * The plain quantity: a number of units (shares, contracts), taken as it is.
 */
class TickBase extends Quantity {
  public TickBase() { super("Quantity"); }

  @Override
  public double computeValue(Order context, QuantityRow table) {
    // No order gives MAX_VALUE, the mark for no quantity.
    return context == null ? Double.MAX_VALUE : context.getQuantity();
  }

  /**
   * The quantity is already a unit count; an invalid or negative one gives DEFAULT.
   */
  @Override
  public int computeUnits(double quantity, double quantityInDollars, double avgPrice, Order row) {
    // The dollar amount and average price are not needed for a plain unit count. Zero passes and
    // is rounded like any other count.
    if (quantity == Double.MAX_VALUE || Double.isNaN(quantity) || quantity < 0) return DEFAULT;
    return roundToInt(quantity);
  }
}
