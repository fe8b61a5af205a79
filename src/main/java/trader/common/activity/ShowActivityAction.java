package trader.common.activity;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.JSplitPane;

import trader.action.TaggedAction;
import trader.common.Icon2;
import trader.common.tag.ActionTags;

/** Expands the activity view: in a split pane the divider goes back to the preferred sizes. */
class ShowActivityAction extends TaggedAction {
    private final ActivityView view;

    ShowActivityAction(ActivityView view, Icon2 icon) {
        super(ActionTags.EXPAND_ACTIVITY_PANEL, icon);
        this.view = view;
    }

    @Override
    public void perform(ActionEvent e) {
        // Made visible first, undoing the hide that HideActivityAction does outside a split pane.
        view.setVisible(true);
        Container parent = view.getParent();
        // In a split pane the divider returns to the preferred sizes, undoing the move to the far
        // end.
        if (parent instanceof JSplitPane) {
            ((JSplitPane) parent).resetToPreferredSizes();
        } else if (parent != null) {
            // A view with no parent is only made visible.
            parent.revalidate();
        }
    }
}
