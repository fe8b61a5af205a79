package trader.common.activity;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.JSplitPane;

import trader.action.TaggedAction;
import trader.common.Icon2;
import trader.common.tag.ActionTag;

/** Collapses the activity view: in a split pane the divider moves to the end, else it is hidden. */
class HideActivityAction extends TaggedAction {
    private final ActivityView view;

    HideActivityAction(ActivityView view, Icon2 icon) {
        super(new ActionTag("Collapse_Activity_Panel"), icon);
        this.view = view;
    }

    @Override
    public void perform(ActionEvent e) {
        // The parent is read at each run, so the action follows the view if it is moved.
        Container parent = view.getParent();
        // In a split pane the view stays visible; a proportional location of 1.0 puts the divider
        // at the far end instead.
        if (parent instanceof JSplitPane) {
            ((JSplitPane) parent).setDividerLocation(1.0);
        } else {
            view.setVisible(false);
            // A view with no parent is only hidden; there is nothing to lay out.
            if (parent != null) {
                parent.revalidate();
            }
        }
    }
}
