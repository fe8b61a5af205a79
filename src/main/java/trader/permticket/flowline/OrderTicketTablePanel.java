/*
 * Shows one order ticket's fields as a compact sparse table inside a card panel that can switch
 * between the table and a hint label. The constructor builds the column layout first, then wires
 * the data model, the OrderSource model, the OrderPanel and the SparseTable to each other, and
 * finally registers a listener on the owning Connection. Events from the connection reach
 * handleState through dispatchEvent, which reloads the order, refreshes rows and columns, toggles
 * the active look or copies the column layout. applyPrice and applySize write edits back into the
 * owner's Order, and destroy undoes the constructor's registrations.
 */
package trader.permticket.flowline;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import jclient.Order;

import jcolumn.AdditionalParametersColumn;
import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.LayoutKind;
import jcolumn.OrderColumns;

import syvivio.OrderType;

import veldaren.table.sparse.SparseTableModel;
import veldaren.table.sparse.OrderPanel;
import veldaren.table.sparse.SparseTable;
import veldaren.table.sparse.SparseTableModelBase;
import veldaren.table.sparse.OrderSource;
import veldaren.wintab.PanelLayout;
import veldaren.wintab.WintabColorSchemaStyle;

import jutils.StringUtils;

import trader.action.ConfigureAction;
import trader.common.quote.QuoteHandler;
import trader.permticket.embed.TicketColors;

import obtator.jutils.AppFlags;
import obtator.jutils.thread.DelayedTask;
import obtator.trader.common.TicketComponent;

public class OrderTicketTablePanel extends JPanel implements TicketComponent {
   /**
    * Card names for the CardLayout; the constructor and the show call use the same literal
    * strings, so changing these alone would not rename the cards.
    */
   private static final String TABLE_CARD = "table";
   private static final String HINT_CARD = "hint";
   /**
    * Passed to the column model's setColumnMargin when the table is built.
    */
   private static final int COLUMN_MARGIN = 3;
   /**
    * Source of the order shown, of ticket events, and the target of price and size edits.
    */
   private final Connection owner;
   /**
    * Column layout taken from the connection's model; createLayout and createTradingLayout change
    * this object in place and return it rather than building a copy.
    */
   private final Layout layout;
   private OrderPanel sparseTable;
   private SparseTableModelBase sparseData;
   private OrderSource tableModel;
   private SparseTable table;
   private JScrollPane scrollPane;
   private CardLayout cardLayout;
   private JPanel cardPanel;
   private final JLabel hintLabel = new JLabel();
   private OrderManager styleHelper;
   /**
    * Chooses between the trading widths of createTradingLayout and the plain widths of
    * createLayout in applyColumnOrder.
    */
   private boolean persistent;
   private QuoteHandler quote;
   private MouseListener mouseListener;
   private QuoteHandler otherQuote;
   /**
    * Helper objects created with this panel; the Runnables are queued with StringUtils.runLater or
    * DelayedTask instead of being run inline.
    */
   private final FieldValue ownerListener = new OwnerListener(this);
   private final Runnable refreshTask = new RefreshTask(this);
   private final Runnable repaintTask = new RepaintTask(this);
   private final Runnable resetTask = new ResetTask(this);
   private final Runnable delayedRefreshTask = new DelayedRefreshTask(this);

   public OrderColumns getOrderColumns() {
      return this.tableModel.getLayout().getColumns();
   }

   @Override
   public Dimension getPreferredSize() {
      // When Connection.flowControl is zero and the table scrolls, the panel's own layout decides
      // the size; in every other case the table's preferred size is returned.
      SparseTable comp = this.table;
      if(Connection.flowControl == 0) {
         if(comp.isScrollable()) {
            return super.getPreferredSize();
         }
         comp = this.table;
      }

      return comp.getPreferredSize();
   }

