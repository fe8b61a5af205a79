/*
 * Bundles the activity view's parts: an order panel, an activity log, a summary panel and, when
 * the application reports a portfolio or positions, a primary and a secondary position table. It
 * forwards view-wide operations such as fonts, colors, refresh and teardown to each part. The
 * constructor builds the parts from an OrderManager. createView then gives them a content provider
 * and assembles the ActivityView and its configure menu, and destroy releases them. view and
 * viewHandle stay null until createView runs, so destroy and anything that uses the view must come
 * after it. Selection, hotkey, formatter and column requests go to the order panel and its table.
 */
package trader.common.activity;

import jalrotor.PositionUtils;
import jalrotor.portfolio.PortfolioInfo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusListener;

import jclient.AppContext;
import jclient.ClientItem;
import jclient.Contract2;
import jclient.Order;
import jclient.popup.ConfigurablePopup;

import jcolumn.Layout;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionHandler;

import belvalio.IContentProvider;

import jtable.layout.TableIcon;

import veldaren.Widget;

import jutils.StringUtils;

import trader.action.ActionSource;
import trader.action.ConfigureAction;
import trader.common.InputDefaults;
import trader.common.PortfolioView;
import trader.common.SwingUiUtils;
import trader.common.hotkey.TableHotkeyHandler;
import trader.common.log.ActivityLog;
import trader.common.order.OrderPanel;
import trader.common.order.UiFormatter;
import trader.common.tag.ActionTags;
import trader.order.TickFormatter;

import obtator.trader.common.ConditionComponent;
import obtator.trader.common.traverse.TraverseMode;

/**
 * Activity view facade which combines all sub components
 */
public class ActivityController2 implements FormattedValueColumn, ConditionComponent {

  private final OrderPanel orderPanel;
  private final ActivityLog logger;
  private final InputDefaults summary;
  /**
   * Both tables are built together or both left null, depending on whether a position handler
   * exists, so their uses below check for null.
   */
  private final PortfolioView primaryTable, secondaryTable;
  /**
   * Set once by createView and null before it.
   */
  private ActivityView view;

  /**
   * Configure menu built by createView; getCondition returns ConditionComponent.NONE while this is
   * still null.
   */
  private ConditionComponent viewHandle;// context menu

  public OrderPanel getOrderPanel() {
    return this.orderPanel;
  }

  public ActivityLog getLogger() {
    return this.logger;
  }

  public InputDefaults getSummary() {
    return this.summary;
  }

  public PortfolioView getPrimaryTable() {
    return this.primaryTable;
  }

  /** The orders panel. */
  public OrderPanel getOrders() {
    return this.orderPanel;
  }

  /** The trades (summary) panel. */
  public InputDefaults getTrades() {
    return this.summary;
  }

  /** The position table, or null without positions. */
  public PortfolioView getPortfolio() {
    return this.primaryTable;
  }

  public PortfolioView getPrimaryTableCopy() {
    return this.primaryTable;
  }

  public ActivityView getView() {
    return this.view;
  }

  public ConditionComponent getViewHandle() {
    return this.viewHandle;
  }

  private AppContext getClient() {
    return AppContext.getInstance();
  }

  /**
   * The log, summary and position layouts all come from mgr.
   */
  public ActivityController2(OrderManager mgr) {
    this.orderPanel = new OrderPanel(mgr);
    this.logger = new ActivityLog(AppContext.getInstance(), mgr.getLogModel(), mgr.getLogLayout());
    this.summary = new InputDefaults(AppContext.getInstance(), mgr.getSummaryModel(), mgr
        .getSummaryLayout(), mgr);

    // The flag ends up true when either hasPortfolio or hasPositions is true. For example, with no
    // portfolio but with positions, the tables are still built.
    boolean hasPosTable = AppContext.getInstance().hasPortfolio();
    if (hasPosTable || AppContext.getInstance().hasPositions()) {
      hasPosTable = true;
    }
    // mgr.getPositionUtils is only called when tables are wanted; if it returns null, both tables
    // stay null as well.
    PositionUtils positionHandler = hasPosTable ? mgr.getPositionUtils() : null;
    this.primaryTable = positionHandler != null ? new PortfolioView(
        positionHandler, PortfolioInfo.PRIMARY, mgr.getPrimaryLayout()) : null;
    this.secondaryTable = positionHandler != null ? new PortfolioView(
        positionHandler, PortfolioInfo.SECONDARY, mgr.getSecondaryLayout()) : null;
  }

