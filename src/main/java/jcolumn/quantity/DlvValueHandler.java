package jcolumn.quantity;

import java.util.Map;

import app.brabeto.DlvListener;
import app.brabeto.Feature2;

import jclient.ContractQuote;
import jclient.Instrument2;
import jclient.Order;

/**
 * Takes the DLV of a cell's instrument once it is known: works out the net liquidation value of the
 * order's account, hands it to the selected portfolios and refreshes the cell.
 */
class DlvValueHandler implements DlvListener {
  private final Instrument2 instrument;
  private final QuantityCell cell;
  private final SelectedPortfolios portfolios;
  private final Order row;

  DlvValueHandler(Instrument2 instrument, QuantityCell cell, SelectedPortfolios portfolios, Order row) {
    this.instrument = instrument;
    this.cell = cell;
    this.portfolios = portfolios;
    this.row = row;
  }

  /**
   * The DLV as a number; Double.MAX_VALUE when it is not set or not valid.
   */
  static double toDlv(Feature2 dlv, Instrument2 instrument) {
    // NOT_SET is compared by identity, and the instrument is not used in the conversion.
    if (dlv == null || dlv == Feature2.NOT_SET) return Double.MAX_VALUE;
    double value = dlv.getValue();
    return Feature2.isValid(value) ? value : Double.MAX_VALUE;
  }

  /**
   * The net liquidation value in the base currency; Double.MAX_VALUE when it is not known.
   */
  static double toNlv(Map<String, Double> accountValues, String baseCurrency) {
    if (accountValues == null || baseCurrency == null) return Double.MAX_VALUE;
    Double value = accountValues.get(baseCurrency);
    // A missing base-currency entry or an invalid value gives MAX_VALUE, which is still passed to
    // the portfolios.
    return value == null || !Feature2.isValid(value) ? Double.MAX_VALUE : value;
  }

  /**
   * Passes the NLV of the order's account to the selected portfolios, if any, and refreshes the
   * cell; nothing is passed on while the DLV is unknown.
   */
  void apply(Feature2 dlv, ContractQuote quote) {
    // An unknown DLV returns here, so neither the portfolios nor the cell are touched.
    if (toDlv(dlv, instrument) == Double.MAX_VALUE) return;
    if (portfolios != null) {
      // Without trader settings the base currency is null, and toNlv then gives MAX_VALUE.
      String base = QuantityCell.traderSettings() == null ? null : QuantityCell.traderSettings().getBaseCurrency();
      portfolios.notify(toNlv(row == null ? null : row.getAccountValues(), base));
    }
    // The cell refreshes even when there are no portfolios.
    cell.refreshView();
  }

  @Override
  public void onDlvChanged(Feature2 dlv) {
    apply(dlv, instrument.getQuote());
  }
}
