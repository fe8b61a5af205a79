/*
 * Orders table parts by their position in a given list, with nulls placed after all other parts.
 */
package trader.quotematrix;

import java.util.Comparator;
import java.util.List;

import jclient.TablePart;

class ColumnOrderComparator implements Comparator
{
   private final List order;

   public ColumnOrderComparator(List order)
   {
      this.order = order;
   }

   public int compareByOrder(TablePart column1, TablePart column2)
   {
      // A null sorts after any non-null part, and two nulls are equal. A part that is not in the
      // list gets index -1, so it sorts first.
      if (column1 == null || column2 == null)
         return column1 == null ? column2 == null ? 0 : 1 : -1;
      return order.indexOf(column1) - order.indexOf(column2);
   }

   @Override
   public int compare(Object column1, Object column2)
   {
      return compareByOrder((TablePart) column1, (TablePart) column2);
   }
}
