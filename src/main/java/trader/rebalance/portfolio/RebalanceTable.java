/*
 * Keeps the rows of a rebalance grid for one account, group or chameleon group and turns each
 * row's target percentage into orders. The constructor registers listeners on the portfolio, the
 * rebalance settings and the account configuration and then calls reload, which rebuilds the rows
 * as a total row, position rows, model and currency rows and four blank entry rows; destroy
 * removes the same listeners. Conids and currencies saved per account live in the rebalance
 * content under getCurrentAccountName, and an account switch goes through reloadAccount. Order
 * creation flows from createOrders through buildOrderCreators to buildOrderCreator for a single
 * account, or to buildFaCreators, which sizes one order per sub-account and merges them into at
 * most one buy and one sell order with allocations. Double.MAX_VALUE marks an unknown NLV, price,
 * percentage or position throughout.
 */
package trader.rebalance.portfolio;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.event.ChangeListener;

import jclient.AppContext;
import jclient.AuctionData;
import jclient.ColumnRow;
import jclient.Instrument2;
import jclient.InstrumentMatcher;
import jclient.Matching;
import jclient.OrderCreator;
import jclient.PositionEntry;
import jclient.PriceType;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.UnderlyingColumn;

import talrenex.ChameleonGroup;

import jfa.allocations.AllocationParams;
import jfa.allocations.ChameleonParams;
import jfa.groups.Group;
import jfa.models.Model;
import jfa.models.ModelEntry;
import jfa.profiles.Allocation;
import jfa.profiles.AllocationProfile;
import jfa.profiles.ListOfAllocations;

import jfix.Commands;
import jfix.SecurityType;

import pelbetec.ChartZoneKind;

import ji18n.Language;

import syvivio.OrderType;

import elrelin.Contract2;
import elrelin.ContractGroup;

import belvalio.RebalanceContent;

import jutils.Dialogs;
import jutils.StringUtils;

import trader.portfolio.TraderSettings;
import trader.common.TraderException;
import trader.common.data.table.AbstractTable;
import trader.common.tag.ActionTags;
import trader.order.WindowType;
import trader.rebalance.RebalanceContext;

/**
 * Table of rebalance rows: a total row, rows for positions, currencies and model entries, and blank rows.<br>
 * Builds the rebalance orders (single account or allocated) from the rows' target percentages.
 */
public class RebalanceTable extends AbstractTable {

  /**
   * Used to snapshot every row before reload clears the table, and to gather the rows for
   * createAllOrders.
   */
  private static final trader.common.data.table.RowFilter ALL_ROWS_PROVIDER = new AllRowsProvider();
  /**
   * Removed by clearPendingRows when reloadAccount moves to a different account.
   */
  private static final trader.common.data.table.RowFilter PENDING_ROWS_PROVIDER = new PendingRowsProvider();
  /**
   * Removed on an account switch, and by refreshAfterModelChange before the model listener is
   * notified again.
   */
  private static final trader.common.data.table.RowFilter CURRENT_ROWS_PROVIDER = new CurrentRowsProvider();

  private final RebalancePortfolioPanel parent;
  private final trader.common.data.DataListener modelListener;
  private final trader.common.data.DataListener userModelListener;
  private final ChangeListener portfolioListener;
  private final ChangeListener configListener = new ContractListener(this);
  /**
   * The contracts requested by applyRowAction report to orderListener, while pendingUpdates is fed
   * contracts directly, with a weight threshold, by updateRowState.
   */
  private final ThresholdTracker orderListener;
  private final ThresholdTracker pendingUpdates;
  private final SelectionHandler selectionHandler = new SelectionHandler(this);
  /**
   * Emptied at the start of every reloadAccount call; helpers reach it through getDirtyRows.
   */
  private final Set dirtyRows = new HashSet<>();
  /**
   * Name of the account whose saved conids were last turned into rows. It starts as null, so the
   * first loadRows call always loads them.
   */
  private String lastAccount = null;
  private final Comparator rowComparator;
  /**
   * Runs the base-currency refreshes scheduled by selectAccount; destroy stops it before removing
   * the listeners.
   */
  private final jutils.thread.Throttle refreshThrottle;
  private jcolumn.sort.SortState sortState = new jcolumn.sort.SortState(UnderlyingColumn.INSTANCE);
  private AccountSpec account;

  @Override
  public jalrotor.AccountMode getAccountMode() { return jalrotor.AccountMode.DEFAULT; }

  public jcolumn.sort.SortableModel getSortModel() {
    return (jcolumn.sort.SortableModel) getSorter();
  }

  private static final trader.common.data.table.RowVisitor R_ROWS_ACTION = new RowsActionR();
  private static final trader.common.data.table.RowVisitor S_ROWS_ACTION = new RowsActionS();

  /**
   * A null result means no chameleon group is active, which many methods below use to pick the
   * per-account path.
   */
  ChameleonGroup getChameleonGroup() {
    return getRebalancer().getChameleonGroup();
  }

  public RebalanceContext getRebalancer() {
    return parent.getRebalanceContext();
  }

  public PortfolioTable getPortfolioTable() {
    return getRebalancer().getPortfolioPanel().getTable();
  }

  public app.brabeto.PortfolioModel getPortfolio() {
    return getAccount().getPortfolio();
  }

  private RebalanceContent getRebalanceContent() {
    return getRebalancer().getRebalanceContent();
  }

  /**
   * Key for all per-account data in the rebalance content. When a chameleon group is active it is
   * the group's name, otherwise the code of the current account.
   */
  public String getCurrentAccountName() {
    if (getChameleonGroup() == null) {
      return getAccount().getCurrentAccount().getCode();
    }
    return getChameleonGroup().getName();
  }

  @Override
  public boolean isGroupingEnabled() {
    return false;
  }

  private TraderSettings getRebalanceSettings() {
    return getAccount().getRebalanceSettings();
  }

  /**
   * The listeners are built before they are registered, and reload runs last so that the positions
   * it loads already report to portfolioListener. Each of the four registrations made here is
   * undone in destroy.
   */
  public RebalanceTable(RebalancePortfolioPanel parent, Layout layout, trader.common.data.table.RowActionHandler rowActionHandler) {
    super(layout, rowActionHandler, jtable.layout.LayoutMode.DEFAULT);
    this.parent = parent;
    this.account = getRebalancer().getAccountSpec();
    this.setSortingEnabled(true);

    this.portfolioListener = wrapListener(new PortfolioChangeListener(this));
    this.modelListener = createModelListener(new BaseCurrencyListener(this));
    this.userModelListener = new UserModelListener(this);
    this.pendingUpdates = new ThresholdTracker(this);
    this.orderListener = new ThresholdTracker(this);

    this.rowComparator = new PortfolioRowComparator(this);
    this.refreshThrottle = new jutils.thread.Throttle(50, new RefreshTask(this));

    getPortfolio().addPortfolioListener(this.portfolioListener);
    getRebalanceSettings().addListener(this.modelListener);
    getRebalanceSettings().addListener(this.userModelListener);
    getAccount().getConfig().getChangeSupport().addChangeListener(this.configListener);
    this.reload();
  }

