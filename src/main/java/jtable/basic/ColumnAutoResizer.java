/*
 * Sizes a table's columns to fit their rendered cell contents, and resizes again when a property
 * change brings new column names. A column's ideal width is its widest rendered cell plus one,
 * bounded by 40 and 485. distributeColumnWidths then scales these widths to the table width, and
 * when there is spare room only the columns the table allows to grow get wider. The resizer keeps
 * a snapshot of column names taken at construction. ColumnNamesRefreshTask compares that snapshot
 * with the current names through the static package accessors and then replaces it. resizeIfNeeded
 * depends on a static flag shared by all instances and on a client property of the table.
 */
package jtable.basic;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import jutils.StringUtils;

public class ColumnAutoResizer implements PropertyChangeListener {
   private static final String IGNORE_AUTO_RESIZE_KEY = "AutoResizeTableColumns.ignore_auto_resize";
   protected static final int MIN_COLUMN_WIDTH = 40;
   protected static final int MAX_COLUMN_WIDTH = 485;
   /**
    * Shared by every instance; resizeIfNeeded does any work only while this is true.
    */
   private static boolean ignoreAutoResize = false;
   private final CurrencyEntry model;
   /**
    * Snapshot of the model's non-null column names, replaced by ColumnNamesRefreshTask after each
    * check.
    */
   private String[] cachedColumnNames = null;

   public CurrencyEntry getModel() {
      return this.model;
   }

   public ColumnAutoResizer(CurrencyEntry model) {
      // The model must be assigned first, because getColumnNames reads it through getModel.
      this.model = model;
      this.cachedColumnNames = this.getColumnNames();
   }

   public static void setIgnoreAutoResize(boolean ignore) {
      ignoreAutoResize = ignore;
   }

   // Sets or clears the per-table flag and returns whether it was set before.
   public static boolean swapIgnoreAutoResize(JTable table, boolean ignore) {
      boolean wasIgnored = table.getClientProperty("AutoResizeTableColumns.ignore_auto_resize") != null;
      // Passing false stores null, which removes the property, so resizeIfNeeded stops skipping
      // this table.
      table.putClientProperty("AutoResizeTableColumns.ignore_auto_resize", ignore ? Boolean.TRUE : null);
      return wasIgnored;
   }

   /**
    * A full resize starts as soon as one column's ideal width is at least its current width, and
    * equality counts: an ideal of 101 against a current 101 triggers it. A column already wider
    * than it needs never triggers one on its own.
    */
   public void resizeColumns(CurrencyListener table, boolean fitToWidth, List newColumns, boolean notifyChange) {
      boolean needsResize = false;
      int column = 0;

      for(int columnCount = table.getColumnModel().getColumnCount(); column < columnCount; ++column) {
         int idealWidth = getColumnWidth(table, column);
         int currentWidth = table.getColumnModel().getColumn(column).getWidth();
         if (ColumnedTableModel.flowCounter != 0 || idealWidth >= currentWidth) {
            needsResize = true;
            break;
         }
      }

      if (needsResize) {
         this.resizeTable(table, fitToWidth, newColumns, notifyChange);
      }

   }

   public void resizeTable(CurrencyListener table, boolean fitToWidth, List newColumns, boolean notifyChange) {
      int rowCount = table.getRowCount();
      // With no rows there is no cell content to measure, so the current widths are kept.
      if (rowCount == 0) {
         return;
      }

      // A LegSelector whose layoutColumnAutoResize returns true ends the resize here.
      if (table instanceof LegSelector && ((LegSelector)table).layoutColumnAutoResize()) {
         return;
      }

      this.distributeColumnWidths(table, fitToWidth, newColumns, notifyChange);
   }

   /**
    * With fitToWidth set, the ideal widths are scaled to the table width. Example: a 600-wide
    * table with a fixed column of 100 and growable columns of 200 and 100 first gets scale 1.5.
    * The scale then becomes 500 / 300, about 1.667, for the growable columns, so the widths end at
    * 100, 333 and 166 after truncation.
    */
   protected void distributeColumnWidths(CurrencyListener table, boolean fitToWidth, List newColumns, boolean notifyChange) {
      int tableWidth = table.getWidth();
      // Starts at the full width and loses each fixed column, leaving the space the growable
      // columns share.
      int remainingWidth = tableWidth;
      int growableWidth = 0;
      int totalWidth = 0;
      int[] widths = new int[table.getColumnCount()];
      boolean[] growable = new boolean[table.getColumnCount()];

      for(int column = 0; column < table.getColumnModel().getColumnCount(); ++column) {
         int width = getColumnWidth(table, column);
         widths[column] = width;
         growable[column] = table.canIncreaseWidth(column);
         if (growable[column]) {
            growableWidth += width;
         } else {
            remainingWidth -= width;
         }

         totalWidth += width;
      }

      // A scale below 1 shrinks every column, fixed or not; without fitToWidth the ideal widths
      // are applied unchanged.
      float scale = fitToWidth ? (float)tableWidth / totalWidth : 1.0F;
      if (scale > 1.0 && growableWidth != totalWidth) {
         // only the growable columns share the extra space
         scale = (float)remainingWidth / growableWidth;
      }

      for(int column = 0; column < table.getColumnModel().getColumnCount(); ++column) {
         // When growing, fixed columns keep their ideal width. If no column is growable, the
         // infinite scale from dividing by zero is never applied.
         boolean applyScale = !(scale > 1.0) || growable[column];
         table.setAutoReSizeColumnWidth(column, (int)(widths[column] * (applyScale ? scale : 1.0)), notifyChange);
      }

      if (obtator.jutils.RuntimeFlags.enabled) {
         ++ColumnedTableModel.flowCounter;
      }

   }

