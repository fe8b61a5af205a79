package pelbetec;

import java.awt.event.MouseEvent;

/**
 * A mouse click on a table cell, as hotkeys see it: the event, the id of the column clicked (the
 * area a mouse hotkey is bound to) and the kind of row hit.
 */
public class HotkeyMouseEvent implements HotkeyEvent {
    private final MouseEvent event;
    private final int columnId;
    private final int hitCode;

    public HotkeyMouseEvent(MouseEvent event, int columnId) {
        // The hit code is 0 when none is given.
        this(event, columnId, 0);
    }

    public HotkeyMouseEvent(MouseEvent event, int columnId, int hitCode) {
        this.event = event;
        this.columnId = columnId;
        this.hitCode = hitCode;
    }

    /** A click on the column of the key (a column's id as text); -1 for a key that is no id. */
    public HotkeyMouseEvent(MouseEvent event, String columnKey, int hitCode) {
        this(event, idOf(columnKey), hitCode);
    }

    private static int idOf(String columnKey) {
        try {
            // Surrounding spaces are trimmed; for example, " 12 " gives 12, while null or "Price"
            // gives -1.
            return columnKey == null ? -1 : Integer.parseInt(columnKey.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public MouseEvent getMouseEvent() {
        return event;
    }

    public int getColumnId() {
        return columnId;
    }

    public int getHitCode() {
        return hitCode;
    }

    /** True when the hotkey is bound to this click. */
    @Override
    public boolean matches(Hotkey hotkey) {
        // Only the event and the column take part in matching; the hit code does not.
        return hotkey.getMouseBinding().matches(event, columnId);
    }
}
