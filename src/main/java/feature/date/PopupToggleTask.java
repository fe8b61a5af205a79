/*
 * Shows the holder's popup if there is one. Only when the popup was missing or hidden beforehand
 * does it report the opening, with the stored mouse event, to DateHolder.popupOpened.
 */
package feature.date;

import java.awt.event.MouseEvent;

class PopupToggleTask implements Runnable {
   final MouseEvent event;
   final DateHolder owner;
   PopupToggleTask(DateHolder holder, MouseEvent event) { this.owner=holder;
      this.event=event; }

   public void run() { boolean wasHidden=(DateHolder.popupOf(this.owner)==null) || (!DateHolder.popupOf(this.owner).isVisible());
      if (DateHolder.popupOf(this.owner)!=null) {
         DateHolder.popupOf(this.owner).setVisible(true); }
      if (wasHidden) {
         DateHolder.popupOpened(this.owner, this.event); }
   }
}
