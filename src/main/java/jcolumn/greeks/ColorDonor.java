package jcolumn.greeks;

import jclient.Contract2;
import jclient.OrderRow;
import jclient.TopView;

/**
 * Gives a greek column its cell value (with the colour that goes with it) for a contract row or an
 * order row, at the column's precision.
 */
public interface ColorDonor {
    /**
     * The precision is the column's decimal count; each implementation decides what an unset value
     * means.
     */
    Object resolve(Contract2 contract, TopView view, int precision);

    Object resolve(OrderRow row, TopView view, int precision);
}