  /**
   * Refreshes each AccountRow whose account spec is a different object from the currently selected
   * account. The comparison uses != and so is by reference, not by equals.
   */
  protected void refreshRows() {
    AccountSpec selectedAccount = getAccount().getCurrentAccount();
    for (int i = 0; i < this.getRowCount(); i++) {
      ColumnRow row = getRow(i);
      if ((row instanceof AccountRow) && row.getAccountSpec() != selectedAccount) {
        ((AccountRow) row).refresh();
      }
    }
  }

  private trader.common.data.DataListener createModelListener(trader.common.data.DataListener inner) {
    return new ModelListenerWrapper(this, inner);
  }

  private ChangeListener wrapListener(ChangeListener listener) {
    return new ListenerWrapper(this, listener);
  }

  /**
   * A chameleon group keeps its rows across configuration changes; otherwise the whole table is
   * rebuilt.
   */
  private void onConfigChanged() {
    if (this.getChameleonGroup() != null) {
      return;
    }
    this.reload();
  }

  /**
   * Does nothing unless the rebalancer selects rows per account. Saved conids become rows, saved
   * currencies are requested when currencies are shown and the model is enabled, and the remaining
   * row work is deferred through StringUtils.invokeLater.
   */
  private void loadRows() {
    boolean canLoadPerSymbol = getRebalancer().isPerAccountSelection();
    if (!canLoadPerSymbol) {
      return;
    }
    // Saved conids are replayed only when the account name differs from lastAccount, so repeated
    // calls for the same account do not request the same contracts twice.
    if (!StringUtils.equals(this.lastAccount, getCurrentAccountName())) {
      this.lastAccount = getCurrentAccountName();
      // rows for the conids saved for this account
      for (Integer index : this.getRebalanceContent().getConids(getCurrentAccountName())) {
        this.setRowOrderState(index, SecurityType.ANY);
      }
    }

    // Unlike the conids, currencies are requested on every call, with refresh off so
    // setShowAllAccounts is not triggered.
    if (this.getRebalanceContent().isShowCurrencies() && getRebalanceSettings().isModelEnabled()) {
      for (String currency : this.getRebalanceContent().getCurrencies(getCurrentAccountName())) {
        this.selectAccount(currency, false);
      }
    }

    StringUtils.invokeLater(new LoadRowsTask(this));
  }

  /**
   * Finds the model named after the current account and lets splitEntries fill two lists. Symbols
   * of the first list are requested as currency rows when currencies are shown and the model is
   * enabled. Conids of the second list become rows unless currenciesOnly is set. Accounts without
   * model support, or without a model, get nothing.
   */
  private void loadModelRows(boolean currenciesOnly) {
    if (!getAccount().getCurrentAccount().supportsModels()) {
      return;
    }
    Model selectedModel = (Model) getAccount().getFaData().getModels().find(getAccount().getCurrentAccount().getName());
    if (selectedModel != null) {
      List<ModelEntry> usedTickers = new ArrayList<>();
      List<ModelEntry> unusedTickers = new ArrayList<>();
      selectedModel.splitEntries(usedTickers, unusedTickers);

      boolean loadPerSymbol = this.getRebalanceContent().isShowCurrencies();
      if (loadPerSymbol) {
        if (getRebalanceSettings().isModelEnabled()) {
          for (ModelEntry model : usedTickers) {
            this.selectAccount(model.getSymbol(), false);
          }
        }
      }

      if (currenciesOnly) return;

      for (ModelEntry model : unusedTickers) {
        this.setRowOrderState(model.getConid(), SecurityType.ANY);
      }
    }
  }

  /**
   * A chameleon group ignores this setting. Otherwise the flag is stored for the current account
   * name and the table is fully rebuilt.
   */
  void setIncludeSubAccounts(boolean value) {
    if (this.getChameleonGroup() != null) {
      return;
    }
    this.getRebalanceContent().setIncludeSubAccounts(value, this.getCurrentAccountName());
    this.reload();
  }

  /**
   * Ignored under a chameleon group. Unlike the sub-account and FX switches, this keeps the
   * pending rows and only drops the current rows before the model listener runs again.
   */
  public void setShowAllAccounts(boolean value) {
    if (this.getChameleonGroup() != null) {
      return;
    }
    this.getRebalanceContent().setShowAllAccounts(value);
    this.refreshAfterModelChange();
  }

  /**
   * Toggles the stored FX flag for the current account name, then rebuilds the table; a chameleon
   * group ignores it.
   */
  public void onShowFXPositionsChanged() {
    if (this.getChameleonGroup() != null) {
      return;
    }
    this.getRebalanceContent().toggleFxPositions(this.getCurrentAccountName());
    this.reload();
  }

  private void refreshAfterModelChange() {
    this.removeRows(RebalanceTable.CURRENT_ROWS_PROVIDER);
    if (getRebalanceSettings().isModelEnabled()) {
      // The model listener is notified only when the model is enabled, so without a model only the
      // removal is shown.
      getRebalanceSettings().notifyListener(this.modelListener);
    }
    this.fireTableDataChanged();
  }

  private void reload() {
    // Taken before clearAllRows so that it can be handed to setSelection once the new rows exist.
    BulkQuery[] selection = (BulkQuery[]) this.collectRows(ALL_ROWS_PROVIDER, new BulkQuery[0]);
    this.clearAllRows();
    // Positions are loaded with the portfolio listener before the total row and the blank rows are
    // inserted.
    getPortfolio().loadPositions(this.portfolioListener);
    // this row is always the first
    this.insertRow(new TotalBaseRow(this, getModelValue(TotalBaseRow.getTotalSymbol())), -1);

    this.addBlankRows();

    // Model rows are requested only when the model is enabled; loadRows then adds the saved conids
    // and currencies.
    if (getRebalanceSettings().isModelEnabled()) {
      getRebalanceSettings().notifyListener(this.modelListener);
    }

    this.loadRows();

    this.setSelection(selection);
  }

