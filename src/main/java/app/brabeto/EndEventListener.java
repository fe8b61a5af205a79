package app.brabeto;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * Remembers the cell of a table where the last mouse press or drag ended.
 */
public class EndEventListener extends MouseAdapter
{
   private final JTable table;
   private int row = -1;
   private int column = -1;

   public EndEventListener(JTable table)
   {
      this.table = table;
   }

   @Override
   public void mouseReleased(MouseEvent e)
   {
      // Only the release is tracked, so a drag counts where it ends; JTable returns -1 for a point
      // outside its rows or columns.
      row = table.rowAtPoint(e.getPoint());
      column = table.columnAtPoint(e.getPoint());
   }

   /** The row the last event ended on; -1 before any event or outside the rows. */
   public int getRow()
   {
      return row;
   }

   public int getColumn()
   {
      return column;
   }
}
