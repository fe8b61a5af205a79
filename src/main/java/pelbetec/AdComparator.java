/*
 * Orders hotkey entries by category; compare casts both arguments to HotkeyEntry, and when
 * HotkeyAction.flag is zero, entries with equal categories are ordered by name.
 */
package pelbetec;

import java.util.Comparator;

class AdComparator implements Comparator<Object> {
	@Override
    public int compare( Object item1, Object item2) {
		return compareItems( (HotkeyEntry)item1, (HotkeyEntry)item2);
	}

	public int compareItems( HotkeyEntry item1, HotkeyEntry item2) {
		int i= item1.getCategory().compareTo( item2.getCategory());
		if( HotkeyAction.flag ==0 && i == 0 ) {
			i = item1.getName().compareTo( item2.getName());
		}
		return i;
	}
}
