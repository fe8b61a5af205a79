/*
 * Runnable that calls restoreFocus on its AttributeWriter when the writer's entry exists but does
 * not own keyboard focus.
 */
package jtable.basic;

class FocusRestoreTask implements Runnable {
   final AttributeWriter target;

   FocusRestoreTask(AttributeWriter target) {
      this.target = target;
   }

   public void run() {
      CurrencyEntry entry = AttributeWriter.entryOf(this.target);
      if (ColumnedTableModel.flowCounter == 0 && entry == null) {
         return;
      }

      if (ColumnedTableModel.flowCounter != 0 || !AttributeWriter.entryOf(this.target).isFocusOwner()) {
         this.target.restoreFocus();
      }

   }
}
