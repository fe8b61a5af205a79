/*
 * Shows an order's DLV exposure as a percent of the NLV and turns a typed percent back into units.
 * A missing DLV is requested through subscribeDlv, and the dlvUnavailable flag holds back further
 * requests until some row shows a known DLV. In multi-account sessions the nlv field is filled by
 * package helpers through setNlv after a QuantityCell query; single-account sessions read it from
 * the row.
 */
package jcolumn.quantity;

import app.brabeto.Feature2;

import jalrotor.def.AccountSpec;

import jclient.AppContext;
import jclient.Order;

import jfa.allocations.AllocationParams;

import jutils.StringUtils;

import trader.common.data.table.QuantityRow;

class DlvPercentQuantity extends Quantity {
  private boolean dlvUnavailable;
  /**
   * Account and allocation of the last NLV query; a new query starts only when the row's differ
   * from these.
   */
  private AccountSpec lastSpec;
  private AllocationParams lastParams;
  private double nlv;

  @Override
  public boolean requiresDlv() { return true; }

  public DlvPercentQuantity() { super("DLVPercentOfNLVQuantity"); }

  @Override
  public double computeValue(Order row, QuantityRow table) {
    // the first call starts loading the DLV if it is not known yet
    if (!dlvUnavailable && subscribeDlv(row.getInstrument(), table)) {
      dlvUnavailable = true;
      return Double.MAX_VALUE;
    }
    // a known DLV ends the pending load, so the next instrument may start its own
    if (row.getInstrument().getTicks().getDlv() != Feature2.NOT_SET) dlvUnavailable = false;
    // While the account and allocation are unchanged, the nlv field keeps the value from the last
    // query; a null lastParams or null row params never counts as a change.
    if (getSession().isMultiAccount()) {
      // query the NLV again when the account or the allocation changed
      if (lastSpec == null || ! lastSpec.equals( row.getAccountSpec() ) ||
          (lastParams != null && row.getAllocationParams() != null
              && ! lastParams.isSameAs( row.getAllocationParams() ) )
          ) {
        StringUtils.log("Send query for NLV for "+ row.getAccountSpec());
        lastSpec = row.getAccountSpec();
        lastParams = row.getAllocationParams();
        if (lastParams != null) lastParams = row.getAllocationParams().copy();
        // The attached cell has autoRefresh false, and this call returns Double.MAX_VALUE instead
        // of a percent.
        new QuantityCell(table, false).attach(new OrderManager(this, table));
        return Double.MAX_VALUE;
      }
    }
    else {
      nlv = DlvValueHandler.toNlv(row.getAccountValues()
          , getSession().getTraderSettings().getBaseCurrency() );
    }
    double dlv = DlvValueHandler.toDlv(row.getInstrument().getTicks().getDlv()
        , row.getInstrument() );
    // For example, 10 units at a DLV of 500 with an NLV of 100000 give 10 * 500 / 100000 * 100 = 5
    // percent; a non-positive quantity, a zero NLV or a zero DLV gives Double.MAX_VALUE.
    boolean valid = isDlvValid(row.getQuantity(), nlv, dlv);
    if ( ! valid ) return Double.MAX_VALUE;
    else return row.getQuantity() * dlv / nlv * 100;
  }

  /**
   * Converts a percent into a quantity of units.
   */
  @Override
  public int computeUnits(double percent, double nlv, double cellPrice, Order row) {
    // Inverse of computeValue: 5 percent of an NLV of 100000 at a price of 500 gives 0.05 * 100000
    // / 500 = 10 units; a non-positive percent or a zero price gives 0.
    if ( ! isValidInputs(percent, nlv, cellPrice) ) return 0;
    return roundToInt(
        percent / 100.0 * nlv / cellPrice);
  }

  @Override
  public boolean supports(AppContext model) {
    return model.isMultiAccount();
  }

  private static boolean isValidInputs(double percent,
      double currency, double cellPrice) {
    if (StringUtils.isValid(percent)
        && StringUtils.isValid(currency)
        && StringUtils.isValid(cellPrice)) {
      return cellPrice != 0.0 && percent > 0.0;
    }
    else {
      return false;
    }
  }

  private static boolean isDlvValid(int quantity, double nlv, double dlv) {
    return isPositive(quantity)
        && isValidInputs(1.0, nlv, dlv)
        && nlv != 0.0;
  }

  // used by the helper classes of this package
  static double setNlv(DlvPercentQuantity dlvPercentQuantity, double number) {
    dlvPercentQuantity.nlv = number;
    return number;
  }

  static double getNlv(DlvPercentQuantity dlvPercentQuantity) { return dlvPercentQuantity.nlv; }

}
