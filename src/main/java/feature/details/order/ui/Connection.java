package feature.details.order.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Makes a component act like a link: a left click, or an action sent to it directly (as the
 * enter-key adapter does), reaches the action listener.
 */
class Connection extends MouseAdapter implements ActionListener {
    private final ActionListener listener;

    Connection(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Only a left click, and only while the component is enabled; a disabled link ignores
        // clicks.
        if (e.getButton() == MouseEvent.BUTTON1 && e.getComponent().isEnabled()) {
            // The clicked component is the event's source, so the listener can tell which link
            // fired.
            actionPerformed(new ActionEvent(e.getComponent(), ActionEvent.ACTION_PERFORMED, "click"));
        }
    }

    public void actionPerformed(ActionEvent e) {
        listener.actionPerformed(e);
    }
}