   public OrderTicketTablePanel(Connection connection, Font tableFont, WintabColorSchemaStyle style, ConfigureAction state, int rowHeight, boolean isPersistent) {
      super();
      int flow = Connection.flowControl;
      this.setBorder(new EmptyBorder(0, 0, 0, 0));
      this.owner = connection;
      this.layout = connection.getModel().getColumnLayout();
      this.persistent = isPersistent;
      // Runs before the models exist so that OrderSource starts from the adjusted widths and
      // column order.
      this.applyColumnOrder();
      this.sparseData = new SparseTableModelBase();
      this.tableModel = new OrderSource(SparseTableModel.SparseTableLayoutStyle.ORDER, this.layout, this.sparseData);
      this.sparseTable = new OrderPanel(this.tableModel, this.sparseData);
      // The table starts on Order.EMPTY; the real order is set later, when handleState receives a
      // visibility event.
      this.sparseTable.setOrder(Order.EMPTY);
      // The data model keeps back references to the panel and the table, so these two calls must
      // follow their construction.
      this.sparseData.setPanel(this.sparseTable);
      this.table = new SparseTable(this.tableModel);
      this.sparseData.setTable(this.table);
      this.table.setShowHeader(false);
      this.table.getColumnModel().setColumnMargin(COLUMN_MARGIN);
      WintabColorSchemaStyle currentStyle = style;
      WintabColorSchemaStyle blackStyle = WintabColorSchemaStyle.IBIS_BLACK;
      // Styling and the scroll pane are set up only when Connection.flowControl is zero; the
      // IBIS_BLACK style additionally gets the ticket background colour.
      if(flow == 0) {
         if(currentStyle == blackStyle) {
            this.table.setBackground(TicketColors.BACKGROUND);
            this.table.setSelectionBackground(TicketColors.BACKGROUND);
         }

         this.table.setCellHeight(rowHeight);
         this.table.setFont(tableFont);
         this.table.setRowHeight(rowHeight);
         this.table.setAutoResize(false);
         this.table.setShowGridLines(false);
         this.table.setCompact(true);
         this.styleHelper = new OrderManager();
         this.styleHelper.setPersistent(isPersistent);
         this.tableModel.setStyleHelper(this.styleHelper);
         this.scrollPane = new JScrollPane(this.table);
         currentStyle = style;
         blackStyle = WintabColorSchemaStyle.IBIS_BLACK;
      }

      cardSetup: {
         if(flow == 0) {
            if(currentStyle == blackStyle) {
               this.scrollPane.getViewport().setOpaque(false);
               this.scrollPane.setBackground(TicketColors.BACKGROUND);
            }

            // Columns wider than the ticket are clipped rather than scrolled.
            this.scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            this.table.updateSize();
            this.cardPanel = new JPanel();
            if(flow != 0) {
               break cardSetup;
            }

            currentStyle = style;
            blackStyle = WintabColorSchemaStyle.IBIS_BLACK;
         }

         if(currentStyle == blackStyle) {
            this.cardPanel.setBackground(TicketColors.BACKGROUND);
         }

         this.cardLayout = new CardLayout();
         this.cardPanel.setLayout(this.cardLayout);
         this.cardPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
      }

      // A scrollable table goes into the table card wrapped in the scroll pane; otherwise the bare
      // table is added to the card panel as the table card.
      JPanel target = this;
      if(flow == 0) {
         if(this.table.isScrollable()) {
            this.cardPanel.add(this.scrollPane, "table");
            if(flow != 0) {
               AppFlags.state = !AppFlags.state;
               target = this.cardPanel;
               target.add(this.table, "table");
            }
         } else {
            target = this.cardPanel;
            target.add(this.table, "table");
         }
      } else {
         target.add(this.table, "table");
      }

      this.hintLabel.setForeground(TicketColors.HINT_COLOR);
      JLabel label = this.hintLabel;
      // The hint label is the second card; the table card is shown first.
      this.cardPanel.add(label, "hint");
      PanelLayout panelLayout = new PanelLayout();
      panelLayout.setFillCenter(true);
      this.setLayout(panelLayout);
      this.add(this.cardPanel, "Center");
      this.cardLayout.show(this.cardPanel, "table");
      // Keeps the card panel from collapsing below 50 by 16 when the ticket shrinks.
      this.cardPanel.setMinimumSize(new Dimension(50, 16));
      this.setOpaque(false);
      // The same listener goes on both the scroll pane and the panel so clicks outside the table's
      // cells still reach it; destroy removes it from both.
      this.mouseListener = new PanelMouseListener(this);
      this.scrollPane.addMouseListener(this.mouseListener);
      this.addMouseListener(this.mouseListener);
      connection.addListener(this.ownerListener);
      // Marked initialized only after every model, card and listener is in place.
      this.table.setInitialized(true);
   }