  /**
   * Returns the model's percentage for the symbol, or Double.MAX_VALUE when the rebalanced account
   * is not a model account or no model has its name.
   */
  private double getModelValue(String symbol) {
    Model selectedModel = getRebalancer().getAccountSpec().isModelAccount()
        ? (Model) getAccount().getFaData().getModels().find(getRebalancer().getAccountSpec().getName()) : null;
    double result = Double.MAX_VALUE;
    if (selectedModel != null) {
      result = selectedModel.getPercent(symbol);
    }

    return result;
  }

  private void setSelection(final BulkQuery[] selectedRows) {
    applyToRows(new SelectionRowsTask(this));
  }

  /**
   * A null row gives -1; the cast selects the Object overload so this method does not call itself.
   */
  public int indexOfRow(ColumnRow row) {
    return row != null ? indexOfRow((Object) row) : -1;
  }

  /**
   * Four RowLocator rows give the user empty lines for typing new symbols below the loaded rows.
   */
  private void addBlankRows() {
    // empty rows for entering new symbols
    int blanks = 4;
    for (int i = 0; i < blanks; i++) {
      this.insertRow(new RowLocator(), -1);
    }
  }

  private void clearPendingRows() {
    this.removeRows(PENDING_ROWS_PROVIDER);
    this.fireTableDataChanged();
  }

  private void clearCurrentRows() {
    this.removeRows(CURRENT_ROWS_PROVIDER);
    this.fireTableDataChanged();
  }

  /**
   * Returns the first TotalBaseRow found scanning from the top, or null when the table has none.
   */
  private TotalBaseRow findEntryRow() {
    for (int rowIndex = 0; rowIndex < getRowCount(); rowIndex++) {
      ColumnRow row = getRow(rowIndex);
      if (row instanceof TotalBaseRow) {
        return (TotalBaseRow) row;
      }
    }
    return null;
  }

  public void clearAllRows() {
    this.removeRows(trader.common.data.table.RowFilters.ALL);
    this.fireTableDataChanged();
  }

  public void applyRowsR() {
    this.applyToRows(R_ROWS_ACTION);
  }

  public void applyRowsS() {
    this.applyToRows(S_ROWS_ACTION);
  }

  /**
   * Copies the model's percentage for each BulkQuery row's symbol into its target. With no model
   * nothing changes and no repaint is fired.
   */
  public void updateRowsFromModel() {
    Model selectedModel = getRebalancer().getAccountSpec().isModelAccount()
        ? (Model) getAccount().getFaData().getModels().find(getRebalancer().getAccountSpec().getName()) : null;
    if (selectedModel != null) {
      for (int i = 0; i < getRowCount(); i++) {
        ColumnRow row = getRow(i);
        if (row instanceof BulkQuery) {
          BulkQuery bulkQuery = (BulkQuery) row;
          bulkQuery.setTargetPercent(selectedModel.getPercent(bulkQuery.getSymbol()));
        }
      }
      this.fireTableDataChanged();
    }
  }

  /**
   * Saves the rows' target percentages into the model of the rebalanced account.
   */
  public void saveModelFromRows() {
    // Accounts that are not model accounts are left untouched.
    if (!getRebalancer().getAccountSpec().isModelAccount()) {
      return;
    }
    List<ModelEntry> rowModelTickers = collectModelRows();

    this.saveModel(getRebalancer().getAccountSpec(), rowModelTickers);
  }

  /**
   * Finds the model by the account's name, creating and registering one when none exists. Its
   * entries are then replaced by the given list, the FA data is marked modified and model
   * listeners are notified.
   */
  private void saveModel(AccountSpec accountSpec, List<ModelEntry> rowModelTickers) {
    Model model = (Model) getAccount().getFaData().getModels().find(accountSpec.getName());
    if (model == null) {
      model = new Model();
      model.setName(accountSpec.getName());
      getAccount().getFaData().getModels().add(model);
    }
    model.setEntries(rowModelTickers);

    getAccount().getFaData().markModified();
    getAccount().getFaData().fireModelsChanged();
  }

  /**
   * The base-currency account row and the total row stay out of models and out of the change
   * check. For example, with base currency USD, an AccountRow keyed USD is excluded while one
   * keyed EUR is kept.
   */
  private boolean isExcludedRow(BulkQuery row) {
    return (row instanceof AccountRow) && StringUtils.equals(((AccountRow) row).getRowKey(), getRebalanceSettings().getBaseCurrency())
        || (row instanceof TotalBaseRow);
  }

  /**
   * Entries follow the table's current row order and take each row's symbol and target percentage.
   */
  private List<ModelEntry> collectModelRows() {
    List<ModelEntry> rowModelTickers = new ArrayList<>();
    for (int i = 0; i < this.getRowCount(); i++) {
      ColumnRow row = getRow(i);
      if (row instanceof BulkQuery) {
        BulkQuery bulkQuery = (BulkQuery) row;
        if (!(isExcludedRow(bulkQuery))) {
          rowModelTickers.add(new ModelEntry(bulkQuery.getSymbol(), bulkQuery.getTargetPercent()));
        }
      }
    }
    return rowModelTickers;
  }

  /**
   * True only for a model account that has at least one non-excluded BulkQuery row reporting
   * changes. Non-model accounts always give false.
   */
  public boolean hasActiveRows(AccountSpec accountSpec) {
    if (!accountSpec.isModelAccount()) return false;
    for (int i = 0; i < this.getRowCount(); i++) {
      ColumnRow row = getRow(i);
      if (!(row instanceof BulkQuery)) {
        continue;
      }
      BulkQuery bulkQuery = (BulkQuery) row;
      if (isExcludedRow(bulkQuery)) {
        continue;
      }
      if (bulkQuery.hasChanges()) {
        return true;
      }
    }
    return false;
  }

  /**
   * The confirmation dialog is shown only when hasActiveRows finds changed rows; the result is the
   * user's answer.
   */
  public boolean canTradeAccount(AccountSpec accountSpec) {
    boolean hasOrders = this.hasActiveRows(accountSpec);
    if (!hasOrders) {
      return false;
    }
    return feature.messages.ConfirmationMessages.TARGET_PERCENTAGES_SAVE_TITLE.confirm(new String[] {accountSpec.getName()});
  }

  /**
   * Acts only with auto-save on, for a model account with changed rows. The entries are captured
   * here, before the deferred QueueOrdersTask runs.
   */
  private void queueOrders(AccountSpec accountSpec) {
    if (!getAccount().getUserOptions().isAutoSaveModels()) {
      return;
    }
    if (!accountSpec.isModelAccount()) {
      return;
    }
    if (!this.hasActiveRows(accountSpec)) {
      return;
    }
    List<ModelEntry> rowModelTickers = collectModelRows();

    StringUtils.invokeLater(new QueueOrdersTask(this, accountSpec, rowModelTickers));
  }

