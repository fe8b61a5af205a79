/*
 * Applies a LegChange to its table. A change that needs checking first goes through
 * LegChange.confirm with its first and second values and the leg. Only a confirmed or unchecked
 * change updates the table model and refreshes the table.
 */
package jalrorio;

class RefreshTask implements Runnable {
   RefreshTask(LegChange owner) {
      this.owner = owner;
   }

   public void run() {
      boolean confirmed = true;
      boolean apply = this.owner.needsCheck;
      if (ComboLegs.flowState == 0) {
         if (apply) {
            confirmed = LegChange.confirm(this.owner, this.owner.first, this.owner.second, this.owner.leg);
         }
         apply = confirmed;
      }

      if (apply) {
         LegTable.getModel(this.owner.table).update(this.owner.leg);
         this.owner.table.refresh();
      }
   }

   final LegChange owner;
}
