package pelbetec;

import java.awt.Cursor;
import java.awt.Window;

import javax.swing.SwingUtilities;

import elrelin.ContractList;
import elrelin.RegistrationDelegate;

import jclient.ChooserPanel;
import jclient.ContractView;
import jclient.RequestInfo;

/**
 * Involves a chooser panel in a registration: the answer clears the panel's wait cursor (set by
 * FrameHelper.prepare) before it goes on to the wrapped delegate, and messages are shown over the
 * panel's window when the delegate names none.
 */
class ChooserPanelWrapper implements RegistrationDelegate {
    private final ChooserPanel panel;
    private final RegistrationDelegate delegate;

    ChooserPanelWrapper(ChooserPanel panel, RegistrationDelegate delegate) {
        this.panel = panel;
        this.delegate = delegate;
    }

    @Override
    public Window getWindow() {
        // The delegate's window wins; otherwise messages go over the panel's window, which is null
        // while the panel is in no window.
        Window window = delegate != null ? delegate.getWindow() : null;
        return window != null ? window : SwingUtilities.getWindowAncestor(panel);
    }

    @Override
    public void dispatch(ContractView callback, ContractList definitions, RequestInfo request) {
        // The cursor is reset on every answer, before the delegate and even with no delegate, so
        // the wait cursor is always cleared.
        panel.setCursor(Cursor.getDefaultCursor());
        if (delegate != null) {
            delegate.dispatch(callback, definitions, request);
        }
    }
}
