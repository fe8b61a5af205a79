package pelbetec.selection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pelbetec.HotkeyAction;

/**
 * A selection made of the selections of several parts (tables, panels, the window group): the
 * parts are added and removed as the page builds and closes. The hotkeys of the hub are those
 * of its parts that offer hotkey actions.
 */
public class SelectionHub extends SelectionProvider {
    /**
     * A copy-on-write list, so getHotkeys can iterate while parts are added or removed.
     */
    private final List<Object> members = new CopyOnWriteArrayList<Object>();

    /** The provider of the session's current selection. */
    public SelectionProvider getProvider() {
        return this;
    }

    /** The channel the session-wide selection is shared on: the hub itself. */
    public Object getChannel() {
        return this;
    }

    public void add(Object member) {
        // Null and an equal part already present are ignored.
        if (member != null && !members.contains(member)) {
            members.add(member);
        }
    }

    public void remove(Object member) {
        members.remove(member);
    }

    public List<Object> getMembers() {
        // This is the live list, not a copy; changes to it change the hub.
        return members;
    }

    /** The hotkey actions the parts offer. */
    public List<HotkeyAction> getHotkeys() {
        List<HotkeyAction> hotkeys = new ArrayList<HotkeyAction>();
        // Only parts that are HotkeyAction count. A new list is returned on each call.
        for (Object member : members) {
            if (member instanceof HotkeyAction) {
                hotkeys.add((HotkeyAction) member);
            }
        }
        return hotkeys;
    }

    /** Lets go of the parts. */
    public void destroy() {
        members.clear();
    }
}
