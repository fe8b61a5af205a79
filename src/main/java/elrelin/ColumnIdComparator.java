/*
 * Orders column ids for HtmlDetailPanel with the underlying column ahead of all others and the
 * rest by ascending numeric column id.
 */
package elrelin;

import java.util.Comparator;

class ColumnIdComparator implements Comparator {
   final HtmlDetailPanel panel;

   ColumnIdComparator(HtmlDetailPanel panel) {
      this.panel = panel;
   }

   /**
    * Equal ids return 0 before the underlying checks, so the underlying column compares equal to
    * itself. Example: ids 5 and 2, neither underlying, return 1, so 2 sorts before 5.
    */
   public int compareColumns(ColumnIdEnum first, ColumnIdEnum second) {
      if (Contract2.modeFlag == 0) {
         if (first.colId() == second.colId()) {
            return 0;
         }

         // the underlying column always sorts first
         if (first == ColumnIds.UNDERLYING_COLUMN) {
            return -1;
         }

         if (second == ColumnIds.UNDERLYING_COLUMN) {
            return 1;
         }

         if (first.colId() < second.colId()) {
            return -1;
         }

         return 1;
      }

      if (first == ColumnIds.UNDERLYING_COLUMN) {
         return 1;
      }

      return first.colId();
   }

   public int compare(Object first, Object second) {
      return this.compareColumns((ColumnIdEnum)first, (ColumnIdEnum)second);
   }
}
