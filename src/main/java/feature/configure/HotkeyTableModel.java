package feature.configure;

import javax.swing.table.AbstractTableModel;

import pelbetec.ArHotkey;
import pelbetec.Hotkey;

/**
 * The rows of the hotkey popup: for each hotkey its action, its keys and the action's description.
 */
class HotkeyTableModel extends AbstractTableModel {
    private final HotkeyPopup popup;

    HotkeyTableModel(HotkeyPopup popup, Object unused) {
        this.popup = popup;
    }

    public int getRowCount() {
        ArHotkey hotkeys = HotkeyPopup.getHotkey(popup);
        // With no hotkeys yet, the table is empty.
        return hotkeys == null ? 0 : hotkeys.size();
    }

    public int getColumnCount() {
        // The column count follows the popup's width table. getValueAt maps column 0 to the
        // action, 1 to the keys and any other column to the description.
        return ConfigurationPopup.sizes.length;
    }

    public Object getValueAt(int row, int column) {
        Hotkey hotkey = HotkeyPopup.getHotkey(popup).getHotkey(row);
        switch (column) {
            case 0:
                // A hotkey without an action shows a blank label and description.
                return hotkey.getAction() != null ? hotkey.getAction().getLabel() : "";
            case 1:
                // Without a defined key combination, the mouse binding's text is shown instead.
                return hotkey.getKeyCombination() != null && hotkey.getKeyCombination().isDefined()
                        ? hotkey.getKeyCombination().getDisplayText() : String.valueOf(hotkey.getMouseBinding());
            default:
                return hotkey.getAction() != null ? hotkey.getAction().getDescription() : "";
        }
    }
}
