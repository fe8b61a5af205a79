package pelbetec;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * An action bound to a key stroke or to a mouse click. The keyboard form takes the key code, the
 * modifier mask and the action; the mouse form takes the mouse button, the modifier mask, the
 * clicked area and the action.
 */
public class Hotkey {
    private final KeyBinding keyBinding;
    private final MouseBinding mouseBinding;
    private HotkeyAction action;

    /** For the settings reader, which fills the fields. */
    private Hotkey() {
        // Starts with neither a key nor a click bound and with no action.
        this(0, 0, null);
    }

    public Hotkey(int keyCode, int modifiers, HotkeyAction action) {
        this.keyBinding = new KeyBinding(keyCode, modifiers);
        // Button 0 leaves the mouse binding unset, so a keyboard hotkey never matches a click.
        this.mouseBinding = new MouseBinding(0, 0, 0);
        this.action = action;
    }

    public Hotkey(int button, int modifiers, int area, HotkeyAction action) {
        // Key code 0 leaves the key binding unset, so a mouse hotkey never matches a key stroke.
        this.keyBinding = new KeyBinding(0, 0);
        this.mouseBinding = new MouseBinding(button, modifiers, area);
        this.action = action;
    }

    public HotkeyAction getAction() {
        return action;
    }

    public void setAction(HotkeyAction action) {
        this.action = action;
    }

    public KeyBinding getKeyBinding() {
        return keyBinding;
    }

    /** The key stroke of the hotkey, for display. */
    public KeyBinding getKeyCombination() {
        return keyBinding;
    }

    public MouseBinding getMouseBinding() {
        return mouseBinding;
    }

    /** True when both hotkeys are bound to the same key stroke or the same click. */
    public boolean sameBinding(Hotkey other) {
        // && binds before ||. Unset bindings are ruled out by isDefined and isSet, so two hotkeys
        // with no key do not clash through their equal all-zero key bindings.
        return keyBinding.isDefined() && keyBinding.equals(other.keyBinding)
                || mouseBinding.isSet() && mouseBinding.equals(other.mouseBinding);
    }

    @Override
    public String toString() {
        // A hotkey with neither binding shows the mouse form, "Click0@0" followed by the action.
        return (keyBinding.isDefined() ? keyBinding.toString() : mouseBinding.toString()) + " " + action;
    }

    /** A key code with its modifier mask; key code 0 means no key. */
    public static class KeyBinding {
        private final int keyCode;
        private final int modifiers;

        public KeyBinding(int keyCode, int modifiers) {
            this.keyCode = keyCode;
            this.modifiers = modifiers;
        }

        public int getKeyCode() {
            return keyCode;
        }

        public int getModifiers() {
            return modifiers;
        }

        public boolean isDefined() {
            return keyCode != 0;
        }

        public boolean matches(KeyEvent e) {
            // Bits outside MODIFIER_MASK are ignored, but the four inside it must match exactly: a
            // Ctrl binding does not fire on Ctrl+Shift.
            return isDefined() && e.getKeyCode() == keyCode && (e.getModifiers() & MODIFIER_MASK) == modifiers;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof KeyBinding && ((KeyBinding) o).keyCode == keyCode
                    && ((KeyBinding) o).modifiers == modifiers;
        }

        @Override
        public int hashCode() {
            // Uses the same two fields as equals, so equal bindings hash alike.
            return keyCode * 31 + modifiers;
        }

        /** The key stroke as shown to the user, such as "Ctrl+H"; empty when no key is bound. */
        public String getDisplayText() {
            if (!isDefined()) {
                return "";
            }
            String mods = KeyEvent.getKeyModifiersText(modifiers);
            // With the Ctrl modifier and the H key this gives "Ctrl+H"; with no modifiers only
            // "H".
            return (mods.length() > 0 ? mods + "+" : "") + KeyEvent.getKeyText(keyCode);
        }

        @Override
        public String toString() {
            return getDisplayText();
        }
    }

    /** A mouse button with its modifier mask and the clicked area; button 0 means no click. */
    public static class MouseBinding {
        private final int button;
        private final int modifiers;
        private final int area;

        public MouseBinding(int button, int modifiers, int area) {
            this.button = button;
            this.modifiers = modifiers;
            this.area = area;
        }

        public int getButton() {
            return button;
        }

        public int getModifiers() {
            return modifiers;
        }

        public int getArea() {
            return area;
        }

        public boolean isSet() {
            return button != 0;
        }

        public boolean matches(MouseEvent e, int clickedArea) {
            // The area must be the stored one exactly, just as the modifiers must within
            // MODIFIER_MASK.
            return isSet() && e.getButton() == button && (e.getModifiers() & MODIFIER_MASK) == modifiers
                    && clickedArea == area;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof MouseBinding && ((MouseBinding) o).button == button
                    && ((MouseBinding) o).modifiers == modifiers && ((MouseBinding) o).area == area;
        }

        @Override
        public int hashCode() {
            return (button * 31 + modifiers) * 31 + area;
        }

        @Override
        public String toString() {
            String mods = KeyEvent.getKeyModifiersText(modifiers);
            // Button 1 with Shift on area 2 gives "Shift+Click1@2".
            return (mods.length() > 0 ? mods + "+" : "") + "Click" + button + "@" + area;
        }
    }

    /**
     * Only these four modifier bits take part in matching. They are the older-style masks, the
     * same style that getModifiers returns for the events.
     */
    static final int MODIFIER_MASK = InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.ALT_MASK
            | InputEvent.META_MASK;
}
