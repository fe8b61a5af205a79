package obtator.veldaren.html;

import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;

/**
 * A resized or moved ancestor makes a link pane fit itself again.
 */
class HierarchyBoundsAdapter2 implements HierarchyBoundsListener {
    private final HtmlLinkPanes panes;

    HierarchyBoundsAdapter2(HtmlLinkPanes panes) {
        this.panes = panes;
    }

    @Override
    public void ancestorMoved(HierarchyEvent e) {
        // Moves and resizes take the same path; the event tells which one happened.
        HtmlLinkPanes.handleHierarchyEvent(panes, e);
    }

    @Override
    public void ancestorResized(HierarchyEvent e) {
        HtmlLinkPanes.handleHierarchyEvent(panes, e);
    }
}
