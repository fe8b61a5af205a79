/*
 * Maintains the order columns of an advanced click-trading table, keeping buy-order columns ahead
 * of the configured columns and inserting sell-order columns before any trailing P&L and histogram
 * columns. rebuildColumns reconciles the buy and sell lists with the active orders and the book's
 * orders. It reuses columns that accept an order, creates columns for top-level orders and drops
 * stale ones. refresh then re-merges the lists through setColumns and queues a table event.
 * Columns closed through removeColumn are remembered by conid in unusedIds, so later rebuilds do
 * not recreate them. As an order listener it also repaints and reselects cells when an order's
 * target is set.
 */
package norveza;

import java.awt.Point;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import norveza.columns.ClickTraderAdvBuyColumn;
import norveza.columns.ClickTraderAdvOrderColumn;
import norveza.columns.ClickTraderAdvSellColumn;
import norveza.columns.ClickTraderBaseColumn;
import norveza.columns.ClickTraderHistogramColumn;
import norveza.columns.ClickTraderPLColumn;
import norveza.columns.renders.CellRenderer;
import norveza.columns.renders.RenderKind;
import norveza.columns.renders.RendererFactory;

import norveza.order.OrderChangedEvent;
import norveza.order.OrderListener;
import norveza.order.OrderPrices;
import norveza.order.OrderRemovedEvent;
import norveza.order.PricePoint;
import norveza.order.PricePointList;
import norveza.order.TargetSetEvent;

import jclient.Order;

import ji18n.Language;

import jtable.basic.ColumnList;

import jutils.OrderIdTracker;
import jutils.StringUtils;

import trader.order.OrderList;

import feature.messages.ConfirmationMessages;

public class ClickTraderAdvOrderModel extends ClickTraderBaseModel implements OrderListener {
  /**
   * Conids of orders whose columns the user closed; rebuildColumns skips these orders so their
   * columns stay closed.
   */
  private final OrderIdTracker unusedIds = new OrderIdTracker();
  /**
   * Buy-side order columns, newest first, because rebuildColumns inserts each new buy column at
   * index 0.
   */
  private final ColumnList buyColumns = new ColumnList();
  /**
   * Sell-side order columns in creation order, since new ones are appended.
   */
  private final ColumnList sellColumns = new ColumnList();
  
  private final ClickTraderOrders orderSource;
  /**
   * Source of the ids given to new order columns; it increments on each creation and is never
   * reset here.
   */
  private int nextColumnId = 1;
  /**
   * The configured columns without order columns, kept so refresh can re-merge them with the
   * current buy and sell lists.
   */
  private ColumnList columnModel;
  
  public ClickTraderAdvOrderModel(ClickTraderConfig config, TradeWindow window) {
    super(config, window);
    
    this.orderSource = window.getOrders();
    // Registering here means orderChanged is called for order events from the window's order
    // source.
    this.orderSource.addListener(this);
  }
  
  @Override
  public void setColumns(ColumnList columns) {
    // The unmerged list is saved before merging, so a later refresh starts from the configured
    // columns rather than from a list that already holds order columns.
    columnModel = columns;
    super.setColumns(mergeColumns(columns));
  }
  
  private ColumnList mergeColumns(ColumnList columns) {
    // Works on a copy, so the caller's list, which is also stored in columnModel, never receives
    // order columns.
    columns = (ColumnList) columns.clone();
    columns.addAll( 0, buyColumns);
    
    // Trailing columns are checked from the end: a histogram last, then a P&L column before it or
    // last. Example: buy B1 added to [Price, PL, Histogram] gives size 4; insertAt goes 4, 3, 2,
    // so the result is [B1, Price, S1, PL, Histogram].
    int insertAt = columns.size();
    if (columns.get(insertAt - 1) instanceof ClickTraderHistogramColumn) {
      insertAt--;
    }
    
    if (columns.get(insertAt - 1) instanceof ClickTraderPLColumn) {
      insertAt--;
    }

    // When neither trailing column is present, insertAt equals the size and the sell columns are
    // appended.
    if (insertAt < columns.size()) {
      columns.addAll( insertAt, sellColumns);
    } else {
      columns.addAll( sellColumns);
    }
    
    return columns;
  }
  
