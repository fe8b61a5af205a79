package pelbetec;

import java.awt.Component;
import java.awt.Frame;

import jclient.AppContext;
import jclient.ApplicationMode;

/**
 * Hotkey action that minimizes every window of the application.
 */
public class MinimizeAllAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Minimize_All";

    public MinimizeAllAction() {
        super(KEY, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < frames.length; i++) {
            // Disposed or hidden frames are skipped, so they are not iconified.
            if (frames[i].isDisplayable() && frames[i].isVisible()) {
                // OR adds ICONIFIED and keeps the other state bits, e.g. MAXIMIZED_BOTH.
                frames[i].setExtendedState(frames[i].getExtendedState() | Frame.ICONIFIED);
            }
        }
    }
}