  @Override
  public void destroy() {
    // The throttle is stopped first so that no scheduled refresh runs against a table whose
    // listeners are already gone.
    this.refreshThrottle.stop();
    getPortfolio().removePortfolioListener(this.portfolioListener);
    getRebalanceSettings().removeListener(this.modelListener);
    getRebalanceSettings().removeListener(this.userModelListener);
    getAccount().getConfig().getChangeSupport().removeChangeListener(this.configListener);
    super.destroy();
  }

  public void removeZoneRows(ChartZoneKind[] zones) {
    removeRows(ChartZoneKind.toFilter(zones));
  }

  /**
   * Every row is passed, the total and blank rows included; buildOrderCreators returns null for
   * rows without an instrument.
   */
  public void createAllOrders() {
    final BulkQuery[] array = (BulkQuery[]) this.collectRows(ALL_ROWS_PROVIDER, new BulkQuery[0]);
    this.createOrders(array);
  }

  /**
   * Rows are refreshed later whatever the outcome. A row whose instrument is not yet among the
   * selected positions gets its orders and its instrument is added to them; when the instrument is
   * already there a TraderException is thrown after all rows are done.
   */
  private void createOrders(final BulkQuery[] selectedRows) {
    // Scheduled before any early return, so the rows are refreshed even when no order is built.
    StringUtils.invokeLater(new RefreshRowsTask(this));

    if (selectedRows.length == 0) {
      StringUtils.logError("create orders with empty row array");
      return;
    }

    // A chameleon group checks the NLV of its own accounts, and advisor mode checks those of the
    // selected group or All. A single account is not checked, and a cancelled check stops before
    // any order is built.
    if (this.getChameleonGroup() != null) {
      if (!this.checkNlvForRows()) {
        return;
      }
    } else if (this.getRebalancer().isAdvisorMode()) {
      if (!this.checkNlvForGroup()) {
        return;
      }
    }
    StringUtils.trace(java.util.Arrays.toString(selectedRows));

    try {
      boolean ioe = false;
      boolean hasOrdersCreated = false;
      for (BulkQuery bulkQuery : selectedRows) {
        OrderCreator[] orderCreators = this.buildOrderCreators(bulkQuery);
        if (orderCreators == null) {
          continue;
        }

        // Only an instrument not yet in the rebalancer's selected positions gets its orders
        // attached and is added, so a second row for the same instrument in this batch counts as
        // already held.
        if (!this.hasPosition(bulkQuery.getInstrument())) {
          this.addPosition(bulkQuery.getInstrument());
          for (int i = 0; i < orderCreators.length; i++) {
            bulkQuery.addOrder(orderCreators[i]);
          }
          hasOrdersCreated = true;
          continue;
        }

        // The row is skipped but remembered, so that the error is raised after the loop instead of
        // stopping the other rows.
        ioe = true;
      }

      // Checked before the no-orders case, so a duplicate is reported even when other rows did get
      // orders.
      if (ioe) {
        throw new TraderException(ActionTags.CS, this.getPortfolioTable());
      }

      if (!hasOrdersCreated) {
        // The first row of the batch is named in the exception whatever row caused it.
        throw new trader.rebalance.data.NoOrdersException(selectedRows[0], this.getPortfolioTable());
      }
    } catch (TraderException reporter) {
      reporter.report(this.getPortfolioTable());
    }
  }

  /**
   * Returns null for an empty instrument or when no creator could be built, otherwise one creator
   * for a single account, or up to two (buy and sell) for a group.
   */
  public OrderCreator[] buildOrderCreators(final BulkQuery row) throws TraderException {
    Instrument2 c = row.getInstrument();
    if (Instrument2.isEmpty(c)) {
      return null;
    }

    double lastPrice = row.getLastPrice();

    // Composite security types get STOP_LIMIT orders; all others use the default type.
    OrderType orderType = OrderType.DEFAULT_TYPE;
    if (c.getSecurityType().isComposite()) {
      orderType = OrderType.STOP_LIMIT;
    }

    List<OrderCreator> creators;
    // The active chameleon group comes first, then the All group, then a selected group; only when
    // none applies is a single order sized from the row's own current percentage and the settings'
    // NLV.
    if (this.getChameleonGroup() != null) {
      creators = this.buildFaCreators(row, c, lastPrice, orderType, null);
    } else {
      boolean faRebalance = this.getRebalancer().isAllAccounts();
      if (faRebalance) {
        creators = this.buildFaCreators(row, c, lastPrice, orderType, "All");
      } else {
        faRebalance = this.getRebalancer().isGroupSelected();
        if (faRebalance) {
          creators = this.buildFaCreators(row, c, lastPrice, orderType, this.getRebalancer().getAccountSpec().getGroupName());
        } else {
          creators = new ArrayList<>();
          double currentPercent = row.getCurrentPercent();
          // An unknown current share counts as zero, so the whole target is bought.
          if (currentPercent == Double.MAX_VALUE) {
            currentPercent = 0;
          }
          double nlv = getRebalanceSettings().getNetLiquidation();

          OrderCreator orderCreator = this.buildOrderCreator(row, c, orderType, nlv, currentPercent, lastPrice);
          if (orderCreator != null) {
            creators.add(orderCreator);
          }
        }
      }
    }

    if (creators.size() == 0) {
      return null;
    }

    return creators.toArray(new OrderCreator[creators.size()]);
  }