  @Override
  public void clearColumns() {
    // Clears only the order columns; refresh(1) then re-merges the stored configured columns and
    // fires a structure change.
    buyColumns.clear();
    sellColumns.clear();
    
    refresh(1);
  }
  
  @Override
  public void rebuildColumns(ClickTraderOrders orders) {
    // Without an active order list nothing is reconciled and no refresh is issued.
    OrderList activeOrders = orders.getActiveOrders();
    if (activeOrders == null) {
      return;
    }
    
    boolean structureChanged = false;
    
    // domOrderIds gets the conid of every active order, closedIds those among them the user
    // closed, and exceeded the price points lying outside the rows shown.
    OrderIdTracker domOrderIds = new OrderIdTracker();
    OrderIdTracker closedIds = new OrderIdTracker();
    PricePointList exceeded = new PricePointList();
    
    // Non-null orders in the book are gathered into skippedOrders, which decides whether orders
    // with price points get or keep a column when filled columns are not retained.
    Order[] domOrders = tableModel.getWindow().getBookModel().getBook().getOrders();
    Set skippedOrders = new HashSet();
    Order order = null;
    for (int i = 0; i < domOrders.length; i++) {
      order = domOrders[i];
      if (order == null) {
        continue;
      }
      
      skippedOrders.add( domOrders[i]);
    }
    

    // size() is read again on each pass, so parents appended inside the loop are processed later
    // in the same loop.
    for (int i = 0; i < activeOrders.size(); i++) {
      order = activeOrders.orderAt(i);
      domOrderIds.add(order.getConid());
      if (this.unusedIds.contains(order.getConid())) {
        closedIds.add(order.getConid());
      }
      
      // Side code 49 picks the buy list; any other side goes to the sell list.
      boolean isBuyColumn = order.getSide() == 49;
      ColumnList columns = isBuyColumn ? buyColumns : sellColumns;
      
      // applyToColumn searches the merged column list and commits the matching column. An order
      // that is already shown, or whose column was closed, needs no new column.
      if ((applyToColumn(order, getColumns()))
          || (this.unusedIds.contains(order.getConid()))) {
        continue;
      }
      // A child order never gets its own column, because the column is built for the top-level
      // order. A child is therefore skipped when its parent is already in the list.
      Order parentOrder = order.getParent();
      if ((parentOrder != null)
          && (activeOrders.contains(order.getParent()))) {
        continue;
      }
      if (parentOrder != null) {
        // the parent is queued and gets its own pass through this loop
        activeOrders.add(order.getParent());
        continue;
      } else {
        parentOrder = order;
      }
      
      // Orders without price points always get a column. Orders with price points get one only
      // when filled columns are retained or the order is in the book.
      boolean hasPricePoints = ClickTraderAdvOrderColumn.isEligible(parentOrder);
      boolean alwaysRetain = hasPricePoints ? this.config.getRetainFilledOrderColumns() : true;
      if ((!alwaysRetain) && (!skippedOrders.contains(order))) {
        continue;
      }
      structureChanged = true;
      


      // Each new column takes the next id, and init attaches it to the table before it is placed
      // in the list.
      ClickTraderAdvOrderColumn orderColumn = isBuyColumn ? new ClickTraderAdvBuyColumn(this.tableModel, this.orderSource, order, this.nextColumnId++) : new ClickTraderAdvSellColumn(this.tableModel, this.orderSource, order, this.nextColumnId++);
      orderColumn.init(this.tableModel.getWindow().getTable());
      
      if (isBuyColumn) {
        columns.add(0, orderColumn);
      } else {
        columns.add(orderColumn);
      }
      

      OrderPrices prices = orderColumn.getOrderPrices();
      
      // Points priced beyond the first or last row cannot be shown, so they are gathered for one
      // message after the loop; this check runs only when the table has rows.
      if (this.tableModel.getRowCount() > 0) {
        exceeded.add(prices.pointsAbove(orderColumn.getOrder(), this.tableModel.getOrderAt(0)));
        exceeded.add(prices.pointsBelow(orderColumn.getOrder(), this.tableModel.getOrderAt(this.tableModel.getRows().size() - 1)));
      }
    }
    
    boolean anyColumnsRemoved_buy = removeUnused(this.buyColumns, domOrderIds, skippedOrders);
    structureChanged = (structureChanged) || (anyColumnsRemoved_buy);
    boolean anyColumnsRemoved_sell = removeUnused(this.sellColumns, domOrderIds, skippedOrders);
    
    structureChanged = (structureChanged) || (anyColumnsRemoved_sell);
    // Keeps only the closed-column conids of orders seen in this pass.
    this.unusedIds.store(closedIds);
    
    // Rows are rebuilt only after a column was added or removed. refresh then fires a structure
    // change (mode 1) or only a row update (mode 2) that does not re-merge the columns.
    if (structureChanged) {
      refreshRows();
    }
    

    refresh(structureChanged ? 1 : 2);
    
    // One point uses the singular message and several use the plural; both receive the points'
    // joined names.
    if (exceeded.size() > 0) {
      String componentStrings = PricePoint.joinNames(exceeded.toArray());
      
      String msg = exceeded.size() == 1 ? StringUtils.format(Language.getString("Order_component_beyond_display"), new String[] { componentStrings })
        : StringUtils.format(Language.getString("Order_components_beyond_display"), new String[] { componentStrings });
      
      ConfirmationMessages.show(this.tableModel.getWindow(), msg);
    }
  }
  
