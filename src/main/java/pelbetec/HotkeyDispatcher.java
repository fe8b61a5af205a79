package pelbetec;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import jclient.AppContext;

import jutils.StringUtils;

import trader.common.hotkey.HotkeyHandler;

/**
 * Runs a hotkey action against the selection of its context, from the component that holds it,
 * and the hotkeys of a window for the keys pressed in it.
 */
public final class HotkeyDispatcher {
    private HotkeyDispatcher() {
    }

    public static void dispatch(HotkeyAction action, HotkeyContext context) {
        Object source = context.getSource();
        try {
            // A source that is not a Component reaches the action as null, so every action has to
            // cope with a null component.
            action.execute(AppContext.getInstance(), source instanceof Component ? (Component) source : null);
        } catch (HotkeyException e) {
            // A failed action is logged and not rethrown, so one failing hotkey never breaks the
            // caller.
            StringUtils.logError("hotkey " + action.getId() + " failed", e);
        }
    }

    /**
     * Hands each key, after the windows' own key dispatchers and before the focused component, to
     * the hotkeys of its window.
     */
    private static final AWTEventListener WINDOW_KEYS = e -> dispatch((KeyEvent) e);

    /** Sets the window hotkeys in force for every window, once however often it is called. */
    public static void install() {
        // Removing before adding is what makes repeated calls leave a single registration, so each
        // key is handled only once.
        Toolkit.getDefaultToolkit().removeAWTEventListener(WINDOW_KEYS);
        Toolkit.getDefaultToolkit().addAWTEventListener(WINDOW_KEYS, AWTEvent.KEY_EVENT_MASK);
    }

    /**
     * Runs the hotkey bound to a pressed key: the hotkeys are those of the handler of the nearest
     * hotkey target around the component the key came from, within its window (a dialog that the
     * window owns keeps its keys), and the action runs for that component; the key goes no further.
     */
    private static void dispatch(KeyEvent e) {
        // Only presses are handled; a key another listener has already consumed, or one that does
        // not come from a component, is left alone.
        if (e.getID() != KeyEvent.KEY_PRESSED || e.isConsumed() || !(e.getSource() instanceof Component)) {
            return;
        }
        Component source = (Component) e.getSource();
        Window window = source instanceof Window ? (Window) source : SwingUtilities.getWindowAncestor(source);
        Component target = HotkeyAction.findAncestor(HotkeyTarget.class, source);
        // A target outside the key's window, such as the owner of a dialog, is ignored, so a
        // dialog's keys never run its owner's hotkeys.
        if (target == null || target != window && !SwingUtilities.isDescendingFrom(target, window)) {
            return;
        }
        HotkeyHandler handler = ((HotkeyTarget) target).getHotkeyHandler();
        HotkeyMgr hotkeys = handler == null ? null : handler.getHotkeyMgr();
        // When the hotkeys do not claim the key, it goes on to the focused component unconsumed.
        if (hotkeys == null || !hotkeys.getHotkeys().handleKeyEvent(e)) {
            return;
        }
        HotkeyAction action = hotkeys.findAction(hotkey -> hotkey.getKeyBinding().matches(e));
        // Consumed even when no action matches, because the hotkeys have already claimed the key.
        e.consume();
        if (action != null) {
            jclient.Client.getInstance().getActionProcessor().process(action, source);
        }
    }
}
