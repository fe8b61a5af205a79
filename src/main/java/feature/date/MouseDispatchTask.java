package feature.date;

import java.awt.event.MouseEvent;

class MouseDispatchTask implements Runnable {
   final DateEditor owner;
   MouseDispatchTask(DateEditor editor) { this.owner=editor; }

   /**
    * The click is not sent while the popup is showing.
    */
   public void run() { if ((this.owner.holder.getPopup()!=null) && (this.owner.holder.getPopup().isVisible())) {
         return; }
      // A click count of 1 at (0,0) with this editor as the source.
      this.owner.holder.processClick(new MouseEvent(this.owner, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 0, 0, 1, false)); }
}
