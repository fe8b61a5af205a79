package trader.common;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Opens the button's popup menu under the button when it is clicked. */
class PopupActionListener implements ActionListener {
    private final PopupMenuButton button;
    private final Component invoker;

    PopupActionListener(PopupMenuButton button, Component invoker) {
        this.button = button;
        this.invoker = invoker;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Shown at x 0 and y equal to the button's height, just below its lower-left corner.
        button.show(button, 0, button.getHeight());
    }
}
