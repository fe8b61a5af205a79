package jclient;

import java.util.ArrayList;
import java.util.List;

import feature.selector.ActionRegistry;

import veldaren.ThemeableButton;

/**
 * Returned by {@link AppContext#componentRegistry()}: the buttons of the session's toolbars that
 * stand for a feature, by feature.
 */
public class ComponentRegistry {

    /** The buttons registered for one feature; a button leaves when its state registry is destroyed. */
    public static class Buttons {
        private final List<ThemeableButton> buttons = new ArrayList<ThemeableButton>();

        public synchronized void register(final ThemeableButton button, ActionRegistry stateRegistry) {
            buttons.add(button);
            // Unregistration is tied to the state registry. A button registered twice is listed
            // twice, and each destroy removes one entry.
            stateRegistry.add(() -> unregister(button));
        }

        public synchronized void unregister(ThemeableButton button) {
            // Removes one occurrence; an unknown button is ignored.
            buttons.remove(button);
        }

        public synchronized List<ThemeableButton> getButtons() {
            // A copy, so callers can iterate while buttons come and go.
            return new ArrayList<ThemeableButton>(buttons);
        }
    }

    private final Buttons fundamentals = new Buttons();

    /** The fundamentals buttons. */
    public Buttons fundamentals() {
        return fundamentals;
    }
}
