package lannovio;

import javax.swing.JButton;
import javax.swing.JToolBar;

import trader.common.tag.ActionTag;

/**
 * The toolbar of a deep book window: the Cancel All, Clear Log and Configure buttons.
 */
class BookToolBar extends JToolBar {

    private static final long serialVersionUID = 1L;

    final DeepBookFrame frame;
    final ActionTag tag;

    BookToolBar(DeepBookFrame frame, ActionTag tag) {
        this.frame = frame;
        this.tag = tag;
        // Not floatable, so the bar stays docked in the frame.
        setFloatable(false);
        // The buttons wrap the frame's actions, so enabling or disabling an action updates its
        // button.
        add(new JButton(DeepBookFrame.cancelAllActionOf(frame)));
        add(new JButton(DeepBookFrame.clearLogActionOf(frame)));
        addSeparator();
        add(new JButton(DeepBookFrame.configureActionOf(frame)));
    }
}
