/*
 * Reacts to row selection in a leg table panel. Events are dropped while the panel reports it is
 * adjusting, and an editable panel refreshes its editor. The panel's ContractSelectionListener,
 * when one is set, is then called with a null contract list.
 */
package jalrorio;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import elrelin.ContractList;

class TableSelectionListener implements ListSelectionListener {
   TableSelectionListener(LegTablePanel owner) {
      this.owner = owner;
   }

   public void valueChanged(ListSelectionEvent event) {
      int flow = ComboLegs.flowState;
      if (LegTablePanel.isAdjusting(this.owner)) {
         return;
      }

      ContractList contracts = null;
      LegTablePanel panel = this.owner;
      if (flow == 0) {
         if (!LegTablePanel.isReadOnly(panel)) {
            LegTablePanel.getEditor(this.owner).refresh(true, false);
         }
         panel = this.owner;
      }

      ContractSelectionListener listener = LegTablePanel.getSelectionListener(panel);
      if (flow == 0) {
         if (listener == null) {
            return;
         }
         listener = LegTablePanel.getSelectionListener(this.owner);
      }
      listener.contractsSelected(contracts);
   }

   final LegTablePanel owner;
}
