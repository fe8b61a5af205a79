/*
 * A sort header whose text names the sort column and the sort direction. It is shown only while
 * the given column is the table's sort column.
 */
package trader.quotematrix;

import jcolumn.Column;

import trader.common.tag.ActionTags;

class SortedColumnHeader extends SortHeaderBase
{
   public SortedColumnHeader(QuoteMatrixSorterAlgo.SortType sortType, QuoteMatrixSorterAlgo.SortType defaultSort)
   {
      super(sortType, defaultSort);
   }

   @Override
   protected String headerText()
   {
      StringBuilder sb = new StringBuilder(ActionTags.SORT_PREFIX.getText()).append(" ");
      Column column = getSortColumn();
      QuoteMatrixSorterAlgo.SortType sort = getSortType();
      // A null column or a null sort type adds an empty string. The separating spaces stay, so the
      // text still starts with the prefix and a space.
      sb.append(column == null ? "" : column.getHeaderText()).append(" ");
      sb.append(sort == null ? "" : sort.ascending() ? ActionTags.ASCENDING.getText() : ActionTags.DESCENDING.getText());

      return sb.toString();
   }

   @Override
   public void updateSortHeader(QuoteMatrixTable table, Column column)
   {
      // The base update runs first. Visibility and text are then set by whether the column sorts
      // the table, and a hidden header keeps its old text.
      super.updateSortHeader(table, column);

      if (jcolumn.sort.ColumnSorter.isSortColumn(table, column))
      {
         setVisible(true);
         setText(headerText());
      }
      else
      {
         setVisible(false);
      }
   }
}