  /**
   * Any mode other than 2 re-merges the columns at once. The table event is queued through
   * enqueue, and the bracket is updated after either mode. Mode 2 fires a full data change when
   * there are no rows, since there is no row range to report.
   */
  private void refresh(final int changeMode) {
    if (changeMode != 2) {
      setColumns(this.columnModel);
    }
    enqueue(new Runnable() {
      public void run() {
        switch (changeMode) {
        case 1: 
          ClickTraderAdvOrderModel.this.tableModel.fireTableStructureChanged();
          break;
        case 2: 
          if (ClickTraderAdvOrderModel.this.tableModel.getRowCount() <= 0) {
            ClickTraderAdvOrderModel.this.tableModel.fireTableDataChanged();
          } else {
            ClickTraderAdvOrderModel.this.tableModel.fireTableRowsUpdated(0, ClickTraderAdvOrderModel.this.tableModel.getRowCount() - 1);
          }
          break;
        }
        
        ClickTraderAdvOrderModel.this.tableModel.getWindow().updateBracket();
      }
    });
  }
  
  /**
   * Walks backwards so that removing an entry never shifts indices still to be visited. Each
   * removed column is released from the table before it leaves the list, and the result is true if
   * any was removed.
   */
  private boolean removeUnused(ColumnList columns, OrderIdTracker domOrderIds, Set skippedOrders) {
    boolean changeState = false;
    

    for (int i = columns.size() - 1; i >= 0; i--) {
      boolean remove = !shouldKeep(columnAt(columns, i).getOrder(), domOrderIds, skippedOrders);
      if (remove) {
        columnAt(columns, i).release(this.tableModel.getWindow().getTable());
        columns.remove(i);
        changeState = true;
      }
    }
    
    return changeState;
  }
  
  /**
   * Orders without price points stay only while the order or one of its components is active.
   * Orders with price points stay whenever filled columns are retained, otherwise only while in
   * the book; activity is not checked for them.
   */
  private boolean shouldKeep(Order order, OrderIdTracker domOrderIds, Set skippedOrders) {
    boolean hasPricePoints = ClickTraderAdvOrderColumn.isEligible(order);
    

    if ((containsRelated(domOrderIds, order)) && (!hasPricePoints)) {
      return true;
    }
    
    if (!hasPricePoints) {
      return false;
    }
    
    boolean alwaysKeep = this.config.getRetainFilledOrderColumns();
    if ((!alwaysKeep) && (!skippedOrders.contains(order))) {
      return false;
    }
    
    return true;
  }
  
