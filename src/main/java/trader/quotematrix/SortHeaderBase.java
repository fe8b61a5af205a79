package trader.quotematrix;

import javax.swing.JLabel;

import jcolumn.Column;

/**
 * Label above a quote matrix table that tells which column the table is sorted by and in which
 * direction; subclasses build the text.
 */
abstract class SortHeaderBase extends JLabel
{
   private final QuoteMatrixSorterAlgo.SortType defaultSort;
   private QuoteMatrixSorterAlgo.SortType sortType;
   private Column sortColumn;

   protected SortHeaderBase(QuoteMatrixSorterAlgo.SortType sortType, QuoteMatrixSorterAlgo.SortType defaultSort)
   {
      this.defaultSort = defaultSort;
      // A null sort type falls back to the default, so the header starts with a direction whenever
      // a default is given.
      this.sortType = sortType != null ? sortType : defaultSort;
   }

   protected abstract String headerText();

   public Column getSortColumn()
   {
      return sortColumn;
   }

   public QuoteMatrixSorterAlgo.SortType getSortType()
   {
      return sortType;
   }

   /**
    * Takes the column when it is the table's sort column; a column other than the last one
    * starts in the default direction.
    */
   public void updateSortHeader(QuoteMatrixTable table, Column column)
   {
      // A column that is not the table's sort column leaves both the column and the direction as
      // they are.
      if (!jcolumn.sort.ColumnSorter.isSortColumn(table, column))
      {
         return;
      }
      // Columns are compared by identity; the same column keeps the direction it already has.
      if (column != sortColumn)
      {
         sortType = defaultSort;
      }
      sortColumn = column;
   }
}
