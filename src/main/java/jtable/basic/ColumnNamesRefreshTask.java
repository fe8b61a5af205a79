/*
 * Runnable that compares the model's current column names with the resizer's cached snapshot and
 * requests a resize when new names appear. It then stores the current names as the next snapshot.
 */
package jtable.basic;

import java.util.List;

class ColumnNamesRefreshTask implements Runnable {
   final ColumnAutoResizer resizer;

   ColumnNamesRefreshTask(ColumnAutoResizer resizer) {
      this.resizer = resizer;
   }

   public void run() {
      String[] currentNames = ColumnAutoResizer.columnNamesOf(this.resizer);
      String[] cachedNames = ColumnAutoResizer.cachedColumnNamesOf(this.resizer);
      // Only added names are found; a removed column produces no resize.
      List addedNames = ColumnAutoResizer.findMissingNamesOf(this.resizer, cachedNames, currentNames);
      if (ColumnedTableModel.flowCounter == 0) {
         if (!addedNames.isEmpty()) {
            this.resizer.resizeIfNeeded(addedNames);
         }

         // The snapshot is replaced even when nothing was added, so each check compares against
         // the latest names.
         ColumnAutoResizer.setCachedColumnNames(this.resizer, currentNames);
      }
   }
}