   /**
    * Picks the layout for the current mode, copies each column's width into its preferred width,
    * then moves the columns listed in LayoutKind.COLUMN_ORDER to their position in that array. An
    * id missing from the layout is skipped but still uses up its slot: for an order of ids a, b, c
    * with b absent, a moves to index 0 and c to index 2. Any exception is logged and the method
    * returns, leaving whatever moves were already done.
    */
   private void applyColumnOrder() {
      int flow = Connection.flowControl;

      try {
         OrderTicketTablePanel panel = this;
         Layout columnLayout;
         if(flow == 0) {
            if(panel.persistent) {
               columnLayout = this.createTradingLayout();
            } else {
               panel = this;
               columnLayout = panel.createLayout();
            }
         } else {
            columnLayout = panel.createLayout();
         }

         for(Column column : (Iterable<Column>)columnLayout.getColumns()) {
            column.setPreferredWidth(column.getWidth());
            if(flow != 0) {
               return;
            }

            if(flow != 0) {
               break;
            }
         }

         // Each pass looks up order[index] and, if found, moves it to index; the loop ends once
         // index reaches order.length.
         int[] order = LayoutKind.COLUMN_ORDER;
         int index = 0;
         do {
            if(index >= order.length) {
               return;
            }

            Column col = columnLayout.getColumns().findColumn(order[index]);
            if(flow != 0) {
               return;
            }

            if(flow == 0) {
               if(col != null) {
                  columnLayout.getColumns().moveColumn(col, index);
               }
               index++;
            }
         } while(flow == 0);
         return;
      } catch (Exception e) {
         StringUtils.logError(e);
      }
   }

   /**
    * Resets each column that has a counterpart in OrderColumns.DEFAULTS, matched by id, to the
    * default width; columns without one keep their width. Then fixed widths are set for particular
    * column ids, skipping ids not present, and finally every column's preferred width is set to
    * its width.
    */
   private Layout createLayout() {
      int flow = Connection.flowControl;
      Layout newLayout = this.layout;
      Iterator i = newLayout.getColumns().iterator();
      Column current;
      while(true) {
         if(i.hasNext()) {
            Column newCol = (Column)i.next();
            // A null default means no reset for this column; its current width is kept.
            Column defaultCol = OrderColumns.DEFAULTS.findColumn(newCol.getId());
            current = defaultCol;
            if(flow != 0) {
               break;
            }

            if(flow == 0) {
               if(current != null) {
                  current = newCol;
                  current.setWidth(defaultCol.getWidth());
               }
            } else {
               current.setWidth(defaultCol.getWidth());
            }

            if(flow == 0) {
               continue;
            }
         }

         // After the loop, each block sets the width of the column found by the previous lookup
         // and then looks up the next id.
         current = newLayout.getColumn(3210);
         break;
      }

      if(flow == 0) {
         if(current != null) {
            current.setWidth(60);
         }

         current = newLayout.getColumn(3220);
      }

      if(flow == 0) {
         if(current != null) {
            current.setWidth(80);
         }

         current = newLayout.getColumn(3230);
      }

      if(flow == 0) {
         if(current != null) {
            current.setWidth(75);
         }

         current = newLayout.getColumn(3240);
      }

      if(flow == 0) {
         if(current != null) {
            current.setWidth(80);
         }

         current = newLayout.getColumn(3130);
      }

      if(flow == 0) {
         if(current != null) {
            current.setWidth(65);
         }

         current = newLayout.getColumn(3180);
      }

      if(flow == 0) {
         if(current != null) {
            current.setWidth(65);
         }

         current = newLayout.getColumn(3900);
      }

      // The column with id 3900 gets width 50, and its parameter width is also set to 50 only when
      // it is an AdditionalParametersColumn.
      additionalParameters: {
         if(flow == 0) {
            if(current == null) {
               break additionalParameters;
            }

            current.setWidth(50);
         }

         if(flow == 0) {
            if(current instanceof AdditionalParametersColumn) {
               ((AdditionalParametersColumn)current).setParameterWidth(50);
            }
         } else {
            ((AdditionalParametersColumn)current).setParameterWidth(50);
         }
      }

      for(Column col : (Iterable<Column>)newLayout.getColumns()) {
         col.setPreferredWidth(col.getWidth());
         if(flow != 0) {
            break;
         }
      }

      return newLayout;
   }