  /**
   * Runs once per controller: a second call logs a warning and returns the first view without
   * initialising the parts again.
   */
  public ActivityView createView(
      IContentProvider ctx, Layout layout, TableIcon tableIcon, ConfigureAction[] actions) {
    if (this.view != null) {
      StringUtils.warn("don't create view twice");
      return this.view;
    }
    // The panel and the tables must receive the content provider before ActivityView is built from
    // their components.
    this.orderPanel.init(ctx, layout, tableIcon);
    if (this.primaryTable != null) {
      this.primaryTable.setContentProvider(ctx);
      this.primaryTable.refresh();
    }
    if (this.secondaryTable != null) {
      this.secondaryTable.setContentProvider(ctx);
      this.secondaryTable.refresh();
    }

    // Only the primary table is tested. It is passed together with the secondary table, and when
    // it is null the shorter constructor builds a view without position tables.
    if (this.primaryTable != null)
      this.view = new ActivityView(ctx, this.orderPanel.getComponent(), this.logger
          .getComponent(), this.summary.getComponent(), this.primaryTable, this.secondaryTable,
          actions);
    else
      this.view = new ActivityView(ctx, this.orderPanel.getComponent(), this.logger
          .getComponent(), this.summary.getComponent(), actions);

    // Registered only once per controller, because the early return above stops a second view from
    // being built.
    this.orderPanel.getModel().addTableModelListener(
        new OrderTableListener(this));

    // A zero minimum size lets enclosing Swing layouts shrink the view all the way down.
    this.view.setMinimumSize(new Dimension(0, 0));
    // The menu covers both the orders and the activity configuration keys. The cast two steps on
    // relies on the factory returning a ConfigurablePopup.
    this.viewHandle = this.orderPanel.getMenuFactory()
        .createConfigMenu(
            this.view,
            new String[] { ActionTags.ORDERS_CONFIG.getKey(),
                ActionTags.ACTIVITY_CONFIG.getKey() },
            TraverseMode.DEFAULT);
    this.view.setConfigureMenu(((ConfigurablePopup) this.viewHandle)
        .getMenu());
    return this.view;
  }

  /**
   * view is dereferenced without a check, so createView must have run first. The configure menu is
   * detached before the view is released and the parts disposed.
   */
  public void destroy() {
    this.view.setConfigureMenu(null);
    this.view.release();

    this.logger.destroy();
    this.orderPanel.dispose();
    this.summary.dispose();
    if (this.primaryTable != null)
      this.primaryTable.dispose();
    if (this.secondaryTable != null)
      this.secondaryTable.dispose();
    if (this.viewHandle != null)
      this.viewHandle.destroy();
  }

  /**
   * The summary table always gets the font, while the position tables get it only when they exist.
   */
  public void applyFont(Font font) {
    this.summary.getTable().applyFont(font);
    if (this.primaryTable != null)
      this.primaryTable.applyFont(font);
    if (this.secondaryTable != null)
      this.secondaryTable.applyFont(font);
    if (this.orderPanel != null)
      this.orderPanel.applyFont(font);
    if (this.logger != null)
      this.logger.applyFont(font);
  }

  /**
   * Only the order table and the primary position table follow this flag; the summary and
   * secondary tables are not touched.
   */
  public void goPink(boolean value) {
    this.orderPanel.getTable().goPink(value);
    if (this.primaryTable != null)
      this.primaryTable.getTable().goPink(value);
  }

  /**
   * Refreshes the parts themselves; the secondary table is not part of this call, while
   * refreshTables includes it.
   */
  public void refresh() {
    this.orderPanel.refresh();
    this.logger.refresh();
    this.summary.refresh();
    if (this.primaryTable != null)
      this.primaryTable.refresh();
  }

  /**
   * Works on the Swing table of each part that has one; the log is not included.
   */
  public void refreshTables() {
    SwingUiUtils.refreshTable(this.orderPanel.getTable());
    SwingUiUtils.refreshTable(this.summary.getTable());
    if (this.primaryTable != null)
      SwingUiUtils.refreshTable(this.primaryTable.getTable());
    if (this.secondaryTable != null)
      SwingUiUtils.refreshTable(this.secondaryTable.getTable());
  }

