package veldaren;

import norrivio.attribs.OutsideRth;

/**
 * The check box line of the time in force combo that lets the order fill outside regular trading
 * hours.
 */
public class OutsideRthComboItem extends AttributeComboItem {

    public OutsideRthComboItem() {
        // Binds this line to the shared OutsideRth attribute.
        super(OutsideRth.INSTANCE);
    }
}