   /**
    * Adds one to the widest rendered cell and passes it to StringUtils.clamp with bounds 40 and
    * 485, the values of MIN_COLUMN_WIDTH and MAX_COLUMN_WIDTH.
    */
   public static int getColumnWidth(CurrencyListener table, int column) {
      int preferredWidth = getPreferredColumnWidth(table, column);
      return StringUtils.clamp(preferredWidth + 1, 40, 485);
   }

   /**
    * Renders every cell of the column and keeps the largest width after adjustedIdealWidth. Header
    * text is not measured, a table with no rows yields 0, and the cost grows with the row count.
    */
   public static int getPreferredColumnWidth(CurrencyListener table, int column) {
      int maxWidth = 0;
      int rowCount = table.getRowCount();

      for(int row = 0; row < rowCount; ++row) {
         Component renderer = table.getCellRenderer(row, column).getTableCellRendererComponent(table, table.getValueAt(row, column), table.isCellSelected(row, column), false, row, column);
         maxWidth = Math.max(maxWidth, table.adjustedIdealWidth(column, renderer.getPreferredSize().width));
         if (ColumnedTableModel.flowCounter != 0) {
            break;
         }
      }

      return maxWidth;
   }

   protected void resizeIfNeeded(List newColumns) {
      if (ignoreAutoResize) {
         // The model must sit inside a root pane before it is resized.
         Object rootPane = SwingUtilities.getRootPane(this.getModel());
         if (rootPane == null) {
            return;
         }

         if (this.getModel().getClientProperty("AutoResizeTableColumns.ignore_auto_resize") != null) {
            return;
         }

         this.resizeTable(this.getModel(), true, newColumns, true);
      }

   }

   /**
    * Null names are skipped, so the result can be shorter than the column count, and its indexes
    * need not match column indexes.
    */
   private String[] getColumnNames() {
      List names = new ArrayList();
      int columnCount = this.getModel().getColumnCount();
      int column = 0;

      String name;
      while(column < columnCount) {
         name = this.getModel().getColumnName(column);
         if (ColumnedTableModel.flowCounter != 0) {
            break;
         }

         if (name != null) {
            names.add(name);
         }

         if (ColumnedTableModel.flowCounter == 0) {
            ++column;
         }
      }

      return (String[])names.toArray(new String[names.size()]);
   }

   // Returns the names of candidates that are not in known; sorts known in place.
   private List findMissingNames(String[] known, String[] candidates) {
      List missing = new ArrayList();
      // binarySearch needs a sorted array; for ColumnNamesRefreshTask the array sorted here is the
      // cached snapshot itself.
      Arrays.sort(known);

      for(int index = 0; index < candidates.length; ++index) {
         int position = Arrays.binarySearch(known, candidates[index]);
         if (ColumnedTableModel.flowCounter != 0) {
            break;
         }

         // A negative position means the name is absent; a candidate listed twice is reported
         // twice.
         if (position < 0) {
            missing.add(candidates[index]);
         }
      }

      return missing;
   }

   public void propertyChange(PropertyChangeEvent event) {
      // Any property change, whatever its name, hands a name comparison to StringUtils.runOnEdt.
      StringUtils.runOnEdt(new ColumnNamesRefreshTask(this));
   }

   /**
    * These package accessors let ColumnNamesRefreshTask reach this class's private state and
    * methods.
    */
   static String[] columnNamesOf(ColumnAutoResizer resizer) {
      return resizer.getColumnNames();
   }

   static String[] cachedColumnNamesOf(ColumnAutoResizer resizer) {
      return resizer.cachedColumnNames;
   }

   static List findMissingNamesOf(ColumnAutoResizer resizer, String[] known, String[] candidates) {
      return resizer.findMissingNames(known, candidates);
   }

   static String[] setCachedColumnNames(ColumnAutoResizer resizer, String[] names) {
      resizer.cachedColumnNames = names;
      return names;
   }
}
