/*
 * Runs for a PopupFocusListener and finds the HotkeyPopup, if any, that contains the current
 * keyboard focus owner. It leaves the ConfigurationPopup open only when that is the popup's own
 * panel.
 */
package feature.configure;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.SwingUtilities;

// Hides the popup once keyboard focus has moved outside of it.
class FocusLostHider implements Runnable {
   final PopupFocusListener owner;

   FocusLostHider(PopupFocusListener owner) {
      this.owner = owner;
   }

   public void run() {
      // The focus owner can be null, for instance when focus is outside this application; then no
      // panel matches and the popup is hidden.
      Component focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
      HotkeyPopup focusedPopup = null;
      if (focusOwner != null) {
         focusedPopup = (HotkeyPopup)SwingUtilities.getAncestorOfClass(HotkeyPopup.class, focusOwner);
      }

      HotkeyPopup popup = focusedPopup;
      if (BuildFlags.gate == 0) {
         // Focus inside a different HotkeyPopup still hides this one; only this popup's own panel
         // keeps it open.
         if (popup == ConfigurationPopup.getPopupPanel(this.owner.popup.owner)) {
            return;
         }

         popup = this.owner.popup;
      }

      popup.owner.setVisible(false);
   }
}
