package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import jutils.StringUtils;

/**
 * Runs a hotkey action against the selection of its context, from the component that holds it.
 */
public final class HotkeyDispatcher {
    private HotkeyDispatcher() {
    }

    public static void dispatch(HotkeyAction action, HotkeyContext context) {
        Object source = context.getSource();
        try {
            action.execute(AppContext.getInstance(), source instanceof Component ? (Component) source : null);
        } catch (HotkeyException e) {
            StringUtils.logError("hotkey " + action.getId() + " failed", e);
        }
    }
}
