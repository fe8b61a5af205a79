package veldaren.plaf;

import belvalio.WindowGroup;
import feature.group.GroupContext;
import feature.group.GroupListener;

/**
 * On a group window: when its group changes, the title pane refreshes the group button and the
 * window state.
 */
class GroupWindowListener implements GroupListener {
    final BladeTitlePane pane;

    GroupWindowListener(BladeTitlePane pane) {
        this.pane = pane;
    }

    @Override
    public void onGroupChanged(GroupContext ctx, WindowGroup oldGroup, WindowGroup newGroup) {
        pane.refreshWindowState();
        pane.repaint();
    }
}
