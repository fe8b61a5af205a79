/*
 * Computes a table's preferred size from its row count, bounded by minimum and maximum rows, and
 * reports when that bounded count changes. getPreferredSize takes the table's own preferred width,
 * falls back to the caller's default when that width is not positive, and multiplies the bounded
 * row count by the row height. updateRowCount compares the bounded count with the last one it
 * recorded. On a change it schedules a FrameRepackTask for an enclosing JFrame and fires a
 * preferredRowNum property change on the table.
 */
package jtable.basic;

import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import jutils.StringUtils;

public class TablePreferredSize {
   public static final String PREFERRED_ROW_NUM = "preferredRowNum";
   private final JTable table;
   private int minRows = 1;
   private int maxRows = 1000;
   /**
    * Starts at 0, so the first update with any non-zero bounded count counts as a change.
    */
   private int lastRowCount;

   public int getMinRows() {
      return this.minRows;
   }

   public int getMaxRows() {
      return this.maxRows;
   }

   public void setMinRows(int minRows) {
      this.minRows = minRows;
   }

   public void setMaxRows(int maxRows) {
      this.maxRows = maxRows;
   }

   public TablePreferredSize(JTable table, int minRows, int maxRows) {
      this.table = table;
      this.minRows = minRows;
      this.maxRows = maxRows;
   }

   public Dimension getPreferredSize(int defaultWidth) {
      Dimension size = new Dimension();
      size.width = this.table.getPreferredSize().width;
      if (ColumnedTableModel.flowCounter == 0) {
         size.width = size.width > 0 ? size.width : defaultWidth;
      }

      size.height = this.computeVisibleRows() * this.table.getRowHeight();
      return size;
   }

   /**
    * Sets both bounds to the same value and recomputes at once, so listeners hear of the new
    * count.
    */
   public void setFixedRows(int rows) {
      this.minRows = rows;
      this.maxRows = rows;
      this.updateRowCount();
   }

   int computeVisibleRows() {
      return StringUtils.clamp(this.table.getRowCount(), this.minRows, this.maxRows);
   }

   public void updateRowCount() {
      int visibleRows = this.computeVisibleRows();
      if (ColumnedTableModel.flowCounter == 0) {
         if (visibleRows != this.lastRowCount) {
            try {
               Window window = SwingUtilities.getWindowAncestor(this.table);
               if (window instanceof JFrame) {
                  JFrame frame = (JFrame)window;
                  // Only a JFrame ancestor is repacked; other windows just receive the property
                  // change.
                  SwingUtilities.invokeLater(new FrameRepackTask(this, frame));
               }

               // Listeners get the previous visible row count as the old value and the new one as
               // the new value.
               this.table.firePropertyChange("preferredRowNum", this.lastRowCount, visibleRows);
            } catch (Exception e) {
               StringUtils.logError(e);
            }
         }

         // The count is recorded even when repacking or firing threw, since the exception is only
         // logged.
         this.lastRowCount = visibleRows;
      }
   }
}
