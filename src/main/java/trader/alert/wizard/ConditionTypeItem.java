package trader.alert.wizard;

import trader.alert.data.ConditionType;
import trader.alert.data.ItemData;

/**
 * The wizard choice of one condition type.
 */
class ConditionTypeItem extends ContractListener {

    private final ConditionType type;

    ConditionTypeItem(ConditionType type) {
        // The button's label is the type's toString.
        super(type.toString());
        this.type = type;
    }

    @Override
    ItemData getItemData() {
        // Delegates to the type, so items of the same type give the same data.
        return type.getItemData();
    }
}
