package trader.action;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

import trader.common.tag.ActionTags;

/**
 * Shows the activity section of a window, or hides it when it is shown.
 */
public class ActivitySectionAction extends TaggedAction {
    private final JComponent section;

    public ActivitySectionAction(JComponent section) {
        super(ActionTags.ACTIVITY_PANEL);
        this.section = section;
    }

    @Override
    public void perform(ActionEvent e) {
        // Without a section the action does nothing.
        if (section == null) {
            return;
        }
        section.setVisible(!section.isVisible());
        Container parent = section.getParent();
        // A split pane would keep its divider where it was, so it is reset to let the section take
        // or give back space. Any other parent just lays out again.
        if (parent instanceof JSplitPane) {
            ((JSplitPane) parent).resetToPreferredSizes();
        } else if (parent != null) {
            parent.revalidate();
        }
    }
}
