package veldaren.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Commits the item of a popup list that the mouse is released on.
 */
class AttributeWriter extends MouseAdapter {
    final BasePopup popup;

    AttributeWriter(BasePopup popup) {
        this.popup = popup;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Acting on release means a press dragged onto an item and released there still reaches
        // the popup.
        popup.handleClick(e);
    }
}