  /**
   * Builds one creator per non-excluded sub-account, then merges them into one buy and one sell
   * creator whose allocation profiles name the group and record each account's share. The row's
   * chameleon group, not the table's, decides where the accounts come from and which parameter
   * type is used.
   */
  private List<OrderCreator> buildFaCreators(BulkQuery row, Instrument2 c, double lastPrice, OrderType orderType, String parent) throws TraderException {
    List<OrderCreator> creators = new ArrayList<>();
    // The row's chameleon group supplies the accounts when it has one; otherwise the FA data lists
    // the accounts of the named parent group.
    List<String> currentGroupAccounts = row.getChameleonGroup() == null
        ? AppContext.getInstance().getFaData().getAccounts(parent) : row.getChameleonGroup().getAccounts();
    if (currentGroupAccounts != null && !currentGroupAccounts.isEmpty()) {
      AllocationParams rebalanceFaData;
      if (row.getChameleonGroup() != null) {
        rebalanceFaData = new ChameleonParams();
      } else {
        rebalanceFaData = new AllocationParams();
      }

      // Chameleon orders are tied to the advisor account, while group orders carry the group name
      // and, when the FA data has a group of that name, its allocation method.
      if (row.getChameleonGroup() != null) {
        rebalanceFaData.setAccount(this.getAccount().getAccountManager().getAdvisorAccount());
      } else {
        rebalanceFaData.setGroupName(parent);
        Group sameNameGroup = (Group) AppContext.getInstance().getFaData().getGroups().find(parent);
        if (sameNameGroup != null) {
          rebalanceFaData.setMethod(sameNameGroup.getMethod());
        }
      }

      boolean isCrypto = c.getSecurityType().equals(SecurityType.CRYPTO);
      boolean isCash = SecurityType.CASH == c.getSecurityType();

      OrderCreator buyOrderCreator = null;
      OrderCreator sellOrderCreator = null;

      ListOfAllocations buyAllocations = new ListOfAllocations();
      ListOfAllocations sellAllocations = new ListOfAllocations();
      for (int i = 0; i < currentGroupAccounts.size(); ++i) {
        final String acctCode = currentGroupAccounts.get(i);
        // Excluded accounts get no order and no allocation entry.
        if (TraderSettings.isExcludedAccount(acctCode)) {
          continue;
        }

        double nlv = this.getRebalancer().getNlvProvider().getNetLiquidation(acctCode);
        // Cash positions are looked up by currency pair; every other type by conid and exchange.
        double pos = isCash
            ? this.getRebalancer().getNlvProvider().getPosition(c.getCurrencyPair(), acctCode)
            : this.getRebalancer().getNlvProvider().getPosition(c.getConid(), c.getExchange(), acctCode);

        // An unknown position counts as no position.
        if (pos == Double.MAX_VALUE) {
          pos = 0;
        }

        // The current share is computed only when the NLV is known and a position is held;
        // otherwise it is zero.
        boolean holdsPosition = nlv != Double.MAX_VALUE && pos != 0;

        double currentPercent;
        if (holdsPosition) {
          // For example, 200 units at 50 with multiplier 1 against an NLV of 100000 give
          // 200*50/100000*100 = 10 percent.
          currentPercent = pos * lastPrice * c.getMultiplier() / nlv * 100;
        } else {
          currentPercent = 0;
        }
        // A null creator means nothing to trade for this account, or an unknown NLV, target or
        // price; the account is logged and skipped.
        OrderCreator orderCreatorCurrentAcct = this.buildOrderCreator(row, c, orderType, nlv, currentPercent, lastPrice);
        if (orderCreatorCurrentAcct == null) {
          StringUtils.log("FA Rebalance can't create order for acct: " + acctCode + " conid: " + c.getConid()
              + " netLiquidityValue: " + nlv + ", rebalancePercent: " + row.getTargetPercent() + ", dlvPerContract: " + lastPrice);
          continue;
        } else {
          StringUtils.logDetail("FA Rebalance create order for acct: " + acctCode + " conid: " + c.getConid()
              + " netLiquidityValue: " + nlv + " currentPercent " + currentPercent
              + " rebalancePercent " + row.getTargetPercent() + " pos " + pos + " dlvPerContract " + lastPrice
              + " rebalance order size " + orderCreatorCurrentAcct.getQuantity());
        }

        if (row.getChameleonGroup() == null) {
          orderCreatorCurrentAcct.setAllocationParams(rebalanceFaData);
        } else {
          orderCreatorCurrentAcct.setChameleonParams((ChameleonParams) rebalanceFaData);
        }

        // the first order of each side collects the quantities of the following ones
        boolean faBuy = orderCreatorCurrentAcct.getSide() == '1';
        // Side '1' is the FIX buy side. For example, buys of 30 and 50 in two accounts leave one
        // buy creator with quantity 80, while for crypto the cash amounts are added up instead.
        if (faBuy) {
          if (buyOrderCreator == null) {
            buyOrderCreator = orderCreatorCurrentAcct;
          } else if (isCrypto) {
            buyOrderCreator.getOrderParams().setCashAmount(buyOrderCreator.getOrderParams().getCashAmount()
                + orderCreatorCurrentAcct.getOrderParams().getCashAmount());
          } else {
            buyOrderCreator.setQuantity(buyOrderCreator.getQuantity() + orderCreatorCurrentAcct.getQuantity());
          }
        } else {
          if (sellOrderCreator == null) {
            sellOrderCreator = orderCreatorCurrentAcct;
          } else if (isCrypto) {
            sellOrderCreator.getOrderParams().setFractionalQuantity(sellOrderCreator.getOrderParams().getFractionalQuantity()
                + orderCreatorCurrentAcct.getOrderParams().getFractionalQuantity());
          } else {
            sellOrderCreator.setQuantity(sellOrderCreator.getQuantity() + orderCreatorCurrentAcct.getQuantity());
          }
        }

        if (faBuy) {
          // Each allocation records the account's own size before merging, so the first account
          // keeps 30 in the example even though its creator ends with 80.
          buyAllocations.add(new Allocation(acctCode, isCrypto ? orderCreatorCurrentAcct.getOrderParams().getCashAmount() : orderCreatorCurrentAcct.getQuantity()));
        } else {
          sellAllocations.add(new Allocation(acctCode, isCrypto ? orderCreatorCurrentAcct.getOrderParams().getFractionalQuantity() : orderCreatorCurrentAcct.getQuantity()));
        }
      }

      // The profile is named after the parent group, or after the row's chameleon group when it
      // has one.
      String groupName = row.getChameleonGroup() == null ? parent : row.getChameleonGroup().getName();
      if (buyOrderCreator != null) {
        creators.add(buyOrderCreator);
        buyOrderCreator.setAllocationProfile(new AllocationProfile(groupName, buyAllocations, 3));
        if (row.getChameleonGroup() != null) {
          this.applyChameleonGroup(row, buyOrderCreator, groupName);
        }
      }

      if (sellOrderCreator != null) {
        creators.add(sellOrderCreator);
        sellOrderCreator.setAllocationProfile(new AllocationProfile(groupName, sellAllocations, 3));
        if (row.getChameleonGroup() != null) {
          this.applyChameleonGroup(row, sellOrderCreator, groupName);
        }
      }

      // A refresh of the FA data is requested only for group orders, and only when at least one
      // side produced an order.
      if (buyOrderCreator != null || sellOrderCreator != null) {
        if (row.getChameleonGroup() == null) {
          AppContext.getInstance().getFaData().requestUpdate();
        }
      }
    } else {
      if (row.getChameleonGroup() != null) {
        StringUtils.logDetail("FA rebalance: no accounts in chameleon group " + row.getChameleonGroup());
      } else {
        StringUtils.logDetail("FA rebalance: no accounts in group " + parent);
      }
    }
    return creators;
  }

