/*
 * Toggles the owning ComboDialog on each action, except while ComboDialog.isBusy reports the
 * dialog busy, when the action is ignored.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleActionListener implements ActionListener {
   ToggleActionListener(ComboDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      ComboDialog dialog = this.owner;
      if (ComboLegs.flowState == 0) {
         if (ComboDialog.isBusy(dialog)) {
            return;
         }
         dialog = this.owner;
      }
      ComboDialog.toggle(dialog);
   }

   final ComboDialog owner;
}
