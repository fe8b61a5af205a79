/*
 * Passes combo box selections on to its Row. An ActionItem always goes to applySelection. Any
 * other value goes there only when Row.checkValuesEqual sees a change from the attribute's current
 * value, so selecting the same value again does nothing. Events not from a ComboBoxComponent log a
 * warning and are dropped.
 */
package feature.details.order.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import norrivio.AttributeHolder;

import veldaren.ActionItem;
import veldaren.ComboBoxComponent;

import jutils.StringUtils;

class EnumSelectListener implements ActionListener {

    final Row owner;

    EnumSelectListener(Row owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        boolean debug = OrderComponent.debug;
        Object source = actionEvent.getSource();
        if (debug || (source instanceof ComboBoxComponent)) {
            source = ((ComboBoxComponent) actionEvent.getSource()).getSelectedItem();
        } else {
            StringUtils.warn("Unexpected source for the enum-select event:" + actionEvent.getSource());
            if (!debug) {
                return;
            }
        }

        Object selectedItem = source;
        if (debug || (selectedItem instanceof ActionItem)) {
            this.owner.applySelection(selectedItem);
        } else {
            AttributeHolder attributeHolder = owner.getValueAttribute();
            // Row.valuesEqual treats every value the holder considers null as the same value, so
            // switching between two null forms counts as no change.
            if (debug || !Row.checkValuesEqual(owner, attributeHolder, owner.getValueAttribute().getValue(), selectedItem)) {
                this.owner.applySelection(selectedItem);
            }
        }
    }
}
