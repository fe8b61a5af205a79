/*
 * When the dialog's first combo box has a selection and the second has none, this sets the second
 * box through selectSecond. If either condition fails, nothing changes.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogSelectionListener implements ActionListener {
   DialogSelectionListener(RatioDialog owner, ComboSelectionPanel panel) {
      this.owner = owner;
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent event) {
      int flow = ComboLegs.flowState;
      boolean selected = ComboSelectionPanel.hasSelection(this.owner.firstCombo);
      RatioDialog dialog;
      chosen: {
         if (flow == 0) {
            if (!selected) {
               return;
            }
            dialog = this.owner;
            if (flow != 0) {
               break chosen;
            }
            selected = ComboSelectionPanel.hasSelection(dialog.secondCombo);
         }
         if (selected) {
            return;
         }
         dialog = this.owner;
      }

      int selectedIndex = this.owner.firstCombo.getSelectedIndex();
      if (flow == 0) {
         // the second box takes the other of the two entries
         selectedIndex = selectedIndex == 1 ? 2 : 1;
      }
      dialog.selectSecond(selectedIndex);
   }

   final RatioDialog owner;
   final ComboSelectionPanel panel;
}
