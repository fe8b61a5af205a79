/*
 * On each resize of the component it listens to, once the OverlineState reports ready, asks the
 * state to update every row of its owner's table.
 */
package jtable.overline;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class OverlineResizeListener extends ComponentAdapter {
   final OverlineState view;

   OverlineResizeListener(OverlineState view) {
      this.view = view;
   }

   @Override
   public void componentResized(ComponentEvent e) {
      OverlineState state = this.view;
      if(OverlineDataType.mode == 0) {
         if(!OverlineState.isReady(state)) {
            return;
         }

         state = this.view;
      }

      // An empty table passes the range 0 to -1.
      state.updateRows(0, this.view.getOwner().getTable().getRowCount() - 1);
   }
}
