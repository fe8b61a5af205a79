package pelbetec;

import java.util.Comparator;

/**
 * Orders hotkey entries by name, then by group.
 */
class AltOrderComparator implements Comparator<Object> {
    @Override
    public int compare(Object item1, Object item2) {
        // Anything other than a HotkeyEntry fails the cast; the group only orders entries with
        // equal names.
        HotkeyEntry e1 = (HotkeyEntry) item1;
        HotkeyEntry e2 = (HotkeyEntry) item2;
        int i = e1.getName().compareTo(e2.getName());
        return i != 0 ? i : e1.getCategory().compareTo(e2.getCategory());
    }
}
