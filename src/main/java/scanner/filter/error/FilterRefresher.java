/*
 * Visitor run over a viewport's subtree: for each FilterHost it looks up that component's
 * FocusFilter in the manager's map and has it recompute its visibility. Other components are
 * skipped, and removals need no action.
 */
package scanner.filter.error;

import java.awt.Component;

import obtator.trader.common.traverse.TraverseVisitor;

class FilterRefresher implements TraverseVisitor {

    final ErrorFilterManager owner;

    FilterRefresher(ErrorFilterManager owner) {
        this.owner = owner;
    }

    public void componentAdded(Component component) {
        Object filter = component;
        if (!ErrorFilterManager.suspended) {
            if (!(filter instanceof FilterHost))
                return;
            filter = ErrorFilterManager.getComponentFilters(owner).get(component);
        }
        ((FocusFilter) filter).updateVisibility();
    }

    public void componentRemoved(Component component) {
    }
}
