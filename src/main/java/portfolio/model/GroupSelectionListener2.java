package portfolio.model;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jfa.groups.Group;

class GroupSelectionListener2 implements ListSelectionListener {
   final GroupAccountSelectionPage panel;

   final AppContext owner;

   GroupSelectionListener2(GroupAccountSelectionPage page, AppContext owner) {
      this.panel = page;
      this.owner = owner;
   }

   @Override
   public void valueChanged(ListSelectionEvent e) {
      if (!AppContext.DEBUG) {
         if (!(GroupAccountSelectionPage.getGroupList(panel).getSelectedValue() instanceof Group)) {
            return;
         }
         // Clear first so accounts from the previous group do not stay selected after the list is
         // replaced.
         GroupAccountSelectionPage.getAccountList(panel).clearSelection();
         GroupAccountSelectionPage.getAccountList(panel).setItems(GroupAccountSelectionPage.toItems(panel,
               ((Group) GroupAccountSelectionPage.getGroupList(panel).getSelectedValue()).getAccounts()));
      }

      // Navigation is refreshed even when nothing is selected, so Next follows the current state.
      panel.getNavigation().update();
   }
}
