/*
 * Paints the table through the base UI and then draws a sparse grid over the visible cells.
 * Horizontal lines sit only above and below the first row, vertical separators between columns run
 * down the painted area, and the outer left and right edges span only the first row. The visible
 * row and column range comes from the clip rectangle, with the corners swapped for right-to-left
 * tables.
 */
package feature.company.fundamentals.ui;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.table.TableColumnModel;

import veldaren.plaf.BaseTableUI;

class GridTableUI extends BaseTableUI {

   private GridTableUI() {}

   @Override
   public void paint(Graphics graphics, JComponent component) {
      Rectangle clipBounds = graphics.getClipBounds();
      Rectangle bounds = this.table.getBounds();
      // Moved to the origin so the bounds are in the table's own coordinates, like the clip.
      bounds.y = 0;
      bounds.x = 0;
      if (bounds.intersects(clipBounds) && this.table.getRowCount() > 0 && this.table.getColumnCount() > 0) {
         boolean leftToRight = this.table.getComponentOrientation().isLeftToRight();
         Point upperLeft = clipBounds.getLocation();
         if (!leftToRight) {
            ++upperLeft.x;
         }

         Point lowerRight = new Point(clipBounds.x + clipBounds.width - (leftToRight ? 1 : 0), clipBounds.y + clipBounds.height);
         int firstRow = this.table.rowAtPoint(upperLeft);
         int lastRow = this.table.rowAtPoint(lowerRight);
         // A corner beyond the rows or columns clamps to the first or last one, so a clip past the
         // cells still paints the whole range.
         if (firstRow == -1) {
            firstRow = 0;
         }

         if (lastRow == -1) {
            lastRow = this.table.getRowCount() - 1;
         }

         // In right-to-left tables the first column lies under the right corner.
         int firstColumn = this.table.columnAtPoint(leftToRight ? upperLeft : lowerRight);
         int lastColumn = this.table.columnAtPoint(leftToRight ? lowerRight : upperLeft);
         if (firstColumn == -1) {
            firstColumn = 0;
         }

         if (lastColumn == -1) {
            lastColumn = this.table.getColumnCount() - 1;
         }

         super.paint(graphics, component);
         this.drawGridLines(graphics, firstRow, lastRow, firstColumn, lastColumn);
      } else {
         super.paint(graphics, component);
      }
   }

   private void drawGridLines(Graphics graphics, int firstRow, int lastRow, int firstColumn, int lastColumn) {
      graphics.setColor(this.table.getGridColor());
      // The union covers every cell from the first to the last visible row and column.
      Rectangle area = this.table.getCellRect(firstRow, firstColumn, true).union(this.table.getCellRect(lastRow, lastColumn, true));
      int right = area.x + area.width;
      int top = area.y;
      // Horizontal lines only frame the first row.
      if (firstRow == 0) {
         graphics.drawLine(area.x, top, right - 1, top);
         int bottom = top + this.table.getRowHeight(firstRow);
         graphics.drawLine(area.x, bottom - 1, right - 1, bottom - 1);
      }

      TableColumnModel columnModel = this.table.getColumnModel();
      int areaBottom = area.y + area.height;
      int x = area.x;
      if (firstColumn == 0) {
         graphics.drawLine(x, 0, x, this.table.getRowHeight(0) - 1);
      }

      int lastInnerColumn;
      // The last column's right edge is not drawn full height; it gets the short edge at the end
      // instead.
      if (lastColumn == columnModel.getColumnCount() - 1) {
         lastInnerColumn = lastColumn - 1;
      } else {
         lastInnerColumn = lastColumn;
      }

      for(int column = firstColumn; column <= lastInnerColumn; ++column) {
         x += columnModel.getColumn(column).getWidth();
         // Each separator sits on the last pixel of the column it closes, from the top of the
         // table to the bottom of the painted area.
         graphics.drawLine(x - 1, 0, x - 1, areaBottom - 1);
         if (FundamentalsPanel4.flags != 0) {
            return;
         }

         if (FundamentalsPanel4.flags != 0) {
            break;
         }
      }

      if (lastColumn != columnModel.getColumnCount() - 1) {
         return;
      }

      // The right edge of the last column only spans the first row.
      int edge = x + columnModel.getColumn(lastColumn).getWidth();
      graphics.drawLine(edge - 1, 0, edge - 1, this.table.getRowHeight(0) - 1);
   }

   GridTableUI(GridTableUIAccess unused) {
      this();
   }

}
