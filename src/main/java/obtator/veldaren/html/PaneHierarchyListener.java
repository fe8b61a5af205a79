package obtator.veldaren.html;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

/**
 * A link pane added to or shown in a new place fits itself again.
 */
class PaneHierarchyListener implements HierarchyListener {
    private final HtmlLinkPanes panes;

    PaneHierarchyListener(HtmlLinkPanes panes) {
        this.panes = panes;
    }

    @Override
    public void hierarchyChanged(HierarchyEvent e) {
        // Every hierarchy change reaches the handler; nothing is filtered here.
        HtmlLinkPanes.handleHierarchyEvent(panes, e);
    }
}
