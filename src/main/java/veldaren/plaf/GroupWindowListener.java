package veldaren.plaf;

import belvalio.WindowGroup;

import feature.group.GroupContext;
import feature.group.GroupListener;

/**
 * Refreshes a title pane when its window moves to another group: the title and the state of the
 * minimize-group button follow the group.
 */
class GroupWindowListener implements GroupListener {
    final BladeTitlePane pane;

    GroupWindowListener(BladeTitlePane pane) {
        this.pane = pane;
    }

    @Override
    public void onGroupChanged(GroupContext context, WindowGroup oldGroup, WindowGroup newGroup) {
        // The context and both groups are not read, so the pane is refreshed the same way whatever
        // the change.
        pane.updateTitle();
        pane.refreshWindowState();
    }
}
