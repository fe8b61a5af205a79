package trader.tab;

import java.util.ArrayList;
import java.util.List;

/** A place in a window that pages are put into; it keeps the pages put there. */
public class TabSlot {

    private final List<TabItem> items = new ArrayList<TabItem>();

    public void addItem(TabItem item) {
        items.add(item);
    }

    /**
     * Returns the live list, not a copy, so changes made through it change the slot.
     */
    public List<TabItem> getItems() {
        return items;
    }
}
