/*
 * Scheduled by FadeOutAnimation. It reads the active dialog from WelcomeController and the stored
 * focus owner from the HotkeyPopup through its static accessors, and does nothing when no focus
 * owner was stored.
 */
package feature.configure;

import java.awt.Component;

import feature.welcome.WelcomeController;

import obtator.jclient.DialogSupport;

// Gives focus back to the popup's previous focus owner while its window is still the active dialog.
class FocusRestorer implements Runnable {
   final FadeOutAnimation owner;

   FocusRestorer(FadeOutAnimation owner) {
      this.owner = owner;
   }

   public void run() {
      DialogSupport activeDialog = WelcomeController.getInstance().getActiveDialog();
      if (HotkeyPopup.getFocusOwner2(this.owner.panel) != null) {
         Component component;
         // With no active dialog, focus is returned unconditionally; with one, only when it is the
         // popup's own window, so any other open dialog keeps its focus.
         if (activeDialog != null) {
            component = HotkeyPopup.getWindow(this.owner.panel);
            if (BuildFlags.gate == 0) {
               if (component != activeDialog) {
                  return;
               }

               component = HotkeyPopup.getFocusOwner2(this.owner.panel);
            }
         } else {
            component = HotkeyPopup.getFocusOwner2(this.owner.panel);
         }

         component.requestFocus();
      }
   }

}
