package trader.action;

import java.util.Collections;
import java.util.List;

import trader.common.hotkey.HotkeyHandler;

/**
 * What an action works on: the selected items, the target it hands on to, the hotkey handler
 * whose scope it runs in, and its primary action.
 */
public interface ActionTarget {

    /** The items selected for the action; none by default. */
    default List getSelection() {
        // This is the shared immutable empty list, so callers must not add to it.
        return Collections.EMPTY_LIST;
    }

    default ActionTarget getActionTarget() {
        // By default a target hands on to itself.
        return this;
    }

    default HotkeyHandler getHotkeyScope() {
        // Runs in the default hotkey scope unless overridden.
        return HotkeyHandler.DEFAULT;
    }

    /** The action run when the target is activated; none by default. */
    default TraderAction getPrimaryAction() {
        // Callers must allow for a target that has no primary action.
        return null;
    }

    /** Runs the target's work; a target with none does nothing. */
    default void execute() throws ActionException {
    }
}
