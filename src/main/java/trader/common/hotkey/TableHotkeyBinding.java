package trader.common.hotkey;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;

import pelbetec.ArHotkey;
import pelbetec.Hotkey;
import pelbetec.HotkeyException;
import pelbetec.HotkeyMgr;

import jutils.StringUtils;

import obtator.trader.common.ConditionComponent;

/**
 * Runs the hotkeys of a manager for the keys pressed in a table: the first hotkey whose key
 * binding matches the key runs its action on the table, and the key goes no further.
 */
public class TableHotkeyBinding extends KeyAdapter implements ConditionComponent {
    private final HotkeyMgr hotkeyMgr;
    private final JComponent table;

    public TableHotkeyBinding(HotkeyMgr hotkeyMgr, JComponent table) {
        this.hotkeyMgr = hotkeyMgr;
        this.table = table;
        // The table keeps this listener until destroy is called.
        table.addKeyListener(this);
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // A key another listener already consumed runs no hotkey.
        if (e.isConsumed()) {
            return;
        }
        ArHotkey hotkeys = hotkeyMgr.getHotkeys();
        // The manager's list order decides which hotkey wins when several match.
        for (int i = 0; i < hotkeys.size(); i++) {
            Hotkey hotkey = hotkeys.getHotkey(i);
            // Hotkeys with no action or no defined key binding never match.
            if (hotkey.getAction() == null || !hotkey.getKeyBinding().isDefined()
                || !hotkey.getKeyBinding().matches(e)) {
                continue;
            }
            // Consumed before the action runs, so even a failing action keeps the key from going
            // further.
            e.consume();
            try {
                hotkey.getAction().execute(hotkeyMgr.getContext(), table);
            } catch (HotkeyException ex) {
                // The failure is reported and not rethrown, so the key event finishes normally.
                StringUtils.error(ex);
            }
            // At most one hotkey runs per key press.
            return;
        }
    }

    /** Stops listening to the table's keys. */
    @Override
    public void destroy() {
        table.removeKeyListener(this);
    }
}