  /**
   * Ties the merged order to the advisor account and marks it with the group name and the id of
   * the row's chameleon group.
   */
  private void applyChameleonGroup(BulkQuery row, OrderCreator orderCreator, String groupName) {
    orderCreator.setAdvisorAccount(getAccount().getAccountManager().getAdvisorAccount());
    orderCreator.getAllocationData().setGroupName(groupName);
    orderCreator.getAllocationData().setAccount(this.getAccount().getAccountManager().getAdvisorAccount());
    orderCreator.getOrderParams().setChameleonId(row.getChameleonGroup().getId());
  }

  /**
   * Sizes one order from the gap between the target and current percentages: the gap times the NLV
   * in the row's currency, divided by the last price. The result is null for unknown inputs, or
   * when the rounded quantity is zero in advisor mode or when the percentages nearly match; any
   * other zero quantity throws NoOrdersException.
   */
  private OrderCreator buildOrderCreator(BulkQuery row, Instrument2 c, OrderType orderType, double nlv, double currentPercent, double lastPrice) throws TraderException {
    double rebalancePercent = row.getTargetPercent();

    OrderCreator orderCreator = null;
    // Any of the three inputs still at the Double.MAX_VALUE marker means no order can be sized.
    if (nlv == Double.MAX_VALUE || rebalancePercent == Double.MAX_VALUE || lastPrice == Double.MAX_VALUE) {
      return null;
    }

    // For example, a target of 10 and a current share of 4 give 0.06; with an NLV of 100000, a
    // conversion rate of 1 and a last price of 50 that is 120 to buy.
    double percentDiff = (rebalancePercent - currentPercent) / 100;

    // The NLV is divided by the row's conversion rate before sizing, so the quantity is in units
    // of the instrument.
    double tmpRebalanceNlv = nlv / row.getConversionRate();
    double tmpRebalanceQty = percentDiff * tmpRebalanceNlv / lastPrice;
    // The whole-number size decides whether an order exists: a raw size of 0.4 rounds to 0 and
    // builds none.
    int rebalanceAmount = (int) Math.round(Math.abs(tmpRebalanceQty));
    double rebalanceAmount2 = Math.abs(tmpRebalanceQty);

    if (rebalanceAmount != 0) {
      orderCreator = new OrderCreator(WindowType.REBALANCE);
      orderCreator.setPriceType(PriceType.PREFERRED);
      if (c.getSecurityType() == SecurityType.CRYPTO) {
        if (tmpRebalanceQty < 0) {
          // A crypto sell is sized in units rounded to the size increment; for example, 0.537 with
          // an increment of 0.01 gives round(53.7)*0.01 = 0.54. Without a positive increment the
          // raw size is used.
          orderCreator.getOrderParams().setFractionalQuantity(c.getSizeIncrement() > 0 ? Math.round(rebalanceAmount2 / c.getSizeIncrement()) * c.getSizeIncrement() : rebalanceAmount2);
          orderCreator.setSide('2');
        } else {
          // A crypto buy is sized as a cash amount, the absolute gap times the converted NLV,
          // rounded by the instrument's cash increment.
          orderCreator.getOrderParams().setCashAmount(c.getCashIncrement().round(Math.abs(percentDiff * tmpRebalanceNlv)));
          orderCreator.setSide('1');
        }
      }
      // The whole-number quantity is set for every security type, crypto included.
      orderCreator.setQuantity(rebalanceAmount);
      // '1' for a positive difference, '2' otherwise
      orderCreator.setSide(tmpRebalanceQty > 0 ? '1' : '2');
      orderCreator.setOrderType(orderType);
      // For an advisor outside advisor mode, the order goes to the rebalanced account with an
      // allocation naming that account alone.
      if (this.getRebalancer().getAccountInfo().isAdvisor()) {
        if (!this.getRebalancer().isAdvisorMode()) {
          orderCreator.setAccount(this.getRebalancer().getAccountSpec());
          AllocationParams alloc = new AllocationParams();
          alloc.setAccount(this.getRebalancer().getAccountSpec());
          orderCreator.setAllocationParams(alloc);
        }
      }
      // With chameleon enabled, the order also carries chameleon parameters, the rebalanced
      // account and the rebalancer's chameleon id.
      if (this.getAccount().isChameleonEnabled()) {
        orderCreator.setChameleonParams(new ChameleonParams());
        orderCreator.getAllocationData().setAccount(this.getRebalancer().getAccountSpec());
        orderCreator.setAccount(this.getRebalancer().getAccountSpec());
        orderCreator.getOrderParams().setChameleonId(this.getRebalancer().getChameleonId());
      }
    }

    if (rebalanceAmount != 0) {
      return orderCreator;
    }
    // In advisor mode a zero size gives null, so buildFaCreators logs and skips that account
    // instead of failing.
    if (this.getRebalancer().isAdvisorMode()) {
      return orderCreator;
    }
    // Near-equal percentages mean the row is already at its target, so a null result is expected
    // rather than an error.
    if (AuctionData.approximatelyEqual(rebalancePercent, currentPercent)) {
      return orderCreator;
    }
    throw new trader.rebalance.data.NoOrdersException(row, this.getPortfolioTable());
  }

  /**
   * Collects the chameleon group's non-excluded accounts whose NLV is unknown. shouldConfirm turns
   * true as soon as one account has an NLV, so the user is asked instead of being refused
   * outright.
   */
  private boolean checkNlvForRows() {
    boolean shouldConfirm = false;
    String groupName = this.getChameleonGroup().getDisplayName();
    List<String> missing = new ArrayList<>();
    for (String accountCode : (List<String>) this.getChameleonGroup().getAccounts()) {
      if (!TraderSettings.isExcludedAccount(accountCode)) {
        double nlv = this.getRebalancer().getNlvProvider().getNetLiquidation(accountCode);
        if (nlv == Double.MAX_VALUE) {
          missing.add(accountCode);
        } else {
          shouldConfirm = true;
        }
      }
    }
    return confirmMissingNlv(shouldConfirm, groupName, missing);
  }

