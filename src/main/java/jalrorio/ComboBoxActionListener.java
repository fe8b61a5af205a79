/*
 * Mirrors the leg panel's choice box into its description field: a selected item's text is shown
 * through BasePanel.showDescription, and with no selection the field is emptied.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboBoxActionListener implements ActionListener {
   ComboBoxActionListener(SingleLegPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      int flow = ComboLegs.flowState;
      SingleLegPanel panel = this.owner;
      if (flow == 0) {
         if (BasePanel.hasSelection(panel.choiceCombo)) {
            BasePanel.showDescription(this.owner.descriptionField, this.owner.choiceCombo.getSelectedItem().toString());
            if (flow == 0) {
               return;
            }
         }
         panel = this.owner;
      }
      // Reached only when nothing is selected, so an earlier description does not stay on screen.
      panel.descriptionField.setText("");
   }

   final SingleLegPanel owner;
}
