/*
 * Sizes an order by a currency amount. The amount shown comes from the order's scanner layout, and
 * a typed amount becomes units by dividing it by the cost of one unit and rounding.
 */
package jcolumn.quantity;

import jclient.Order;

import syvivio.OrderType;

import jutils.StringUtils;

import trader.common.ScannerLayoutKind;
import trader.common.data.table.QuantityRow;

class CurrencyQuantity extends Quantity {
  @Override
  public String format(double quantity) { return StringUtils.formatAmount(quantity); }

  public CurrencyQuantity() { super("CurrencyAmountQuantity"); }

  @Override
  public double computeValue(Order context, QuantityRow table) {
    return ScannerLayoutKind.forOrder(context).getAmount();
  }

  @Override
  public int computeUnits(double currency, double quantityInDollar, double avgPrice, Order row) {
    // For example, 1000 of currency with a unit value of 250 gives 4 units; a Double.MAX_VALUE
    // unit value makes the quotient round to 0.
    double unitValue = getUnitValue(row);
    boolean sign = isSameSign(currency, unitValue);
    return sign ? roundToInt(currency / unitValue) : 0;
  }

  /**
   * @param row the order
   * @return how much 1 unit of this instrument costs, or Double.MAX_VALUE if unknown
   */
  public static double getUnitValue(Order row) {
    double mv;
    // Filled orders use the instrument's fixed value without the multiplier. Other orders take the
    // limit price when the type is DEFAULT_TYPE and the price is valid, and the mark price
    // otherwise.
    if (row.isFilled()) {
      return row.getInstrument().getFixedValue();
    }
    else if (row.getOrderType() == OrderType.DEFAULT_TYPE) {
      if (StringUtils.isValid(row.getPrice()) ) mv = row.getPrice();
      else {
        mv = row.getInstrument().getPrices().getMarkPrice();
      }
    }
    else mv = row.getInstrument().getPrices().getMarkPrice();
    if (mv == Double.MAX_VALUE) return Double.MAX_VALUE;
    mv *= row.getInstrument().getMultiplier();
    return mv;
  }

  /**
   * True when the amount is positive, or when both values are negative; zero or invalid inputs
   * give false, so computeUnits returns 0.
   */
  private boolean isSameSign(double orig_value, double mkt_value) {
    if ( StringUtils.isValid(orig_value) &&
        StringUtils.isValid(mkt_value) ) {
      if (mkt_value == 0.0 || orig_value == 0.0) return false;
      return orig_value > 0.0 || ( orig_value < 0.0 && mkt_value < 0.0 );
    }
    else {
      return false;
    }
  }

  @Override
  public String formatName(String i18nKey) {
    return i18nKey;
  }

}
