package pelbetec;

import java.awt.Component;
import java.awt.event.ActionEvent;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.MainFrame;

/**
 * Hotkey action that shows the rapid order entry line of the main window and moves there.
 */
public class RapidOrderAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Jump_to_Rapid_Order_Entry";

    public RapidOrderAction() {
        super(KEY, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        MainFrame frame = AppContext.getMainFrame();
        // The main window or its show action may be absent; then the press does nothing. The event
        // carries the key as its command.
        if (frame != null && frame.getRapidOrderEntry().getShowAction() != null) {
            frame.getRapidOrderEntry().getShowAction().actionPerformed(
                    new ActionEvent(source, ActionEvent.ACTION_PERFORMED, KEY));
        }
    }
}
