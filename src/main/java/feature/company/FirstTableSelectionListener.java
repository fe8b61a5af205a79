/*
 * Selection listener for the first of EventsPanel's two event tables. A non-empty selection here
 * makes the first table active and clears the second table's selection, and the panel refreshes
 * only while the first table is active.
 */
package feature.company;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import feature.company.events.data.CompanyEvent;

class FirstTableSelectionListener implements ListSelectionListener {
   final EventsPanel owner;

   FirstTableSelectionListener(EventsPanel owner) {
      this.owner = owner;
   }

   public void valueChanged(ListSelectionEvent e) {
      CompanyEvent[] selected = EventsPanel.getFirstTable(this.owner).getView().getSelectedEvents();
      if (selected != null && selected.length > 0) {
         EventsPanel.setFirstActive(this.owner, true);
         // Clearing the other table keeps selected events in only one of the two tables.
         EventsPanel.getSecondTable(this.owner).getView().clearSelection();
      }

      // If the second table takes the selection, its listener sets the flag to false before
      // clearing this table, so any event raised here by that clear skips the refresh.
      if (EventsPanel.isFirstActive(this.owner)) {
         EventsPanel.refresh(this.owner);
      }
   }
}
