package trader.order;

import jclient.Contract2;
import jclient.Order;

import jfix.TifConverter;

import norrivio.attribs.holder.AttributeHolder;

import veldaren.TifComboBox;

/**
 * What the order entry offers for an order: the times in force its combo lists.
 */
public class OrderPanelSupport {

    /** Fills the combo with the times in force the order supports, DAY first. */
    public void prepareTifCombo(TifComboBox combo, Order order, Contract2 contract) {
        // Cleared first, so calling again does not list a time in force twice.
        combo.removeAllItems();
        char[] codes = TifConverter.codes();
        for (int i = 0; i < codes.length; i++) {
            // DAY is listed whatever the order supports; all codes keep the order of
            // TifConverter.codes().
            if (codes[i] == TifConverter.DAY || order.supports(AttributeHolder.forTif(order, codes[i]))) {
                combo.addItem(TifConverter.toDisplay(codes[i]));
            }
        }
    }
}
