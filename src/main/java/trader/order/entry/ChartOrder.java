package trader.order.entry;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Keeps the value of a leg field with the order when the field loses the focus.
 */
class ChartOrder extends FocusAdapter {
    private final LegField field;
    private final LegValuesPanel owner;

    ChartOrder(LegField field, LegValuesPanel owner) {
        this.field = field;
        this.owner = owner;
    }

    @Override
    public void focusLost(FocusEvent e) {
        // The field is reset only while its panel is active; losing the focus on an inactive panel
        // changes nothing.
        if (owner.isActive()) {
            field.reset();
        }
    }
}
