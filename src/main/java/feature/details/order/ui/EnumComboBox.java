package feature.details.order.ui;

import veldaren.SelectComboBox;

/**
 * The combo box of a select row: offers the values of the row's attribute.
 */
class EnumComboBox extends SelectComboBox {
    final Row owner;

    EnumComboBox(Row owner) {
        this.owner = owner;
        // Named after the row's group, e.g. the group "Side" gives "Select_Side".
        setName("Select_" + owner.getGroup());
    }
}
