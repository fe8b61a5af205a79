/*
 * Reacts to a selection change on the completed-orders page. It switches an enum filter on or off
 * according to the day-of-week controls, reloads the page's view, and then queues a further
 * refresh.
 */
package feature.blotter;

import javax.swing.SwingUtilities;

import veldaren.dayofweek.SelectionListener;

class BlotterRefreshTask implements SelectionListener {

    final CompletedOrdersPage owner;

    BlotterRefreshTask(CompletedOrdersPage owner) {
        this.owner = owner;
    }

    @Override
    public void selectionChanged() {
        // The filter is activated only when the checkbox is selected and the filter model reports
        // inactive. When the day-of-week filter is unselected, an active filter is switched off.
        // In any other case nothing changes.
        if (CompletedOrdersPage.getDayOfWeekCheckbox(owner).isSelected()
                && !CompletedOrdersPage.getFilterModel(owner).isActive()) {
            CompletedOrdersPage.getEnumFilterModel(owner).setActive(true);
        } else if (!CompletedOrdersPage.getDayOfWeekFilter(owner).isSelected()) {
            if (CompletedOrdersPage.getEnumFilterControl(owner).isActive()) {
                CompletedOrdersPage.getEnumFilterHolder(owner).setActive(false);
            }
        }

        CompletedOrdersPage.reloadView(owner);

        // RefreshRunnable runs later on the Swing event thread through invokeLater, after the
        // reload and outside this callback.
        SwingUtilities.invokeLater(new RefreshRunnable(this));
    }
}
