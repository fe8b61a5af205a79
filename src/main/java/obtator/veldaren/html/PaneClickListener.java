package obtator.veldaren.html;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

/**
 * A click on a link pane runs its action, with the link as the command.
 */
class PaneClickListener extends MouseAdapter {
    private final JTextPane pane;
    private final ActionListener action;

    PaneClickListener(HtmlLinkPanes panes, JTextPane pane, ActionListener action) {
        this.pane = pane;
        this.action = action;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // A click anywhere on the pane counts, and a double click runs the action twice. A null
        // action or a disabled pane does nothing.
        if (action != null && pane.isEnabled()) {
            action.actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, HtmlLinkPanes.ACTION_LINK));
        }
    }
}
