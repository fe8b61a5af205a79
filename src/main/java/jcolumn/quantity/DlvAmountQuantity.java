package jcolumn.quantity;

import app.brabeto.Feature2;

import jclient.Order;

import jutils.StringUtils;

import trader.common.data.table.QuantityRow;

class DlvAmountQuantity extends Quantity {
  /**
   * Set when a call starts a load, so later calls start no other until a DLV is known.
   */
  private boolean dlvUnavailable = false;

  @Override
  public boolean requiresDlv() { return true; }

  @Override
  public String format(double quantity) { return StringUtils.formatAmount(quantity); }

  public DlvAmountQuantity() { super("DLVAmountQuantity"); }

  @Override
  public double computeValue(Order row, QuantityRow table) {
    // the first call starts loading the DLV if it is not known yet
    if (!dlvUnavailable && subscribeDlv(row.getInstrument(), table)) {
      dlvUnavailable = true;
      return Double.MAX_VALUE;
    }
    // a known DLV ends the pending load, so the next instrument may start its own
    if (row.getInstrument().getTicks().getDlv() != Feature2.NOT_SET) dlvUnavailable = false;
    double dlv = DlvValueHandler.toDlv(row.getInstrument().getTicks().getDlv(),
        row.getInstrument() );
    boolean applicable = isDlvApplicable(row.getQuantity(), dlv);
    if ( ! applicable ) return Double.MAX_VALUE;
    else return row.getQuantity() * dlv;
  }

  @Override
  public int computeUnits(double clay, double quantityInDollar,
      double avgPrice, Order row) {
    // Requires a positive amount and a nonzero price; for example 500 at 20 gives 25 units.
    if (areNonNegative(clay, avgPrice)) {
      return roundToInt(clay / avgPrice);
    }
    else {
      return DEFAULT;
    }
  }

  private static boolean areNonNegative(double nlv, double cellPrice) {
    if (StringUtils.isValid(nlv) && StringUtils.isValid(cellPrice)) {
      return cellPrice != 0.0 && nlv > 0.0;
    }
    else {
      return false;
    }
  }

  /**
   * The 1.0 only fills the amount slot so that just the DLV is checked for validity and nonzero.
   */
  private static boolean isDlvApplicable(int pos, double u) {
    return isPositive(pos)
        && areNonNegative(1.0, u);
  }

}
