package feature.company;

import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import jcolumn.sort.ColumnSorter;

/**
 * Table of the companies found by a lookup. Its sorter alternates between the column order and the table's default
 * comparator.
 */
class CompanyTickerTable extends JTable {
   /**
    * Set once at construction and never replaced.
    */
   private final Comparator defaultComparator;

   CompanyTickerTable(TableModel model, Comparator defaultComparator) {
      super(model);
      this.defaultComparator = defaultComparator;
   }

   /** A sorter for this table's header clicks. */
   ColumnSorter createSorter() {
      return new CompanyTickerSorter(this);
   }

   /**
    * Hands out the comparator given at construction.
    */
   static Comparator getDefaultComparator(CompanyTickerTable table) {
      return table.defaultComparator;
   }
}
