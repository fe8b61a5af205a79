/*
 * Selection listener for the second of EventsPanel's two event tables. A non-empty selection here
 * marks the second table active and clears the first table's selection, and the panel refreshes
 * only while the second table is active.
 */
package feature.company;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import feature.company.events.data.CompanyEvent;

class SecondTableSelectionListener implements ListSelectionListener {
   final EventsPanel owner;

   SecondTableSelectionListener(EventsPanel owner) {
      this.owner = owner;
   }

   public void valueChanged(ListSelectionEvent e) {
      CompanyEvent[] selected = EventsPanel.getSecondTable(this.owner).getView().getSelectedEvents();
      if (selected != null && selected.length > 0) {
         EventsPanel.setFirstActive(this.owner, false);
         // The active flag is switched before this clear, so the first table's listener sees
         // itself inactive and does not refresh.
         EventsPanel.getFirstTable(this.owner).getView().clearSelection();
      }

      // An empty selection still refreshes the panel when this table stayed active, for example
      // after the user deselects its rows.
      if (!EventsPanel.isFirstActive(this.owner)) {
         EventsPanel.refresh(this.owner);
      }
   }
}
