/*
 * Column sorter for the contract table that counts consecutive sort requests. A toggle restarts
 * the count, and the second request in a run installs ContractTable's default comparator in place
 * of a column sort. A change of sort spec resets both the comparator and the count.
 */
package feature.company;

import java.util.Comparator;

import jcolumn.sort.ColumnSorter;
import jcolumn.sort.SortFactory;
import jcolumn.sort.SortSpec;

class ContractSorter extends ColumnSorter {
   private static final int CYCLE_LIMIT = 2;
   final ContractTable table;
   private int clickCount = 0;

   public ContractSorter(ContractTable t, Comparator comparator) {
      super(comparator);
      this.table = t;
   }

   public ContractSorter(ContractTable t) {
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

         // With a toggle the count goes 0 to 1 and a normal sort follows; the next non-toggle call
         // reaches 2 and only sets the default comparator; a third call reaches 3 and sorts
         // normally.
         this.clickCount++;
         // the second click in a row switches to the table's own comparator
         if (this.clickCount == CYCLE_LIMIT) {
            this.setComparator(ContractTable.getDefaultComparator(this.table));
            return;
         }
      }

      super.sortBy(descending, toggle);
   }

   public ColumnSorter copy(SortSpec spec, SortFactory factory) {
      // The copy starts counting from zero and takes the factory's comparator, or none when no
      // factory is given.
      return new ContractSorter(this.table, factory != null ? factory.create(spec) : null);
   }
}
