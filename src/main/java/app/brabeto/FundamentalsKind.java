package app.brabeto;

import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A table of the risk analysis with its cell navigation: once a selection settles, the cell
 * where the user's last mouse gesture ended becomes the current cell.
 */
public class FundamentalsKind
{
   /** The table; it knows where the last mouse gesture on it ended. */
   public static class Table extends JTable
   {
      private final EndEventListener endEventListener = new EndEventListener(this);

      public Table(TableModel model)
      {
         super(model);
         // Registered at construction, so every mouse release on the table is tracked from the
         // start.
         addMouseListener(endEventListener);
      }

      public EndEventListener getEndEventListener()
      {
         return endEventListener;
      }
   }

   /** Moves the table's current cell and scrolls it into view. */
   public static class Navigator
   {
      private final JTable table;

      /**
       * Package-private; the navigator is created only by FundamentalsKind.
       */
      Navigator(JTable table)
      {
         this.table = table;
      }

      public void moveTo(int row, int column)
      {
         // Out-of-range cells are ignored, for example row 5 in a 5-row table or the -1 from a
         // click outside the rows.
         if (row < 0 || column < 0 || row >= table.getRowCount() || column >= table.getColumnCount())
            return;
         // With toggle and extend both false, the selection is replaced by this one cell.
         table.changeSelection(row, column, false, false);
         // includeSpacing is true, so the whole cell, margins included, is scrolled into view.
         Rectangle cell = table.getCellRect(row, column, true);
         table.scrollRectToVisible(cell);
      }
   }

   private final Table table;
   private final Navigator navigator;
   private final pelbetec.selection.SelectionHolder selectionHolder = new pelbetec.selection.SelectionHolder();

   public FundamentalsKind(TableModel model)
   {
      table = new Table(model);
      navigator = new Navigator(table);
      // The listener gets this object so it can reach the table, navigator and selection holder
      // through the static accessors.
      table.getSelectionModel().addListSelectionListener(new TableSelectionListener(this));
   }

   public Table getTable()
   {
      return table;
   }

   static Table getTable(FundamentalsKind kind)
   {
      return kind.table;
   }

   /** The selection of the table's items kept for actions that run later. */
   static pelbetec.selection.SelectionHolder getSelectionHolder(FundamentalsKind kind)
   {
      return kind.selectionHolder;
   }

   static Navigator getNavigator(FundamentalsKind kind)
   {
      return kind.navigator;
   }
}