  /**
   * Depth-first search that is true if the conid of the order, or of any component at any depth,
   * is in the tracker.
   */
  private boolean containsRelated(OrderIdTracker orderIds, Order order) {
    if (orderIds.contains(order.getConid())) {
      return true;
    }
    
    for (int i = 0; i < order.getComponentCount(); i++) {
      if (containsRelated(orderIds, order.getComponent(i))) {
        return true;
      }
    }
    
    return false;
  }
  
  /**
   * Entries that are not order columns yield null and are skipped. The first column accepting the
   * order is committed and the search stops, so at most one column takes each order.
   */
  private boolean applyToColumn(Order order, ColumnList columns) {
    for (int i = 0; i < columns.size(); i++) {
      ClickTraderAdvOrderColumn column = columnAt(columns, i);
      if (column == null) {
        continue;
      }
      if (column.accepts(order)) {
        column.commit();
        return true;
      }
    }
    


    return false;
  }
  
  /**
   * Yields null instead of a cast error for any column that is not an order column.
   */
  private ClickTraderAdvOrderColumn columnAt(ColumnList columns, int index) {
    if (!(columns.get(index) instanceof ClickTraderAdvOrderColumn)) {
      return null;
    }
    return (ClickTraderAdvOrderColumn)columns.get(index);
  }
  
  /**
   * Matches by the identity of the column's order, not of the column object, and returns -1 when
   * none matches.
   */
  private int indexOfColumn(ColumnList columns, ClickTraderAdvOrderColumn column) {
    for (int i = 0; i < columns.size(); i++) {
      ClickTraderAdvOrderColumn current = columnAt(columns, i);
      if (current.getOrder() == column.getOrder()) {
        return i;
      }
    }
    return -1;
  }
  
  @Override
  public void resizeColumns(TableColumnModel oldModel) {
    // Old widths are keyed by header text, so columns that survive a rebuild keep a scaled width;
    // the new count minus the key count gives the number of new columns.
    TableColumnModel model = getColumnModel();
    
    HashMap oldWidths = new HashMap();
    float totalWidth = 0.0F;
    for (int i = 0; i < oldModel.getColumnCount(); i++) {
      TableColumn column = oldModel.getColumn(i);
      oldWidths.put(columnKey(column), new Integer(column.getWidth()));
      totalWidth += column.getWidth();
    }
    int newColumnCount = model.getColumnCount() - oldWidths.size();
    

    // Each new column is budgeted 60 pixels taken proportionally from the others. Example: total
    // 600 with two new columns gives adjustedTotal 480 and ratio 0.8, so a 100-wide column becomes
    // 80. A budget leaving 60 or less keeps ratio 1, and removed columns make the count negative
    // and the ratio exceed 1.
    float ratio = 1.0F;
    float adjustedTotal; if (newColumnCount != 0) {
      adjustedTotal = totalWidth - newColumnCount * 60;
      if (adjustedTotal <= 60.0F) {
        ratio = 1.0F;
      } else {
        ratio = adjustedTotal / totalWidth;
      }
    }
    
    for (int i = newColumnCount != 0 ? 0 : 0; i < model.getColumnCount(); i++) {
      TableColumn column = model.getColumn(i);
      Integer width = (Integer)oldWidths.get(columnKey(column));
      
      // Assumes that model column i matches entry i of the merged list.
      ClickTraderAdvOrderColumn orderColumn = columnAt(getColumns(), i);
      
      if (width != null) {
        int adjustedWidth = (int)(width.intValue() * ratio);
        // An order column never goes below its minimum width; when the ratio exceeds 1 it is reset
        // to exactly its minimum instead of widening.
        if (orderColumn != null) {
          if (ratio <= 1.0D) {
            column.setPreferredWidth(Math.max(adjustedWidth, orderColumn.getMinWidth()));
          } else {
            column.setPreferredWidth(orderColumn.getMinWidth());
            column.setWidth(orderColumn.getMinWidth());
          }
        } else {
          column.setPreferredWidth(adjustedWidth);
        }
      } else if (orderColumn != null) {
        column.setWidth(columnAt(getColumns(), i).getMinWidth());
      }
    }
  }
  
