package veldaren.plaf;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * On the title pane's push button: after the button toggles, the pane refreshes its state and
 * repaints, since the push-in and push-out icons differ in width.
 */
class ButtonActionListener implements ActionListener {
    final BladeTitlePane pane;

    ButtonActionListener(BladeTitlePane pane) {
        this.pane = pane;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        pane.refreshWindowState();
        // The icon width can change, so the layout must run again before the repaint.
        pane.revalidate();
        pane.repaint();
    }
}
