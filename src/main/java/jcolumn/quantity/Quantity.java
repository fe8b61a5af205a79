/*
 * Base for the ways an order's size can be shown and entered. Each subclass turns an order into a
 * displayed value with computeValue and a typed value back into units with computeUnits. Four
 * shared instances serve as the available types, and subscribeDlv lets DLV-based types start
 * loading a missing DLV.
 */
package jcolumn.quantity;

import app.brabeto.Feature2;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Instrument2;
import jclient.Order;

import jfix.SecurityType;

import ji18n.Language;

import jutils.StringUtils;

import trader.common.data.table.QuantityRow;

public abstract class Quantity {
  static AppContext getSession() {
    return AppContext.getInstance();
  }

  public static final Quantity CURRENCY = new CurrencyQuantity();
  public static final Quantity DLV_AMOUNT = new DlvAmountQuantity();
  public static final Quantity DLV_PERCENT = new DlvPercentQuantity();
  public static final Quantity PRICE = new TickBase();

  public static final int DEFAULT = 0;
  static final double UNIT = 1.0;

  private final String    name;

  /**
   * The name is translated once, when the instance is built, so the shared constants translate
   * theirs when this class is first loaded.
   */
  protected Quantity(String i18nKey) { name = Language.translate(i18nKey); }

  public String getName() { return name; }

  public abstract int computeUnits(double quantity, double quantityInDollars, double avgPrice, Order row);

  public abstract double computeValue(Order context, QuantityRow table);

  public boolean isApplicable(Order row) { return true; }

  public boolean requiresDlv() { return false; }

  public boolean supports(AppContext model) { return false; }

  public String format(double quantity) { return StringUtils.format(quantity); }

  public String formatName(String url) { return toString(); }

  @Override
  public String toString() { return getName(); }

  /**
   * Builds a fresh instance through the no-argument constructor; on failure the exception is
   * logged and null is returned.
   */
  public Quantity copy() {
    try {
      return (Quantity) this.getClass().newInstance();
    }
    catch (Exception e) { StringUtils.logException(e); }
    return null;
  }

  protected static boolean isPositive(int i) { return i > DEFAULT; }

  /**
   * Because Math.round returns a long but Quantity wants int
   */
  protected static int roundToInt(double amount) { return (int) Math.round(amount); }

  /**
   * Returns true only when it started a load; the DlvCallback refreshes the view once the DLV
   * arrives.
   */
  public boolean subscribeDlv(Instrument2 row, ColumnRow view) {
    if (row.getTicks().getDlv() != Feature2.NOT_SET) return false;
    else if (row.getSecurityType() == SecurityType.DLV_EXEMPT) return false; // don't need dlv
    else
      DlvLoader.load(row, new DlvCallback(this, row, view) );
    return true;
  }

  /**
   * Any two instances of the same class are equal, whatever their state.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == null) { return false; }
    if (getClass() != obj.getClass())  { return false; }
    return true;
  }
}
