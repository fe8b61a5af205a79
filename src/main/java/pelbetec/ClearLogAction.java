package pelbetec;

import java.awt.Component;
import java.awt.Window;
import java.lang.reflect.Method;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.ApplicationMode;

import jutils.StringUtils;

/**
 * Hotkey action that clears the log of the window it is typed in (a window with a log offers the
 * method onClearLog, which its own Clear Log button runs as well).
 */
public class ClearLogAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Clear_Log";

    public ClearLogAction() {
        super(KEY, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // The source may be the window itself or a component in it; a component in no window ends
        // the action.
        Window window = source instanceof Window ? (Window) source : SwingUtilities.getWindowAncestor(source);
        if (window == null) {
            return;
        }
        try {
            // getMethod finds only public methods, inherited ones included, so onClearLog must be
            // public and take no arguments.
            Method clear = window.getClass().getMethod("onClearLog");
            clear.invoke(window);
        } catch (NoSuchMethodException e) {
            // the window keeps no log
        } catch (ReflectiveOperationException e) {
            // Other reflection failures, including an exception thrown by onClearLog itself, are
            // logged and not passed on.
            StringUtils.logError("can't clear the log of " + window, e);
        }
    }
}