  /**
   * Same check for the group being rebalanced: All when all accounts are selected, otherwise the
   * selected group's name.
   */
  private boolean checkNlvForGroup() {
    boolean shouldConfirm = false;
    String rebalanceTarget = this.getRebalancer().isAllAccounts() ? "All" : this.getRebalancer().getAccountSpec().getGroupName();
    List<String> missing = new ArrayList<>();
    for (String accountCode : (Iterable<String>) AppContext.getInstance().getFaData().getAccounts(rebalanceTarget)) {
      if (!TraderSettings.isExcludedAccount(accountCode)) {
        double nlv = this.getRebalancer().getNlvProvider().getNetLiquidation(accountCode);
        if (nlv == Double.MAX_VALUE) {
          missing.add(accountCode);
        } else {
          shouldConfirm = true;
        }
      }
    }
    return confirmMissingNlv(shouldConfirm, rebalanceTarget, missing);
  }

  /**
   * Asks whether to go on when some accounts have no NLV; warns and cancels when none has one.
   */
  private boolean confirmMissingNlv(boolean shouldConfirm, String parent, List<String> missing) {
    boolean result = true;
    if (!missing.isEmpty()) {
      String missingAccounts;
      List<String> trimmed = missing;
      int max = 10;
      if (missing.size() > max) {
        trimmed = missing.subList(0, max);
        missingAccounts = StringUtils.join(trimmed, ", ") + " " + Language.get("and_more", new String[]{Integer.toString(missing.size() - max)});
      } else {
        missingAccounts = StringUtils.join(missing, ", ");
      }

      if (shouldConfirm) {
        String question = Language.get("Missing_sub_account_NLV_question", new String[]{missingAccounts});
        String continueOption = Language.get("Continue");
        Object res = Dialogs.showOptions(this.parent, question, 0,
            new String[]{continueOption, Language.get("Cancel")}, 1).getValue();

        // Any answer other than the Continue text, including a result that is not a String,
        // cancels.
        if (!(res instanceof String) || !continueOption.equalsIgnoreCase((String) res)) {
          StringUtils.log("Cancel rebalance due to missing sub-account NLV in " + parent + ": " + missingAccounts);
          result = false;
        } else {
          StringUtils.log("Confirmed continue with missing sub-account NLV in " + parent + ": " + missingAccounts);
        }
      } else {
        String warning = Language.get("Missing_sub_account_NLV_warning");
        StringUtils.showWarning(this.parent, warning);
        StringUtils.log("Cancel rebalance due to missing all sub-account NLV in " + parent + ": " + missingAccounts);
        result = false;
      }
    }
    return result;
  }

  /**
   * Removes every row whose conid matches the given index.
   */
  private void removeRow(int index) {
    this.removeRows(new trader.common.data.table.ConidFilter(index));
  }

  /**
   * Looks for the instrument among the rebalancer's selected positions, which createOrders uses to
   * stop a second batch of orders for the same instrument.
   */
  private boolean hasPosition(Instrument2 contract) {
    return Matching.contains(this.getRebalancer().getSelectedPositions().getEntries(), new InstrumentMatcher(contract));
  }

  private void addPosition(Instrument2 contract) {
    this.getRebalancer().getSelectedPositions().add(new PositionEntry(contract));
  }

  /**
   * Null rows are ignored. A composite contract row runs the BS action, any other contract row is
   * reset, and a currency row is removed only when it was saved for the current account.
   */
  public void onRowAction(ColumnRow row) {
    if (row == null) {
      return;
    }

    if (row instanceof ContractRow) {
      Instrument2 c = ((ContractRow) row).getInstrument();
      if (c.getDetails().getSecurityType().isComposite()) {
        this.getAccount().performAction(ActionTags.BS.getName());
      } else {
        this.resetRow(c.getConid());
      }
    } else if (row instanceof AccountRow) {
      if (!this.getRebalanceContent().containsCurrency(this.getCurrentAccountName(), row.getRowKey())) {
        return;
      }

      this.getRebalanceContent().removeCurrency(this.getCurrentAccountName(), row.getRowKey());
      this.removeRows(new RowActionEvent(row.getRowKey()));
    }
  }

  /**
   * Passing no contract makes updateRowState request the contract details instead.
   */
  public void setRowOrderState(int index, SecurityType security) {
    this.updateRowState(index, security, null, 0);
  }

  /**
   * When no row has this conid, the conid is saved for the current account, and either the
   * contract is requested (no contract given) or the given contract is fed to pendingUpdates with
   * the weight as threshold, except for cash. Cash and chameleon groups stop before the subscribe
   * command is sent. An existing contract row only gets its weight updated.
   */
  private void updateRowState(int index, SecurityType security, Instrument2 contract, double weight) {
    ColumnRow row = this.findRow(new trader.common.data.table.ConidFilter(index));
    if (row == null) {
      this.removeRowModel(index);
      if (contract == null) {
        this.applyRowAction(index, security);
      } else if (security != SecurityType.CASH) {
        this.pendingUpdates.setThreshold(weight);
        this.pendingUpdates.onItemUpdated(contract);
      }
      if (security == SecurityType.CASH) {
        return;
      }
      if (this.getChameleonGroup() != null) {
        return;
      }
      this.setRowFlagC(index);
    } else if (contract != null && row instanceof ContractRow) {
      ((ContractRow) row).setWeight(weight, true);
    }
  }

  /**
   * Only the first contract of the group is used; its conid keys the row and the built instrument
   * carries the weight.
   */
  public void setRowFromContract(ContractGroup instruments, double weight) {
    Contract2 contract = (Contract2) instruments.getContracts().get(0);
    Instrument2 instrument = getAccount().getContractManager().getInstrumentFactory().create(contract, null, null);
    this.updateRowState(contract.getConid(), null, instrument, weight);
  }

  /**
   * Unsubscribes first, then drops the rows and finally forgets the saved conid, so that a later
   * reload does not bring the row back.
   */
  private void resetRow(int index) {
    this.setRowFlagD(index);
    this.removeRow(index);
    this.setRowFlag(index);
  }

  /**
   * The requested contract reports to orderListener.
   */
  private void applyRowAction(int index, SecurityType security) {
    getAccount().getMarketDataManager().requestContract(index, security, this.orderListener);
  }

  /**
   * A refresh request first turns on showing all accounts. The base currency is refreshed through
   * the throttle, so repeated requests run as one; any other currency triggers an FX market data
   * request answered to selectionHandler.
   */
  public void selectAccount(String accountName, boolean refresh) {
    if (refresh) {
      this.setShowAllAccounts(true);
    }
    if (StringUtils.equals(accountName, getRebalanceSettings().getBaseCurrency())) {
      this.refreshThrottle.schedule(new RefreshThrottleTask(this, accountName));
    } else {
      requestMarketData(accountName, selectionHandler);
    }
  }

  /**
   * Sends the subscribe command for the conid through the account.
   */
  private void setRowFlagC(int index) {
    this.getAccount().send(Commands.subscribe(index));
  }

