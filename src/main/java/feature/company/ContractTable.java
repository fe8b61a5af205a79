package feature.company;

import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import jcolumn.sort.ColumnSorter;

/**
 * Table of the contracts of the chosen company. Its sorter alternates between the column order and the table's default
 * comparator.
 */
class ContractTable extends JTable {
   private final Comparator defaultComparator;

   ContractTable(TableModel model, Comparator defaultComparator) {
      super(model);
      this.defaultComparator = defaultComparator;
   }

   /** A sorter for this table's header clicks. */
   ColumnSorter createSorter() {
      return new ContractSorter(this);
   }

   static Comparator getDefaultComparator(ContractTable table) {
      return table.defaultComparator;
   }
}
