/*
 * Keeps a table of order totals for one client session, grouping its orders into rows by currency,
 * trade date center flag and order action. A worker thread named after the session is started in
 * the constructor and stopped by stopWorker; refreshNow and getRefreshIntervalMs expose the
 * rebuild and its interval as static hooks. Each rebuild clears the rows, aggregates every
 * collected order, sorts the rows, sizes the bound scroll pane, notifies the table and sends
 * formatted totals to the optional listener. bindViews must have been called before a rebuild
 * finds any rows.
 */
package tordenex;

import java.awt.Color;
import java.awt.Dimension;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import tordenex.summary.CurrencySummaryRow;
import tordenex.summary.DateCenterSummaryRow;
import tordenex.summary.SummaryColumns;
import tordenex.summary.SummaryRow;
import jclient.AppContext;
import jclient.ClientSession;
import jclient.Order;
import jutils.NamedThread;
import jutils.StringUtils;
import trader.order.OrderList;

public class BasketSummaryModel extends AbstractTableModel {
   private final ClientSession client;
   /**
    * Holds SummaryRow objects, sorted after each rebuild. The rebuild locks the model, while
    * getValueAt reads under the lock of this vector.
    */
   private final Vector rows = new Vector();
   private Thread worker;
   /**
    * Milliseconds between refreshes, read through getRefreshIntervalMs.
    */
   private static long refreshIntervalMs = 1200L;
   private JScrollPane scrollPane;
   private JPanel panel;
   private JTable table;
   private SummaryListener listener;

   BasketSummaryModel(ClientSession client) {
      this.client = client;
      worker = new NamedThread(new SummaryRefreshTask(this), "JTS-Basket-Summary-" + client.getName());
      worker.start();
   }

   /**
    * panel, scrollPane and table are dereferenced by refreshRows as soon as rows exist, so they
    * must be bound before then.
    */
   void bindViews(JPanel panel, JScrollPane scrollPane, JTable table) {
      this.panel = panel;
      this.scrollPane = scrollPane;
      this.table = table;
   }

   void stopWorker() {
      // Interrupts the worker only when one exists, then drops the reference, so calling this
      // twice does no harm.
      if (LegRenderer.controlFlag == 0) {
         if (worker != null) {
            worker.interrupt();
         }
      }

      worker = null;
   }

   void setListener(SummaryListener listener) {
      this.listener = listener;
   }

   void clearListener() {
      listener = null;
   }

   public int getRowCount() {
      return rows.size();
   }

   public int getColumnCount() {
      return SummaryColumns.names.length;
   }

   @Override
   public String getColumnName(int column) {
      return SummaryColumns.names[column];
   }

   public Object getValueAt(int row, int column) {
      // Out-of-range rows or columns give null instead of throwing. The bounds are checked again
      // under the lock because a rebuild can shrink the rows between the first check and the read.
      if (LegRenderer.controlFlag == 0 && row < 0) {
         return null;
      } else if (LegRenderer.controlFlag == 0 && row >= rows.size()) {
         return null;
      } else if (LegRenderer.controlFlag == 0 && column < 0) {
         return null;
      } else {
         synchronized (rows) {
            return column < SummaryColumns.names.length && row < rows.size() ? ((SummaryRow) rows.get(row)).getValue(column) : null;
         }
      }
   }

   private synchronized void clearRows() {
      rows.clear();
   }

   /**
    * Adds the order to the first row that matches its currency, trade date center flag and action.
    * If none matches, it creates a DateCenterSummaryRow for trade-date-center orders or a
    * CurrencySummaryRow otherwise. For example, the first USD buy without the flag creates a
    * CurrencySummaryRow for USD, and the next matching order joins that row.
    */
   synchronized void aggregateOrder(Order order) {
      int flag = LegRenderer.controlFlag;
      boolean tradeDateCenter = order.getContractInfo().isTradeDateCenter();
      SummaryRow bsr = null;

      int i;
      for (i = 0; i < rows.size(); ++i) {
         SummaryRow bsri = (SummaryRow) rows.get(i);
         if (flag != 0) {
            continue;
         }
         if (bsri.matches(bsri, order.getCurrency(), tradeDateCenter, order.getAction())) {
            bsr = bsri;
            break;
         }
      }

      create:
      {
         // Breaking out of the labeled block keeps a trade-date-center order from also creating a
         // currency row.
         if (bsr == null) {
            if (tradeDateCenter) {
               bsr = new DateCenterSummaryRow(order.getCurrency());
               rows.add(bsr);
               if (flag == 0) {
                  break create;
               }
            }

            bsr = new CurrencySummaryRow(order.getCurrency());
            rows.add(bsr);
         }
      }

      OrderList list = new OrderList();
      client.collectOrders(list);
      bsr.add(order);
   }

