/*
 * Connects one table row's order to the calculation of its quantity value. subscribe either
 * registers for market data or calculates at once. attach instead stores a selection listener and
 * loads the accounts for the order's allocation, ending in a submission to a throttler shared by
 * all cells. dispatchCalculation then builds a DlvValueHandler that applies the current DLV and
 * quote, or waits for a DlvLoader.
 */
package jcolumn.quantity;

import jalrotor.def.AccountSpec;
import jalrotor.models.BuildFlags2;
import jalrotor.models.SymbolAddPanel;

import java.awt.Component;
import java.util.HashSet;
import java.util.Set;

import tordenex.BasketTable;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.MarketDataListener;
import jclient.Order;

import talrenex.SelectionListener;

import jfa.groups.ListOfAccts;

import jfix.MarketDataRequest;

import jutils.PortfolioSelection;
import jutils.Throttler;

import trader.portfolio.TraderSettings;
import trader.common.data.table.QuantityRow;

/**
 * One cell of the quantity column, bound to a row of the table.
 */
public class QuantityCell implements MarketDataListener {
  /**
   * Shared by all cells, so submissions from every cell pass through the same throttle.
   */
  private static final Throttler throttler = new Throttler(1000L, new ThrottleHandler(null));

  private static AppContext getSession() {
    return AppContext.getInstance();
  }
  private static TraderSettings getModel() {
    return getSession().getTraderSettings();
  }

  private final QuantityRow   table;
  private final Order        row;        // set in constr
  private final Instrument2 instrument; // set in constr
  private final boolean autoRefresh;
  private       ListOfAccts accounts;
  private       PortfolioSelection           selection;
  private SelectionListener   listener;

  /**
   * Reads the table's current order on each call, unlike the row field, which holds the order
   * taken at construction.
   */
  private Order getRow() { return table.getOrder(); }
  public Quantity getQuantityType() {
    return table.getQuantityType();
  }
  public boolean isEditable() { return table.isEditable(); }
  public double getValue() {
    return table.getValue();
  }
  public void setPosition(int row) { table.setPosition(row); }
  public String getAllocationName() { return getRow().getAllocationParams().getName(); }
  public boolean hasAllocation() { return getRow().getAllocationParams().isAllocation(); }
  public Component getComponent() { return getRow().getComponent(); }
  public AccountSpec getAccountSpec() { return getRow().getAccountSpec(); }

  public QuantityCell(QuantityRow table, boolean autoRefresh) {
    this.table = table;
    row = table.getOrder();
    instrument = table.getInstrument();
    this.autoRefresh = autoRefresh;
  }

  public void subscribe() {
    // A cell built for a table without an order or instrument does nothing here.
    if (row == null) return;
    if (instrument == null) return;
    // subscribe only for quantity types that need market data
    if (table.getQuantityType().supports(getSession())) {
      requestUpdates();
    }
    else {
      // calculate right away, without waiting for market data
      dispatchCalculation(null);
    }
  }

  private void requestUpdates() {
    getSession().addMarketDataListener(instrument.getId(), this);
    getSession().requestMarketData(new MarketDataRequest(instrument.getId(), -4, 3));
  }

  public void attach(SelectionListener listener) {
    this.listener = listener;
    getSession().setMarketDataListener(instrument.getId(), this);
    loadAccounts(null);
  }

  void loadAccounts(SymbolAddPanel addPanel) {
    final AccountSpec spec = row.getAccountSpec();
    final AccountSpec temp_spec;
    // A default spec becomes a one-account list holding the trader's default account, plus a new
    // spec of the same kind for that account.
    if (spec.isDefault()) {
      accounts = new ListOfAccts();
      accounts.add(getModel().getDefaultAccount());
      temp_spec = new AccountSpec( getModel().getDefaultAccount(), spec.getKind() );
    }
    else {
      // The lookup may return null; filterAccounts calls size() on its argument, so a null here
      // skips the filtering.
      accounts = getSession().getAccountGroups().accountsFor(
          row.getAllocationParams() );
      // a single group entry stands for all accounts
      if (accounts != null && accounts.size() == 1
          && TraderSettings.isGroupName( accounts.get( 0 ) ) ) {
        accounts = getSession().getAccountGroups().getGroup("All");
      }
      // keep only the accounts known to the session
      if (accounts != null) {
        accounts = filterAccounts(accounts);
      }
      // An invalid spec is replaced by AccountSpec.ALL for the submission.
      temp_spec = spec.isValid() ? spec : AccountSpec.ALL;
    }
    // the result is delivered later through the throttler
    throttler.submit(temp_spec, BuildFlags2.wrap(new TickFlags(this, addPanel)));
  }

  private void dispatchCalculation(SymbolAddPanel addPanel) {
    // With an add panel, the selection is built and applied to the panel, and no calculation runs.
    SelectedPortfolios selPortfs = null;
    if (addPanel != null) {
      selPortfs = new SelectedPortfolios(accounts, selection, listener);
      addPanel.apply(selPortfs.toSelection());
      return;
    }
    // A selection object is passed only when accounts, listener and selection are all set;
    // otherwise the handler gets null.
    if (accounts != null && listener != null) {
      if (selection != null) {
        selPortfs = new SelectedPortfolios(accounts, selection, listener);
      }
    }
    DlvValueHandler target = new DlvValueHandler(instrument, this, selPortfs, row);
    // Types that need the DLV wait for DlvLoader, which calls the handler at once when the DLV is
    // known or the security is exempt.
    if (! table.getQuantityType().requiresDlv() ) {
      target.apply(instrument.getTicks().getDlv()
          , instrument.getQuote() );
    }
    else {
      // the DLV has to be loaded first
      DlvLoader.load(instrument, target);
    }
  }

  /**
   * Keeps the input order and any repeats while dropping ids the session's account info doesn't
   * list; for example, [A, B, C] with allowed {A, C} gives [A, C].
   */
  private static ListOfAccts filterAccounts(ListOfAccts accounts) {
    Set<String> allowed = new HashSet<>(
        getSession().getAccountInfo().getAccountIds()
    );
    ListOfAccts ret = new ListOfAccts();
    for (int i = 0; i < accounts.size(); i++) {
      if (allowed.contains(accounts.get(i)) ) ret.add(accounts.get(i));
    }
    return ret;
  }

  public void refreshView() {
    // Cells made with autoRefresh false, such as the one DlvPercentQuantity attaches, never
    // refresh the table here.
    if (autoRefresh) {
      table.refresh();
    }
  }


  public boolean isNonBasket() { return ! (table instanceof BasketTable); }

  // used by the helper classes of this package
  static PortfolioSelection setSelection(QuantityCell cell, PortfolioSelection selection) {
    // Stores the selection that dispatchCalculation needs before it builds a selection object.
    cell.selection = selection;
    return selection;
  }

  static void calculate(QuantityCell cell, SymbolAddPanel addPanel) {
    cell.dispatchCalculation(addPanel);
  }

  static AppContext session() {
    return getSession();
  }

  static TraderSettings traderSettings() {
    return getModel();
  }

}
