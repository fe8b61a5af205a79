package trader.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Runs the close action when the user closes the window. */
class WindowActionAdapter extends WindowAdapter {
    private final ActionListener closeAction;

    WindowActionAdapter(ActionListener closeAction) {
        this.closeAction = closeAction;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        // The closing window becomes the event source, with the command "close".
        closeAction.actionPerformed(new ActionEvent(e.getWindow(), ActionEvent.ACTION_PERFORMED, "close"));
    }
}
