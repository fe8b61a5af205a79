/*
 * Forwards mouse input on the link panel's text. A left press shows the pressed look; a release
 * that is the platform's popup trigger opens the popup, and any other left release activates the
 * item.
 */
package feature.company.fundamentals.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class MouseHandler extends MouseAdapter {
    final SelectableLinkPanel owner;

    MouseHandler(SelectableLinkPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e))
            owner.onLeftMouseDown();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger())
            owner.showPopup(e);
        else if (SwingUtilities.isLeftMouseButton(e))
            owner.onLeftMouseUp();
    }
}
