/*
 * Table model that adds contracts one at a time and merges rows that share a contract id.
 * addContracts passes a non-empty list to a ContractLoadTask, and addContractFrom exposes the
 * private addContract. addContract updates both the visible collection and the rows snapshot,
 * reports newly accepted kinds through onFound and reports completion through onComplete.
 * filterRows and refreshRows rebuild the visible rows from the snapshot, while reset discards
 * everything.
 */
package feature.company;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.table.TableColumnModel;

import jclient.AppContext;
import jclient.Contract2;

import jclient.selectmenu.OrderListener;

import jalrorio.ComboLegs;

import jfix.SpreadDescriptionKind;

import elrelin.ContractDefinition;
import elrelin.ContractList;

import jcolumn.sort.ColumnSorter;
import jcolumn.sort.SortFactory;
import jcolumn.sort.SortSpec;

import jtable.basic.ColumnList;
import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;
import jtable.basic.RowCollection;
import jclient.RowList;

import jutils.StringUtils;

public class ContractTableModel extends ColumnedTableModel implements SortSpec {
    public static final int DEFAULT_MODE = 1;
    private TableColumnModel columnModel;
    private ColumnSorter sorter;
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


    private static AppContext getClient() {
        return AppContext.getInstance();
    }


    private ContractTableModel(ColumnList colList, OrderListener f) {
      super(colList);
      this.columnModel = colList.createColumnModel();
      this.filter = f;
   }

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

   public static ContractTableModel create(OrderListener f) {
      ColumnList colList = new ColumnList();
      colList.add(new ContractColumn());
      colList.add(new CompanyNameColumn());
      return new ContractTableModel(colList, f);
   }

   private void addContract(final ContractDefinition primary, final ComboLegs combo, final Runnable onFound, final Runnable onComplete) {
      // The registry maps the primary definition plus combo legs to one Contract2, and that
      // contract's conid drives the merging below.
      Contract2 contract = getClient().getContractRegistry().lookup(primary, combo);
      boolean isNew = true;
      ContractList merged = new ContractList();
      if (contract.isAggregate()) {
         // an aggregate replaces the shown rows of the same contract and keeps their definitions
         Set removed = new HashSet();
         Iterator iterator = this.getRowCollection().iterator();
         while (iterator.hasNext()) {
            ContractRow row = (ContractRow)iterator.next();
            // Example: if rows for conid 7 carry definitions A and B, both rows are removed and A
            // and B go into merged, so the new aggregate row starts with both.
            if (row.getContract().getConid() == contract.getConid()) {
               merged.add(row.getContract().getDefinition());
               removed.add(row);
               iterator.remove();
            }
         }
         // Removed rows must also leave the snapshot, or filterRows and refreshRows would show
         // them again next to the aggregate.
         Iterator stored = this.rows.iterator();
         while (stored.hasNext()) {
            if (removed.contains(stored.next())) {
               stored.remove();
            }
         }
      } else {
         // otherwise an existing aggregate or complete row of the same contract absorbs it
         for (ContractRow row : (Iterable<ContractRow>) this.getRowCollection()) {
            if (row.getContract().getConid() == contract.getConid()
                  && (row.getContract().isAggregate() || row.getContract().isComplete())) {
               // The first matching row takes the definition and no new row is created.
               isNew = false;
               row.addDefinition(contract.getDefinition());
               break;
            }
         }
      }

      if (isNew) {
         // merged is empty unless this contract is an aggregate that replaced earlier rows.
         ContractRow row = new ContractRow(contract, merged, this);
         this.addRow(row);
         this.rows.append(row);
         this.fireTableDataChanged();
         // The kind pairs the security type with the normalized description, or with an empty
         // string when the contract has no details.
         SpreadDescriptionKind kind = new SpreadDescriptionKind(contract.getSecType(), contract.getDetails() != null ? StringUtils.normalize(contract.getDetails().getDescription()) : "");
         // onFound fires only for an accepted kind not already in matchedTypes, so a second
         // contract of an equal kind adds its row without calling onFound.
         if (this.filter.accepts(kind) && this.matchedTypes.add(kind)) {
            onFound.run();
         }

         onComplete.run();
      }
   }

   public void addContracts(final ContractList cs, final Runnable onFound, final Runnable onComplete) {
      // A null or empty list marks the model loaded at once and still runs onComplete through
      // StringUtils.invoke.
      if (cs != null && !cs.isEmpty()) {
         StringUtils.invoke(new ContractLoadTask(this, cs, onFound, onComplete));
      } else {
         this.loaded = true;
         StringUtils.invoke(onComplete);
      }
   }

   /**
    * Unlike CompanyTableModel.reset, this also drops the snapshot and the matched kinds, so
    * refreshRows afterwards shows no rows.
    */
   public void reset() {
      this.getRowCollection().clear();
      this.loaded = false;
      this.rows = new RowList();
      this.matchedTypes = new HashSet();
   }

   public void refreshRows() {
      this.clearRows();
      Iterator iterator = this.rows.iterator();

      while(iterator.hasNext()) {
         ContractRow row = (ContractRow)iterator.next();
         this.addRow(row);
         if (FlowGuard.mode != 0) {
            break;
         }
      }

   }

   /**
    * Visible rows become the accepted snapshot rows in snapshot order; the snapshot is left intact
    * for later filters.
    */
   public void filterRows(RowFilter filter) {
      RowCollection collection = this.getRowCollection();
      collection.clear();
      if (this.rows != null) {
         Iterator iterator = this.rows.iterator();
         while (iterator.hasNext()) {
            ContractRow row = (ContractRow)iterator.next();
            if (filter.accept(row)) {
               collection.append(row);
            }
         }
      }

      this.fireTableDataChanged();
   }

   public SortFactory getSortableColumn(int column) {
      IColumn col = this.getColumn(column, -1);
      return (SortFactory)(FlowGuard.mode != 0 || col instanceof SortFactory ? col : SortFactory.NONE);
   }

   public boolean isRowSelectable(int row) {
      return false;
   }

   /**
    * Requires setSorter first; with no sorter set, this throws NullPointerException.
    */
   void attachSorter() {
      this.getSorter().onSpecChanged(this);
   }

   /**
    * Static entry point that lets other classes run the private addContract on a given model.
    */
   static void addContractFrom(ContractTableModel model, ContractDefinition primary, ComboLegs combo, Runnable onFound, Runnable onComplete) {
      model.addContract(primary, combo, onFound, onComplete);
   }
}