  /**
   * Uses the header value when set, otherwise the column's toString. It cuts the text at the last
   * '#' when a '#' occurs after the first character, e.g. "A#B#C" becomes "A#B".
   */
  private String columnKey(TableColumn column) {
    String currentKey = column.getHeaderValue() != null ? column.getHeaderValue().toString() : column.toString();
    
    if (currentKey.indexOf("#") > 0) {
      currentKey = currentKey.substring(0, currentKey.lastIndexOf("#"));
    }
    
    return currentKey;
  }
  
  @Override
  public void removeColumn(ClickTraderBaseColumn column) {
    // The PRIMARY render kind selects the buy list, and any other kind the sell list.
    ClickTraderAdvOrderColumn orderColumn = (ClickTraderAdvOrderColumn)column;
    ColumnList columns = orderColumn.getKind() == RenderKind.PRIMARY ? this.buyColumns : this.sellColumns;
    
    int columnIndex = indexOfColumn(columns, (ClickTraderAdvOrderColumn)column);
    if (columnIndex >= 0) {
      columns.remove(columnIndex);
    }
    
    orderColumn.release(this.tableModel.getWindow().getTable());
    // Recording the conid stops rebuildColumns from recreating the column while the order stays
    // active.
    this.unusedIds.add(orderColumn.getOrder().getConid());
    
    refresh(1);
  }
  
  @Override
  public boolean isSelectable(int columnIndex, ComponentOwner price) {
    // True only in an order column whose cell has price points, at least one of them modifiable
    // and mapped to a component whose status is not open.
    if (price == null) {
      return false;
    }
    
    ClickTraderBaseColumn baseColumn = (ClickTraderBaseColumn)getColumns().getColumnAt(columnIndex);
    if (!(baseColumn instanceof ClickTraderAdvOrderColumn)) {
      return false;
    }
    ClickTraderAdvOrderColumn column = (ClickTraderAdvOrderColumn)baseColumn;
    

    PricePoint[] points = column.getPricePoints(price);
    // NO_POINTS is compared by reference, so only that exact shared constant marks a cell without
    // points.
    if (points == OrderPrices.NO_POINTS) {
      return false;
    }
    for (int i = 0; i < points.length; i++) {
      Order cComponent = column.getOrderPrices().findComponent(column.getOrder(), points[i], 1);
      
      if ((!cComponent.getStatus().isOpen()) && (points[i].isModifiable())) {
        return true;
      }
    }
    
    return false;
  }
  
  public CellRenderer cellRendererAt(int row, int column, Point point) {
    if ((row < 0) || (column < 0) || (column < 0)) {
      return CellRenderer.DEFAULT;
    }
    
    // The view column index is converted to a model index to find the order column, but the
    // factory below still receives the view index.
    ClickTraderAdvOrderColumn cColumn = columnAt(getColumns(), this.tableModel.getWindow().getTable().convertColumnIndexToModel(column));
    if (cColumn == null) {
      return CellRenderer.DEFAULT;
    }
    // With a point, the factory's renderer is used. Otherwise a cell holding price points gets a
    // type-0 renderer and every other cell the default.
    if (point != null) {
      return RendererFactory.INSTANCE.getRenderer(this.tableModel.getWindow().getTable(), row, column, point);
    }
    
    ComponentOwner price = this.tableModel.getRows().get(row);
    PricePoint[] points = cColumn.getPricePoints(price);
    if (points != OrderPrices.NO_POINTS) {
      return new CellRenderer(0, false);
    }
    

    return CellRenderer.DEFAULT;
  }
  
