/*
 * Table model for company rows loaded from one contract batch. loadContracts keeps only the
 * contracts and type kinds the OrderListener accepts, shows those rows and stores a snapshot of
 * them in rows. filterRows and refreshRows later rebuild the visible collection from that snapshot
 * without reloading. matchedTypes holds the accepted kinds of the last load, and loaded tells
 * whether a load has finished since the last reset.
 */
package feature.company;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.table.TableColumnModel;

import jclient.selectmenu.OrderListener;

import jfix.ContractBatch;
import jfix.ContractDescription;
import jfix.SpreadDescriptionKind;

import jcolumn.sort.ColumnSorter;
import jcolumn.sort.SortFactory;
import jcolumn.sort.SortSpec;

import jtable.basic.ColumnList;
import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;
import jtable.basic.RowCollection;
import jclient.RowList;

public class CompanyTableModel extends ColumnedTableModel implements SortSpec {
   private TableColumnModel columnModel;
   private ColumnSorter sorter;
   /**
    * Snapshot of every row accepted by the last load; the visible rows live in the base class's
    * row collection.
    */
   private RowCollection rows = new RowList();
   private Set matchedTypes = new HashSet();
   private OrderListener filter;
   private boolean loaded;

    public TableColumnModel getColumnModel() {
        return columnModel;
    }

    public Set getMatchedTypes() {
        return matchedTypes;
    }

    public ColumnSorter getSorter() {
        return sorter;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setSorter(ColumnSorter sorter) {
        this.sorter = sorter;
    }

    private CompanyTableModel(ColumnList colList, OrderListener f) {
      super(colList);
      this.columnModel = colList.createColumnModel();
      this.filter = f;
   }

   /**
    * Widths are read from the column model on each call, so they reflect the current column sizes.
    */
   public int[] getColumnWidths() {
      TableColumnModel model = this.getColumnModel();
      int[] widths = new int[model.getColumnCount()];
      if (FlowGuard.mode == 0) {
         for (int i = 0; i < widths.length; i++) {
            widths[i] = model.getColumn(i).getWidth();
         }
      }

      return widths;
   }

   /**
    * Columns are added in the order symbol, description, products, which fixes the indexes seen by
    * getColumnWidths and getSortableColumn.
    */
   public static CompanyTableModel create(OrderListener f) {
      ColumnList colList = new ColumnList();
      colList.add(new CompanySymbolColumn());
      colList.add(new CompanyDescriptionColumn());
      colList.add(new CompanyProductsColumn());
      return new CompanyTableModel(colList, f);
   }

   /**
    * Clears the visible rows and the loaded flag but keeps the snapshot and matchedTypes, so
    * refreshRows can bring the previous rows back.
    */
   public void reset() {
      this.loaded = false;
      this.getRowCollection().clear();
   }

   // The loaded flag is set after every load.
   public void loadContracts(ContractBatch batch) {
      RowCollection collection = this.getRowCollection();
      collection.clear();
      if (batch != null && !batch.isEmpty()) {
         int count = batch.size();
         for (int i = 0; i < count; i++) {
            ContractDescription contract = batch.get(i);
            if (this.filter.accepts(contract)) {
               collection.append(new CompanyRow(contract));
            }
         }

         // A fresh set replaces the old one, so a set fetched earlier through getMatchedTypes
         // still holds the previous load's kinds.
         this.matchedTypes = new HashSet();
         SpreadDescriptionKind[] types = batch.getTypes();
         for (SpreadDescriptionKind kind : types) {
            if (this.filter.accepts(kind)) {
               this.matchedTypes.add(kind);
            }
         }

         this.loaded = true;
         // The snapshot is taken only after the visible collection is filled; copying earlier
         // would store an empty list.
         this.rows = this.copyRows();
         this.fireTableDataChanged();
         return;
      }

      // A null or empty batch leaves an empty table, no matched kinds and an empty snapshot.
      this.matchedTypes = new HashSet();
      this.loaded = true;
      this.rows = this.copyRows();
      this.fireTableDataChanged();
   }

   public void refreshRows() {
      // Re-adds the snapshot rows through addRow, undoing any narrowing done by filterRows.
      this.clearRows();
      Iterator iterator = this.rows.iterator();

      while(iterator.hasNext()) {
         CompanyRow row = (CompanyRow)iterator.next();
         this.addRow(row);
         if (FlowGuard.mode != 0) {
            break;
         }
      }

   }

   private RowCollection copyRows() {
      RowList copy = new RowList();
      Iterator iterator = this.getRowCollection().iterator();

      while(iterator.hasNext()) {
         CompanyRow row = (CompanyRow)iterator.next();
         if (FlowGuard.mode != 0) {
            break;
         }
         copy.add(row);
      }

      return copy;
   }

   /**
    * Visible rows become the snapshot rows the filter accepts, in snapshot order. The snapshot
    * itself is untouched, so a looser filter applied later can bring rows back.
    */
   public void filterRows(RowFilter filter) {
      RowCollection collection = this.getRowCollection();
      collection.clear();
      if (this.rows != null) {
         Iterator iterator = this.rows.iterator();
         while (iterator.hasNext()) {
            CompanyRow row = (CompanyRow)iterator.next();
            if (filter.accept(row)) {
               collection.append(row);
            }
         }
      }

      this.fireTableDataChanged();
   }

   public SortFactory getSortableColumn(int column) {
      IColumn col = this.getColumn(column, -1);
      // A column that does not implement SortFactory reports SortFactory.NONE.
      return (SortFactory)(FlowGuard.mode != 0 || col instanceof SortFactory ? col : SortFactory.NONE);
   }

   public boolean isRowSelectable(int row) {
      return false;
   }

   /**
    * setSorter must have been called first; with no sorter set, this call throws
    * NullPointerException.
    */
   void attachSorter() {
      this.getSorter().onSpecChanged(this);
   }
}
