package veldaren.plaf;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

/**
 * On the title pane's window-group button: rollover feedback while the mouse is over it, since
 * the button is styled flat.
 */
class ColorScheme extends MouseAdapter {
    final BladeTitlePane pane;
    final AbstractButton button;

    ColorScheme(BladeTitlePane pane, AbstractButton button) {
        this.pane = pane;
        this.button = button;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // The rollover is set on the model by hand.
        button.getModel().setRollover(true);
        // Without the repaint, the flat button shows no rollover change until something else
        // repaints it.
        button.repaint();
    }

    @Override
    public void mouseExited(MouseEvent e) {
        button.getModel().setRollover(false);
        button.repaint();
    }
}
