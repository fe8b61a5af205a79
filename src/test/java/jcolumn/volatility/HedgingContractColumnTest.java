/*
 * Tests that HedgingContractColumn, given an order that has a hedge contract id set, shows a
 * non-null value and uses the same value as its tooltip.
 */
package jcolumn.volatility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import norrivio.attribs.HedgeConid;

import org.junit.Test;

/** The hedging contract column of an order. */
public class HedgingContractColumnTest {

    @Test
    public void theTooltipOfAChosenHedgingContractIsTheCellsText() {
        // Makes sure an AppContext exists before the column is used, creating one only when
        // getInstance returns null.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        Order order = new Order();
        HedgeConid hedge = new HedgeConid();
        hedge.setInt(1234);
        // The same HedgeConid, set to 1234, is put into both the order's attributes and its
        // details.
        order.getAttributes().put(hedge);
        order.getDetails().put(hedge);
        // An empty anonymous subclass is enough, because the row only needs to carry the order.
        ColumnRow row = new ColumnRow() { };
        row.setOrder(order);
        HedgingContractColumn column = new HedgingContractColumn();

        Object shown = column.getValue(row);
        assertNotNull(shown);
        assertEquals(shown, column.getTooltipText(null, row, null));
    }
}