  @Override
  public int getRenderType(int row, int column, Point point) {
    return cellRendererAt(row, column, point).getType();
  }
  
  @Override
  public int getOrderCount(int row, int column) {
    // An out-of-range row or column, or a non-order column, counts zero; otherwise the count is
    // the number of price points in the cell.
    if ((row < 0) || (column < 0) || (column >= getColumns().size()) || (row >= this.tableModel.getRows().size())) {
      return 0;
    }
    
    ComponentOwner price = this.tableModel.getRows().get(row);
    ClickTraderAdvOrderColumn cColumn = columnAt(getColumns(), column);
    if (cColumn == null) {
      return 0;
    }
    
    PricePoint[] points = cColumn.getPricePoints(price);
    return points.length;
  }
  
  public void orderChanged(Order cOrder, OrderChangedEvent event) {
    // Only events for orders accepted by the order column currently held in the position panel's
    // point list are handled.
    PointList points = this.tableModel.getWindow().getPositionPanel().getPoints();
    if (points.getColumn() == null) {
      return;
    }
    if (!(points.getColumn() instanceof ClickTraderAdvOrderColumn)) {
      return;
    }
    if (!((ClickTraderAdvOrderColumn) points.getColumn()).accepts(cOrder)) {
      return;
    }
    
    // Of the other events, only removal repaints the whole table; the rest are ignored.
    if (!(event instanceof TargetSetEvent)) {
      if ((event instanceof OrderRemovedEvent)) {
        this.tableModel.fireTableDataChanged();
      }
      
      return;
    }
    
    TargetSetEvent tsEvent = (TargetSetEvent)event;
    ClickTraderTable table = this.tableModel.getWindow().getTable();
    int row = -1;
    boolean refreshCell = false;
    // Repaints the cells in the selected column for the event order's row, the selected item's row
    // and the target row. The target row comes from the point list when it has an owner and a
    // target differing from its row, otherwise from the target order's row.
    if (points.getColumnIndex() >= 0) {
      int sourceRow = this.tableModel.rowIndexOf(tsEvent.getOrder());
      if (sourceRow >= 0) {
        this.tableModel.fireTableCellUpdated(sourceRow, points.getColumnIndex());
      }
      
      if ((points.getItem() != null) && (points.getRowIndex() >= 0)) {
        this.tableModel.fireTableCellUpdated(points.getRowIndex(), points.getColumnIndex());
      }
      
      int targetRow = -1;
      if ((points.getOwner() != null) && (points.getTargetRow() >= 0) && (points.getTargetRow() != points.getRowIndex())) {
        this.tableModel.fireTableCellUpdated(points.getTargetRow(), points.getColumnIndex());
        row = points.getTargetRow();
      } else {
        targetRow = this.tableModel.rowIndexOf(tsEvent.getTargetOrder());
        if (targetRow >= 0) {
          this.tableModel.fireTableCellUpdated(targetRow, points.getColumnIndex());
        }
        row = targetRow;
      }
    }
    // Selection is restored only when the target-set event is cancelled and a target row was
    // found. The selected price point is matched by identity among that row's points to pick the
    // cell component.
    refreshCell = tsEvent.isCancelled();
    
    if ((!refreshCell) || (row < 0)) {
      return;
    }
    

    table.setRowSelectionInterval(row, row);
    PricePoint cSelected = points.getSelectedPoint();
    ClickTraderAdvOrderColumn cColumn = (ClickTraderAdvOrderColumn) points.getColumn();
    
    ComponentOwner rowOwner = this.tableModel.getOrderAt(row);
    PricePoint[] pricePoints = cColumn.getPricePoints(rowOwner);
    for (int i = 0; i < pricePoints.length; i++) {
      if (pricePoints[i] == cSelected) {
        table.selectCellComponent(i);
        break;
      }
    }
  }
}