  private void setRowFlagD(int index) {
    this.getAccount().send(Commands.unsubscribe(index));
  }

  /**
   * Removes the conid from those saved for the current account name.
   */
  private void setRowFlag(int index) {
    this.getRebalanceContent().removeConid(getCurrentAccountName(), index);
  }

  /**
   * Adds the conid to those saved for the current account name, which loadRows replays after an
   * account switch.
   */
  private void removeRowModel(int index) {
    this.getRebalanceContent().addConid(getCurrentAccountName(), index);
  }

  private boolean isRowModelSet(int index) {
    return this.getRebalanceContent().containsConid(getCurrentAccountName(), index);
  }

  /**
   * Always false unless rows are selected per account; otherwise checks the instrument against the
   * content saved for the current account name.
   */
  private boolean isPositionSelected(Instrument2 contract) {
    if (!getRebalancer().isPerAccountSelection()) {
      return false;
    }
    return this.getRebalanceContent().containsInstrument(contract, getCurrentAccountName());
  }

  private boolean hasRow(int index) {
    return this.findRow(new trader.common.data.table.ConidFilter(index)) != null;
  }

  /**
   * Reapply "account specific" rebalancing info to the rows
   */
  public void reloadAccount() {
    // Cleared even when the account has not changed; the pending and current rows are rebuilt only
    // when the name differs from lastAccount.
    this.dirtyRows.clear();
    if (StringUtils.equals(this.lastAccount, getCurrentAccountName())) {
      return;
    }

    this.clearPendingRows();
    this.clearCurrentRows();
    this.loadRows();
  }

  /**
   * Saves the conid for the current account and requests its contract, without the row lookup or
   * subscription done by updateRowState.
   */
  public void setRowAndAction(int index, SecurityType security) {
    this.removeRowModel(index);
    this.applyRowAction(index, security);
  }

  @Override
  public void setSortState(jcolumn.sort.SortState state) {
    this.sortState = state;
  }

  @Override
  public jcolumn.sort.SortState getSortState() {
    return sortState;
  }

  @Override
  protected jtable.basic.TablePolicy createPolicy() {
    return new ColumnsPolicy(this, this);
  }

  /**
   * Columns that do not implement SortableColumn report SortableColumn.NONE instead of failing the
   * cast.
   */
  @Override
  public jcolumn.sort.SortableColumn getSortColumn(int index) {
    Column column = getColumn(index, -1);
    if (!(column instanceof jcolumn.sort.SortableColumn)) {
      return jcolumn.sort.SortableColumn.NONE;
    }
    return (jcolumn.sort.SortableColumn) column;
  }

  /**
   * A column must be sortable itself and also be allowed by SortRules given the current sort keys
   * and sort state.
   */
  @Override
  public boolean canSortColumn(int index) {
    boolean canSort = isSortableColumn(index);
    if (canSort) {
      canSort = jcolumn.sort.SortRules.canSort(index, getSortModel().getSortKeys(), getSortState());
    }
    return canSort;
  }

  /**
   * The currency of the account summary goes with the account name into the FX request, and the
   * result is delivered to trigger through RequestCallback.
   */
  private void requestMarketData(final String accountName, final trader.common.data.DataCallback trigger) {
    final String symbol = getRebalanceSettings().getAccountSummary().getCurrency();
    placeIdealOrder(accountName, symbol, new RequestCallback(trigger, symbol, accountName));
  }

  /* Accessors for the helpers of the table (ThresholdTracker, ItemUpdateTask, BaseCurrencyListener). */

  static boolean isPositionSelected(RebalanceTable table, Instrument2 contract) {
    return table.isPositionSelected(contract);
  }

  static app.brabeto.PortfolioModel getPortfolio(RebalanceTable table) {
    return table.getPortfolio();
  }

  static void clearCurrentOf(RebalanceTable table) {
    table.clearCurrentRows();
  }

  /** The currencies saved for the table's account. */
  static List<String> getContentOf(RebalanceTable table) {
    return table.getRebalanceContent().getCurrencies(table.getCurrentAccountName());
  }

  /** The account settings of the session, with its base currency. */
  static TraderSettings accountContext() {
    return AppContext.getInstance().getTraderSettings();
  }

  static void saveModel(RebalanceTable table, AccountSpec accountSpec, List<ModelEntry> entries) {
    table.saveModel(accountSpec, entries);
  }

  static void onConfigChanged(RebalanceTable table) {
    table.onConfigChanged();
  }

  static void loadModelRows(RebalanceTable table, boolean currenciesOnly) {
    table.loadModelRows(currenciesOnly);
  }

  static ThresholdTracker getPendingUpdates(RebalanceTable table) {
    return table.pendingUpdates;
  }

  /** The model of the rebalanced account, whose targets the rows follow; null when it has none. */
  public Model getCurrentAllocation() {
    return getRebalancer().getAccountSpec().isModelAccount()
        ? (Model) getAccount().getFaData().getModels().find(getRebalancer().getAccountSpec().getName()) : null;
  }

  /** A symbol the model does not hold yet was added: the models differ from those saved. */
  static void markDirty(RebalanceTable table, String symbol) {
    // Only the modified flag of the FA data is set; the symbol does not change what happens.
    table.getAccount().getFaData().markModified();
  }

  /**
   * The share of the account's NLV, in percent, that the position in the symbol is worth;
   * Double.MAX_VALUE when the account holds none or its NLV is not known.
   */
  static double nlv(RebalanceTable table, String symbol) {
    // An unknown or zero NLV gives Double.MAX_VALUE and so avoids a division by zero. For example,
    // a market value of 30000 against 200000 gives 15; the first position with the symbol wins.
    double total = table.getRebalanceSettings().getNetLiquidation();
    if (total == Double.MAX_VALUE || total == 0) {
      return Double.MAX_VALUE;
    }
    for (app.brabeto.FxPosition position : table.getPortfolio().getPositions()) {
      if (StringUtils.equals(position.getSymbol(), symbol)) {
        return position.getMarketValue() / total * 100;
      }
    }
    return Double.MAX_VALUE;
  }

  static Set getDirtyRows(RebalanceTable table) {
    return table.dirtyRows;
  }

  /**
   * Requests FX market data on IDEALPRO with the account's FX request options; comm receives the
   * result.
   */
  private void placeIdealOrder(String symbol, String accountName, trader.common.data.DataCallback comm) {
    getAccount().getMarketDataManager().requestFx(symbol, accountName, "IDEALPRO", getAccount().getFxRequestOptions(), comm, false);
  }
}
