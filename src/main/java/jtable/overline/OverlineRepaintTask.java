/*
 * A queue processor that feeds each OverlineUpdate into an OverlineState and, with
 * OverlineDataType.mode at 0, repaints the state's table once on flush for however many updates
 * asked for it. updatePending folds each update's refresh request into one flag, and flushPending
 * reads and then clears it.
 */
package jtable.overline;

import jutils.thread.QueueProcessor;

class OverlineRepaintTask extends QueueProcessor {
   /**
    * Stays set across updates until flushPending clears it, so updates returning false, true,
    * false leave it true and lead to a single repaint.
    */
   private boolean fullRefreshRequested = false;
   final OverlineState view;

   OverlineRepaintTask(OverlineState view) {
      this.view = view;
   }

   public void updatePending(OverlineUpdate update) {
      int mode = OverlineDataType.mode;
      boolean refreshNeeded = this.view.applyUpdate(update.getOffset(), update.getSize(), update.isMarked());
      if(mode == 0) {
         if(!refreshNeeded) {
            // keep a refresh that an earlier update already requested
            refreshNeeded = this.fullRefreshRequested;
            if(mode == 0) {
               if(!refreshNeeded) {
                  refreshNeeded = false;
               } else {
                  refreshNeeded = true;
               }
            }
         } else {
            refreshNeeded = true;
         }
      }

      this.fullRefreshRequested = refreshNeeded;
   }

   @Override
   public void flushPending() {
      OverlineRepaintTask task = this;
      if(OverlineDataType.mode == 0) {
         if(!task.fullRefreshRequested) {
            return;
         }

         OverlineState.getTable(this.view).resizeAndRepaint();
         task = this;
      }

      task.fullRefreshRequested = false;
   }

   @Override
   public void updatePending(Object update) {
      this.updatePending((OverlineUpdate)update);
   }
}
