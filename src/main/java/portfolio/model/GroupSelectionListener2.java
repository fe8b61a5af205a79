/*
 * Listens to a GroupAccountSelectionPage's group list. When a Group is chosen, it replaces the
 * account list's selection with that group's accounts. It then updates the page's navigation.
 */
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
         // Returns early when nothing, or something other than a Group, is selected, as after a
         // cleared selection. In that case the navigation is not updated either.
         if (!(GroupAccountSelectionPage.groupListOf(panel).getSelectedValue() instanceof Group)) {
            return;
         }
         // Clearing first keeps accounts of a previously chosen group from staying selected.
         GroupAccountSelectionPage.accountListOf(panel).clearSelection();
         GroupAccountSelectionPage.accountListOf(panel).setSelectedValues(GroupAccountSelectionPage.itemsFor(panel,
               ((Group) GroupAccountSelectionPage.groupListOf(panel).getSelectedValue()).getAccounts()));
      }

      panel.getNavigation().update();
   }
}