   /**
    * Same reset to default widths as createLayout, followed by the trading-mode fixed widths. The
    * widths of columns 3220 and 3240 depend on the owner's current order: 83 for a placeholder
    * order, 80 for a TRAIL order, and 83 for any other type. Preferred widths are not set here;
    * applyColumnOrder copies them after this returns.
    */
   private Layout createTradingLayout() {
      int flow = Connection.flowControl;
      Layout newLayout = this.layout;
      Iterator i = newLayout.getColumns().iterator();
      Column current;
      while(true) {
         if(i.hasNext()) {
            Column newCol = (Column)i.next();
            Column defaultCol = OrderColumns.DEFAULTS.findColumn(newCol.getId());
            current = defaultCol;
            if(flow != 0) {
               break;
            }

            if(flow == 0) {
               if(current != null) {
                  current = newCol;
                  current.setWidth(defaultCol.getWidth());
               }
            } else {
               current.setWidth(defaultCol.getWidth());
            }

            if(flow == 0) {
               continue;
            }
         }

         current = newLayout.getColumn(3210);
         break;
      }

      if(flow == 0) {
         if(current != null) {
            current.setWidth(30);
         }

         current = newLayout.getColumn(3220);
      }

      if(flow == 0) {
         firstPriceWidth: {
            if(current != null) {
               // Read at construction too, before the panel's own order is set, so this reflects
               // whatever order the connection holds at that moment.
               Order order = this.owner.getOrder();
               if(flow == 0) {
                  if(Order.isPlaceholder(order)) {
                     current.setWidth(83);
                     break firstPriceWidth;
                  }
               }

               if(order.getOrderType() == OrderType.TRAIL) {
                  current.setWidth(80);
                  if(flow != 0) {
                     current.setWidth(83);
                  }
               } else {
                  current.setWidth(83);
               }
            }
         }

         current = newLayout.getColumn(3230);
      }

      if(flow == 0) {
         if(current != null) {
            current.setWidth(75);
         }

         current = newLayout.getColumn(3240);
      }

      if(flow == 0) {
         secondPriceWidth: {
            if(current != null) {
               Order order = this.owner.getOrder();
               if(flow == 0) {
                  if(Order.isPlaceholder(order)) {
                     current.setWidth(83);
                     break secondPriceWidth;
                  }
               }

               if(order.getOrderType() == OrderType.TRAIL) {
                  current.setWidth(80);
                  if(flow != 0) {
                     current.setWidth(83);
                  }
               } else {
                  current.setWidth(83);
               }
            }
         }

         current = newLayout.getColumn(3130);
      }

      if(flow == 0) {
         if(current != null) {
            current.setWidth(65);
         }

         current = newLayout.getColumn(3180);
      }

      if(flow == 0) {
         if(current != null) {
            current.setWidth(58);
         }

         current = newLayout.getColumn(3900);
      }

      // Returns early if column 3900 is absent or is not an AdditionalParametersColumn, so the
      // cast below only runs on a matching column.
      if(flow == 0) {
         if(current == null) {
            return newLayout;
         }

         current.setWidth(50);
      }

      if(flow == 0) {
         if(!(current instanceof AdditionalParametersColumn)) {
            return newLayout;
         }
      }

      ((AdditionalParametersColumn)current).setParameterWidth(50);
      return newLayout;
   }

   /**
    * The quote is also handed to the table; setOtherQuote only stores its value for the static
    * accessor.
    */
   public void setQuote(QuoteHandler quote) {
      this.quote = quote;
      this.table.setQuote(quote);
   }

   public void setOtherQuote(QuoteHandler quote) {
      this.otherQuote = quote;
   }

