/*
 * Column sorter for the company ticker table that counts consecutive sort requests. A toggle
 * restarts the count, and the second request in a run installs CompanyTickerTable's default
 * comparator instead of sorting by the column. A change of sort spec clears both the comparator
 * and the count.
 */
package feature.company;

import java.util.Comparator;

import jcolumn.sort.ColumnSorter;
import jcolumn.sort.SortFactory;
import jcolumn.sort.SortSpec;

class CompanyTickerSorter extends ColumnSorter {
   private static final int CYCLE_LIMIT = 2;
   final CompanyTickerTable table;
   private int clickCount = 0;

   public CompanyTickerSorter(CompanyTickerTable t, Comparator comparator) {
      super(comparator);
      this.table = t;
   }

   public CompanyTickerSorter(CompanyTickerTable t) {
      this(t, (Comparator)null);
   }

   public void onSpecChanged(SortSpec spec) {
      this.setComparator((Comparator)null);
      this.clickCount = 0;
   }

   public void sortBy(boolean descending, boolean toggle) {
      if (FlowGuard.mode == 0) {
         if (toggle) {
            this.clickCount = 0;
         }

         // Trace: sortBy(d, true) sets the count to 1 and sorts normally, sortBy(d, false) makes
         // it 2 and installs the default comparator, and another sortBy(d, false) makes it 3 and
         // sorts normally again.
         this.clickCount++;
         // the second click in a row switches to the table's own comparator
         if (this.clickCount == CYCLE_LIMIT) {
            this.setComparator(CompanyTickerTable.getDefaultComparator(this.table));
            return;
         }
      }

      super.sortBy(descending, toggle);
   }

   public ColumnSorter copy(SortSpec spec, SortFactory factory) {
      // The copy starts with a zero count and the factory's comparator, or with no comparator when
      // the factory is null.
      return new CompanyTickerSorter(this.table, factory != null ? factory.create(spec) : null);
   }
}
