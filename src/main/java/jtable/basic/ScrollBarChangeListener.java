package jtable.basic;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Follows the vertical scroll bar, pinning or locking the view after each change.
 */
class ScrollBarChangeListener implements ChangeListener {
   final TableScrollPane owner;

   ScrollBarChangeListener(TableScrollPane owner) {
      this.owner = owner;
   }

   public void stateChanged(ChangeEvent e) {
      // Called for every change event; the owner decides whether the view is pinned or locked.
      TableScrollPane.runAdjustScroll(this.owner);
   }
}
