package pelbetec;

import static org.junit.Assert.*;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;

import org.junit.Test;

/** A window's list of hotkeys: which key stroke or click runs which action. */
public class ArHotkeyTest {

    /**
     * A key press with no character from a throwaway panel, so only the key code and modifiers can
     * match.
     */
    private static KeyEvent press(int keyCode, int modifiers) {
        return new KeyEvent(new JPanel(), KeyEvent.KEY_PRESSED, 0L, modifiers, keyCode, KeyEvent.CHAR_UNDEFINED);
    }

    @Test
    public void aKeyStrokeIsHandledOnlyByAHotkeyBoundToItWithItsModifiers() {
        ArHotkey keys = new ArHotkey();
        keys.add(new Hotkey(1, 0, 5, new BuyAction()));
        keys.add(new Hotkey(KeyEvent.VK_H, InputEvent.CTRL_MASK, new ShowHotkeyPopup()));
        assertTrue(keys.handleKeyEvent(press(KeyEvent.VK_H, InputEvent.CTRL_MASK)));
        // The same key without Ctrl is not handled: the modifiers are part of the match.
        assertFalse(keys.handleKeyEvent(press(KeyEvent.VK_H, 0)));
        assertFalse(keys.handleKeyEvent(press(KeyEvent.VK_B, InputEvent.CTRL_MASK)));
    }

    @Test
    public void anActionIsFoundByItsBindingKindAndDisabledOnlyWhenBoundAndOff() {
        BuyAction clickBuy = new BuyAction();
        BuyAction keyBuy = new BuyAction();
        ArHotkey first = new ArHotkey();
        first.add(new Hotkey(1, 0, 5, clickBuy));
        ArHotkey second = new ArHotkey();
        second.add(new Hotkey(KeyEvent.VK_B, 0, keyBuy));
        // The merged list keeps the first list's hotkeys ahead of the second's, so findFirst
        // returns the click-bound buy.
        ArHotkey all = ArHotkey.merge(first, second);

        assertSame(clickBuy, all.findFirst(BuyAction.class).getAction());
        // The two flags pick the binding kind: (true, false) finds the key-bound action and
        // (false, true) the click-bound one.
        assertSame(keyBuy, all.find(BuyAction.class, true, false).getAction());
        assertSame(clickBuy, all.find(BuyAction.class, false, true).getAction());
        assertNull(all.find(SellAction.class, false, false));

        // An unbound action never counts as disabled; a bound one does once its action is switched
        // off.
        assertFalse("nothing bound", all.isDisabled(SellAction.class));
        assertFalse(all.isDisabled(BuyAction.class));
        clickBuy.setEnabled(false);
        assertTrue(all.isDisabled(BuyAction.class));
    }
}
