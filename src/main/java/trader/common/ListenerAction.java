package trader.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;

/** An action that hands its events to a listener. */
class ListenerAction extends AbstractAction {
    private final ActionListener listener;

    ListenerAction(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event is passed as it came, so its source is the triggering component, not this
        // action.
        listener.actionPerformed(e);
    }
}
