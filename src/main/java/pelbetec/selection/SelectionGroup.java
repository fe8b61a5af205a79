package pelbetec.selection;

import java.util.ArrayList;
import java.util.List;

import trader.common.hotkey.HotkeyHandler;

/**
 * The selection shared by the parts of one window (tables, lists, button rows): the parts join the
 * group, and those that follow the selection are told each new one.
 */
public class SelectionGroup extends SelectionManager {
    private final List members = new ArrayList();

    public SelectionGroup(HotkeyHandler hotkeys, Context context) {
        super(hotkeys, context);
    }

    public void add(Object member) {
        // Null and an equal member already present are ignored, so a member is never added twice.
        if (member == null || members.contains(member)) {
            return;
        }
        members.add(member);
        // Only SelectionTarget members become sources and are told each new selection. Other
        // members are just kept.
        if (member instanceof SelectionTarget) {
            addSource((SelectionTarget) member);
        }
    }

    public void remove(Object member) {
        members.remove(member);
        // Removal from the sources happens even for a member never added.
        if (member instanceof SelectionTarget) {
            removeSource((SelectionTarget) member);
        }
    }

    @Override
    public void destroy() {
        members.clear();
        super.destroy();
    }
}
