package veldaren.table;

import java.awt.event.MouseEvent;

import veldaren.wrapper.MouseListenerWrapper;

/**
 * Moves the selection of a combo popup's list to the row under the mouse.
 */
class PopupMouseListener extends MouseListenerWrapper {
    final ListComboPopup popup;

    PopupMouseListener(ListComboPopup popup) {
        this.popup = popup;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        // Moves and drags both go to the popup, so the selection follows the pointer even with a
        // button held.
        ListComboPopup.handleMouse(popup, e);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        ListComboPopup.handleMouse(popup, e);
    }
}