  /**
   * An invalid contract gives false at once. Otherwise the orders model matches by whole contract,
   * while the summary matches by symbol alone, so another contract with the same symbol also
   * counts.
   */
  public boolean containsContract(Contract2 contract) {
    if (Contract2.isInvalid(contract))
      return false;
    if (this.orderPanel.getModel().containsContract(contract))
      return true;
    if (this.summary.getTable().getModel().containsSymbol(contract.getSymbol()))
      return true;
    return false;
  }

  /**
   * Queued with invokeLater, so the request runs after this method returns.
   */
  public void requestHistory(String symb) {
    StringUtils.invokeLater(new HistoryRequest(this, symb));
  }

  /**
   * Also queued, so the quote request for the order and account runs after this method returns.
   */
  public void requestQuote(final Order order, final int accountId) {
    StringUtils.invokeLater(new QuoteRequest(this, order, accountId));
  }

  public void clearLog() {
    this.logger.clear();
  }

  public void attachSelection(SelectionHandler selection) {
    selection.attach(getOrderPanel().getTable());
  }

  public void detachSelection(SelectionHandler selection) {
    selection.detach(getOrderPanel().getTable());
  }

  public void clearSelection() {
    getOrderPanel().clearSelection();
  }

  public ActionSource getActionSource() {
    return getOrderPanel();
  }

  public TickFormatter wrapFormatter(
      TickFormatter tickFormatter) {
    return getOrderPanel().wrapFormatter(tickFormatter);
  }

  public TickFormatter wrapFormatters(
      TickFormatter tickFormatter,
      UiFormatter uiFormatter) {
    return getOrderPanel()
        .wrapFormatters(tickFormatter, uiFormatter);
  }

  public ColumnProvider createColumnProvider(Widget widget) {
    return new ColumnOwner(widget, getOrderPanel());
  }

  public ConditionComponent createHotkeyHandler(HotkeyMgr mgr) {
    return new TableHotkeyHandler(
        mgr, getOrderPanel().getTable());
  }

  public void scrollToSelection() {
    getOrderPanel().getTable().scrollToSelection();
  }

  public void showInactive(boolean includeInactive) {
    if (includeInactive)
      getOrderPanel().getModel().showAll();
    else
      getOrderPanel().getModel().showActiveOnly();
  }

  /**
   * A null order gives row -1, which is passed as both ends of the selection interval.
   */
  public void selectOrder(Order currentOrder) {
    OrderPanel panel = this.getOrderPanel();
    int row = currentOrder == null ? -1 : panel
        .getModel().indexOf(currentOrder);
    panel.getTable().getSelectionModel().setSelectionInterval(row, row);
  }

  public OrdersTable getOrdersTable() {
    return this.getOrderPanel().getTable();
  }

  /**
   * The listener is put on the order table, and the returned SymbolAddPanel is built from this
   * controller and the same listener.
   */
  public ConditionComponent addTableFocusListener(FocusListener listener) {
    this.getOrderPanel().getTable()
        .addFocusListener(listener);
    return new SymbolAddPanel(this, listener);
  }

  public void setFocusedItem(ClientItem focused) {
    getOrderPanel().getModel().setFocusedItem(focused);
  }

  /**
   * Sends the order panel's current state to the application context's order handler.
   */
  public void updateOrderHandler() {
    getClient().getOrderHandler().update(getOrderPanel().getState());
  }

  public void setBackgroundColor(Color color) {
    this.getOrderPanel().setBackgroundColor(color);
    this.getSummary().setBackgroundColor(color);
    if (this.primaryTable != null)
      this.primaryTable.setViewBackground(color);
    if (this.secondaryTable != null)
      this.secondaryTable.setViewBackground(color);
    this.getLogger().setBackgroundColor(color);
  }

  /**
   * Package-level accessors that let helper classes holding a controller reach its private parts.
   */
  static OrderPanel orderPanelOf(ActivityController2 controller) {
    return controller.orderPanel;
  }

  static ActivityView viewOf(ActivityController2 controller) {
    return controller.view;
  }

  static ActivityLog logOf(ActivityController2 controller) {
    return controller.logger;
  }

  /** The menu of the activity view; NONE before the view exists. */
  public ConditionComponent getCondition() {
    return this.viewHandle != null ? this.viewHandle : ConditionComponent.NONE;
  }
}
