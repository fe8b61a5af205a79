package pelbetec;

import trader.common.tag.ActionTags;

/**
 * Hotkey action that moves the table selection one row up.
 */
public class MoveRowUp extends MoveRow {
    private static final long serialVersionUID = 1L;

    public MoveRowUp() {
        // The same tag serves as both key and label.
        super(ActionTags.MOVE_ROW_UP, ActionTags.MOVE_ROW_UP, UpDown.UP);
    }
}