   /**
    * Maps the event type through AttributeWriter.ORDINAL_MAP to a case number. Case 1 sets
    * visibility from the owner, reloads the order and resizes, then does the full refresh; case 2
    * does only the full refresh; case 3 updates the active look; case 4 copies the connection's
    * column layout and refreshes after a delay; case 5 queues the reset task. Any other value is
    * ignored.
    */
   private void handleState(TicketEvent event) {
      int flow = Connection.flowControl;
      int type = AttributeWriter.ORDINAL_MAP[event.getType().ordinal()];
      layoutChanged: {
         activeChanged: {
            refresh: {
               SparseTable comp;
               resize: {
                  if(flow == 0) {
                     switch(type) {
                        case 1:
                           this.setVisible(this.owner.isShown());
                           comp = this.table;
                           if(flow == 0) {
                              // from here on the value tells whether a cell is being edited
                              type = comp.isEditing() ? 1 : 0;
                              break;
                           }
                           break resize;
                        case 2:
                           break refresh;
                        case 3:
                           break activeChanged;
                        case 4:
                           break layoutChanged;
                        case 5:
                           StringUtils.runLater(this.resetTask);
                           return;
                        default:
                           return;
                     }
                  }

                  // A nonzero value means a cell editor is open; the edit is cancelled before the
                  // order is replaced so the edited value is not applied to the new order.
                  if(type != 0) {
                     comp = this.table;
                     if(flow == 0) {
                        if(comp.getCellEditor() != null) {
                           this.table.getCellEditor().cancelCellEditing();
                        }

                        this.sparseTable.setOrder(this.owner.getOrder());
                        comp = this.table;
                     }
                  } else {
                     this.sparseTable.setOrder(this.owner.getOrder());
                     comp = this.table;
                  }
               }

               comp.updateSize();
            }

            // Full refresh: rebuild rows and columns, notify the model's listeners, queue the
            // refresh task, re-apply the column order and queue a repaint.
            this.sparseTable.refresh();
            this.table.rebuildColumns();
            this.tableModel.fireTableDataChanged();
            StringUtils.runLater(this.refreshTask);
            this.applyColumnOrder();
            this.scheduleRefresh();
            if(flow == 0) {
               return;
            }
         }

         OrderTicketTablePanel panel = this;
         if(flow == 0) {
            // An active owner marks the data active and shows the active look; otherwise the
            // inactive look is shown and the data is marked inactive.
            if(panel.owner.isActive()) {
               this.sparseData.setActive(true);
               this.sparseTable.showActive();
               if(flow == 0) {
                  return;
               }
            }

            this.sparseTable.showInactive();
            panel = this;
         }

         panel.sparseData.setActive(false);
         if(flow == 0) {
            return;
         }
      }

      // Copies the connection's current columns into this panel's layout before refreshAfterDelay
      // re-applies widths and order to them.
      this.layout.getColumns().copyFrom(this.owner.getModel().getColumnLayout().getColumns());
      this.refreshAfterDelay();
      if(flow == 0) {
         return;
      }

      StringUtils.runLater(this.resetTask);
   }

   /**
    * Reverses the constructor's listener registrations and releases the models and table; the
    * panel is empty afterwards and is not rebuilt by any method here.
    */
   public void destroy() {
      this.scrollPane.removeMouseListener(this.mouseListener);
      this.removeMouseListener(this.mouseListener);
      this.quote = null;
      this.otherQuote = null;
      this.owner.removeListener(this.ownerListener);
      this.sparseData.destroy();
      this.tableModel.release();
      this.sparseTable.cleanup();
      this.table.dispose();
      this.removeAll();
   }

   /**
    * Returns null for any mouse position, so callers never get a column from this panel.
    */
   public Column getColumnAt(MouseEvent e) {
      return null;
   }

   // Routes the price to the field that the current order type uses.
   public void applyPrice(double price) {
      int flow = Connection.flowControl;
      // Double.MAX_VALUE is treated as no price: nothing is written and no change is announced.
      if(price != Double.MAX_VALUE) {
         // DEFAULT_TYPE and PRICE_TYPE write the limit price; MARKET_ON_CLOSE, TRAIL and
         // AUX_PRICE_TYPE write the aux price; any other type writes nothing, yet notifyChanged
         // still fires.
         OrderType orderType = this.owner.getOrder().getOrderType();
         done: {
            OrderType type;
            OrderType expected;
            auxCheck: {
               priceCheck: {
                  if(flow == 0) {
                     if(orderType != OrderType.DEFAULT_TYPE) {
                        type = orderType;
                        expected = OrderType.PRICE_TYPE;
                        if(flow != 0) {
                           break auxCheck;
                        }

                        if(type != expected) {
                           break priceCheck;
                        }
                     }

                     this.owner.getOrder().setPrice(price);
                  }

                  if(flow == 0) {
                     break done;
                  }
               }

               type = orderType;
               expected = OrderType.MARKET_ON_CLOSE;
            }

            lastCheck: {
               notAux: {
                  aux: {
                     if(flow == 0) {
                        if(type == expected) {
                           break aux;
                        }

                        type = orderType;
                        expected = OrderType.TRAIL;
                     }

                     if(flow != 0) {
                        break lastCheck;
                     }

                     if(type != expected) {
                        break notAux;
                     }
                  }

                  this.owner.getOrder().setAuxPrice(price);
                  if(flow == 0) {
                     break done;
                  }
               }

               type = orderType;
               expected = OrderType.AUX_PRICE_TYPE;
            }

            if(type == expected) {
               this.owner.getOrder().setAuxPrice(price);
            }
         }

         this.owner.getOrder().notifyChanged();
      }
   }

