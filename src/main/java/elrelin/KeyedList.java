/*
 * A list of LegSelector entries that also indexes each entry by its column's numeric id, so
 * lookups by column don't scan the list. add goes through addEntry and clear empties both
 * structures, which keeps the list and the index in step.
 */
package elrelin;

import java.util.ArrayList;
import java.util.HashMap;

public class KeyedList extends ArrayList {
   private final HashMap indexById = new HashMap();

   /**
    * A second selector for the same colId replaces the first in the index, but both stay in the
    * list, so getByColId returns the one added last.
    */
   public boolean addEntry(LegSelector selector) {
      this.indexById.put(selector.getColumn().colId(), selector);
      return super.add(selector);
   }

   @Override
   public void clear() {
      super.clear();
      this.indexById.clear();
   }

   public LegSelector getByColumn(ColumnIdEnum column) {
      return this.getByColId(column.colId());
   }

   /** The panel of the column's selector, or null when the column has none that is a panel. */
   public ColumnPanel getPanel(ColumnIdEnum column) {
      LegSelector selector = this.getByColumn(column);
      return selector instanceof ColumnPanel ? (ColumnPanel)selector : null;
   }

   /**
    * Returns null when no selector has been added for the id.
    */
   public LegSelector getByColId(int colId) {
      return (LegSelector)this.indexById.get(colId);
   }

   public void refreshAll() {
      int index = 0;

      while (index < this.size()) {
         ((LegSelector)this.get(index)).refresh();
         index++;
         if (Contract2.modeFlag != 0) {
            break;
         }
      }
   }

   /**
    * A non-LegSelector argument throws ClassCastException before anything is stored.
    */
   @Override
   public boolean add(Object selector) {
      return this.addEntry((LegSelector)selector);
   }
}
