package pelbetec;

import trader.common.tag.ActionTags;

/**
 * Hotkey action that moves the table selection one row down.
 */
public class MoveRowDown extends MoveRow {
    private static final long serialVersionUID = 1L;

    public MoveRowDown() {
        // The same tag serves as both key and label.
        super(ActionTags.MOVE_ROW_DOWN, ActionTags.MOVE_ROW_DOWN, UpDown.DOWN);
    }
}
