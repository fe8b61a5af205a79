/*
 * Mouse listener for a stacked toolbar button: on a press, unless the button is disabled, it
 * disarms the inner button so the press cannot fire its action, hides the popup and consumes the
 * event.
 */
package jtoolbar;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import veldaren.JtsButton;

class ToolbarButtonMouseHandler extends MouseAdapter {
    final StackedToolbarButton toolbarButton;
    final JtsButton button;

    ToolbarButtonMouseHandler(StackedToolbarButton toolbarButton, JtsButton button) {
        this.toolbarButton = toolbarButton;
        this.button = button;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (!toolbarButton.isEnabled()) return;

        button.getModel().setArmed(false);

        toolbarButton.hidePopup();

        e.consume();
    }
}
