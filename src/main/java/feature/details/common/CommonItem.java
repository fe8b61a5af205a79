package feature.details.common;

import feature.details.order.OrderField;

/**
 * A details field that groups other items, e.g. the fields of an attached order.
 */
public class CommonItem extends OrderField {
    /**
     * Created with the item and never replaced; callers fill the list returned.
     */
    private final ItemList itemList = new ItemList();

    public ItemList getItemList() {
        return itemList;
    }
}
