/*
 * Handles a selection event from a ValueSource. When SelectionHost.checkValuesEqual says the
 * chosen value differs from the owner's current value among its options, a DeferredAction is
 * scheduled instead of applying the value right away. Events from any other source log a warning
 * and are ignored.
 */
package feature.details.order.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import jutils.StringUtils;

class DeferredSelectListener implements ActionListener {

    final SelectionHost owner;

    DeferredSelectListener(SelectionHost owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        boolean debug = OrderComponent.debug;
        Object source = actionEvent.getSource();

        if (!debug) {
            if (!(source instanceof ValueSource)) {
                StringUtils.warn("Unexpected source for the enum-select event:" + actionEvent.getSource());
                return;
            }
            source = actionEvent.getSource();
        }

        ValueSource valueSource = (ValueSource) source;
        Object selectedItem = valueSource.getValue();

        if (!SelectionHost.checkValuesEqual(owner, owner.getValue(), owner.getOptions(), selectedItem)) {
            // invokeLater runs the DeferredAction on the event thread after the current event has
            // finished dispatching.
            SwingUtilities.invokeLater(new DeferredAction(this, selectedItem, valueSource));
        }
    }
}