   /**
    * Rejects an invalid number, or a size whose int truncation fails isValidSize, without
    * notifying. If the order's details are fractional, a warning is logged and listeners are
    * notified without changing the size. Otherwise the size is truncated to an int before being
    * set: 12.9 becomes 12.
    */
   public void applySize(double size) {
      int flow = Connection.flowControl;
      boolean result = StringUtils.isValidNumber(size);
      if(flow == 0) {
         if(!result) {
            return;
         }

         // The double to int cast saturates, so 3e9 becomes 2147483647 before the validity check.
         result = StringUtils.isValidSize((long)((int)size));
      }

      Order order;
      apply: {
         if(flow == 0) {
            if(!result) {
               return;
            }

            order = this.owner.getOrder();
            if(flow != 0) {
               break apply;
            }

            result = order.getDetails().isFractional();
         }

         if(result) {
            StringUtils.warn("Cannot apply fractional size in persistent order ticket");
            this.owner.getOrder().notifyChanged();
            return;
         }

         order = this.owner.getOrder();
      }

      order.setSize((int)size);
      if(flow != 0) {
         StringUtils.warn("Cannot apply fractional size in persistent order ticket");
      }

      this.owner.getOrder().notifyChanged();
   }

   public void removeEditor() {
      this.table.removeEditorOnFocusLost();
   }

   public void addListener(MouseListener l) {
      this.addMouseListener(l);
   }

   public void removeListener(MouseListener l) {
      this.removeMouseListener(l);
   }

   /**
    * Font and column widths are updated only when the font actually changes; rows are refreshed in
    * either case.
    */
   public void setTableFont(Font tableFont) {
      OrderTicketTablePanel comp = this;
      if(Connection.flowControl == 0) {
         if(!StringUtils.areEqual(comp.table.getFont(), tableFont)) {
            this.table.setFont(tableFont);
            this.layout.getColumns().updateWidths();
         }

         comp = this;
      }

      comp.refreshRows();
   }

   /**
    * Setting null preferred sizes makes the viewport and scroll pane fall back to their computed
    * sizes after the table has been resized.
    */
   public void resetViewport() {
      this.table.updateSize();
      this.scrollPane.getViewport().setPreferredSize(null);
      this.scrollPane.setPreferredSize(null);
   }

   public void refreshRows() {
      this.table.updateRows();
   }

   public void scheduleRefresh() {
      StringUtils.runLater(this.repaintTask);
   }

   /**
    * Re-applies the column layout, queues a repaint, and schedules one more refresh after a delay
    * of 300 in DelayedTask's units, for changes that settle after the first pass.
    */
   public void refreshAfterDelay() {
      this.applyColumnOrder();
      StringUtils.runLater(this.repaintTask);
      DelayedTask.schedule(300, this.delayedRefreshTask);
   }

   /**
    * Switching mode changes which width set applyColumnOrder uses; styleHelper must already exist,
    * as the constructor creates it.
    */
   public void setPersistent(boolean p) {
      this.persistent = p;
      this.styleHelper.setPersistent(p);
      this.applyColumnOrder();
      this.scheduleRefresh();
   }

   /**
    * Package-level static accessors let the helper objects created with this panel reach its
    * private state; event handling runs synchronously on the calling thread.
    */
   static void dispatchEvent(OrderTicketTablePanel panel, TicketEvent event) {
      panel.handleState(event);
   }

   static Connection getOwner(OrderTicketTablePanel panel) {
      return panel.owner;
   }

   static SparseTable getTable(OrderTicketTablePanel panel) {
      return panel.table;
   }

   static JPanel getCardPanel(OrderTicketTablePanel panel) {
      return panel.cardPanel;
   }

   static CardLayout getCardLayout(OrderTicketTablePanel panel) {
      return panel.cardLayout;
   }

   static OrderPanel getSparseTable(OrderTicketTablePanel panel) {
      return panel.sparseTable;
   }

   static JLabel getHintLabel(OrderTicketTablePanel panel) {
      return panel.hintLabel;
   }

   static QuoteHandler getQuote(OrderTicketTablePanel panel) {
      return panel.quote;
   }

   static QuoteHandler getOtherQuote(OrderTicketTablePanel panel) {
      return panel.otherQuote;
   }
}
