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
        this(event, columnId, 0);
    }

    public HotkeyMouseEvent(MouseEvent event, int columnId, int hitCode) {
        this.event = event;
        this.columnId = columnId;
        this.hitCode = hitCode;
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
        return hotkey.getMouseBinding().matches(event, columnId);
    }
}