   private synchronized void refreshRows() {
      int flag = LegRenderer.controlFlag;
      // only the basket of the active client is summarized
      if (flag == 0 && client != null && client != AppContext.getInstance().getActiveClient()) {
         return;
      }

      clearRows();
      OrderList orderList = new OrderList();
      this.client.collectOrders(orderList);
      int n = orderList.size();
      int i = 0;

      Order order;
      while (true) {
         if (i < n) {
            order = orderList.get(i);
            if (flag != 0) {
               break;
            }

            // Orders that are null or have no action are left out of the rows but still count in
            // n.
            if (order != null && order.getAction() != null) {
               this.aggregateOrder(order);
            }

            ++i;
            continue;
         }

         Collections.sort(rows);
         break;
      }

      if (flag == 0) {
         if (rows.size() != 0) {
            panel.setVisible(true);
            // The height fits at most four rows. For example, a row height of 16 plus a margin of
            // 1 gives 17, six rows are capped to 4 for 68, and a 20-pixel header gives 68 + 20 + 1
            // = 89 at a fixed width of 2048. The panel is made visible here but never hidden.
            int rowHeight = table.getRowHeight() + table.getRowMargin();
            int rowsToShow = rows.size();
            // at most four rows are shown without scrolling
            if (flag == 0) {
               if (rowsToShow > 4) {
                  rowsToShow = 4;
               }
            }

            int headerHeight = table.getTableHeader().getHeight();
            scrollPane.setPreferredSize(new Dimension(2048, rowHeight * rowsToShow + headerHeight + 1));
         }

         this.fireTableDataChanged();
      }

      // Amounts are joined with spaces per side and default to "0". Summed over all non-empty rows
      // of both sides, bQty holds the total quantity, bQTotal the filled orders and sQty the
      // filled quantity.
      if (listener != null) {
         if (flag == 0) {
            if (n == 0) {
               return;
            }

            if (rows.size() == 0) {
               return;
            }
         }

         String bPrice = "";
         String sPrice = "";
         int bQTotal = 0;
         int bQty = 0;
         int sQty = 0;

         for (int rowIndex = 0; rowIndex < rows.size(); ++rowIndex) {
            SummaryRow summaryRow = (SummaryRow) rows.get(rowIndex);
            if (flag != 0) {
               break;
            }

            if (summaryRow.isEmpty()) {
               continue;
            }

            CurrencySummaryRow row = (CurrencySummaryRow) summaryRow;
            if (summaryRow.isBuy()) {
               if (bPrice.length() > 0) {
                  bPrice = bPrice + " ";
               }

               bPrice = bPrice + formatAmount(row.getAmount(), row.getCurrency());
            } else {
               if (sPrice.length() > 0) {
                  sPrice = sPrice + " ";
               }

               sPrice = sPrice + formatAmount(row.getAmount(), row.getCurrency());
            }

            // The row's quantity is added as a double and truncated to int on each step.
            bQty = (int) ((double) bQty + row.getTotalQuantity());
            bQTotal += row.getFilledOrders();
            sQty += row.getFilledQuantity();
         }

         if (bPrice.length() == 0) {
            bPrice = "0";
         }

         if (sPrice.length() == 0) {
            sPrice = "0";
         }

         if (n == 0) {
            return;
         }

         if (bQty != 0) {
            // Both percentages use integer division: 2 filled orders out of n = 8 give 25, and 50
            // filled out of 200 total quantity give 25. The bQty check keeps the second division
            // from dividing by zero.
            listener.summaryChanged(bPrice, sPrice, bQTotal * 100 / n, sQty * 100 / bQty);
         }
      }
   }

   /**
    * With a currency code, the result is the StringUtils form of the amount followed by a space
    * and the code. Without one, the amount is formatted with the default locale's currency format.
    */
   static String formatAmount(double amount, String currency) {
      if (LegRenderer.controlFlag == 0) {
         if (currency != null) {
            currency = StringUtils.formatDouble(amount) + " " + currency;
         } else {
            NumberFormat format = NumberFormat.getCurrencyInstance();
            currency = format.format(amount);
         }
      }

      return currency;
   }

   /**
    * Reads rows without locking; a row past the end gives null.
    */
   public Color getForegroundAt(int row, int column) {
      if (LegRenderer.controlFlag == 0 && row < 0) {
         return null;
      } else {
         return row < rows.size() ? ((SummaryRow) rows.get(row)).getForeground(column) : null;
      }
   }

   public Color getBackgroundAt(int row, int column) {
      if (LegRenderer.controlFlag == 0 && row < 0) {
         return null;
      } else {
         return row < rows.size() ? ((SummaryRow) rows.get(row)).getBackground(column) : null;
      }
   }

   public int getRowKind(int row) {
      // Has no range check, so row must be a valid index; Vector.get throws for any other value.
      return ((SummaryRow) rows.get(row)).getKind();
   }

   static void refreshNow(BasketSummaryModel model) {
      model.refreshRows();
   }

   static long getRefreshIntervalMs() {
      return refreshIntervalMs;
   }
}
