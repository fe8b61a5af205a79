package jcolumn.quantity;

import static org.junit.Assert.assertEquals;

import feature.market.PriceData;
import jclient.Contract2;
import jclient.Order;
import syvivio.OrderType;

import org.junit.Test;

/**
 * Quantity modes that turn an amount of money into whole units.
 */
public class QuantityTest {

    /**
     * The order's contract carries the multiplier and a mark price, which a market order is valued
     * at.
     */
    private static Order order(OrderType type, double price, double markPrice, double multiplier) {
        Contract2 contract = new Contract2();
        contract.setMultiplier(multiplier);
        PriceData prices = new PriceData();
        prices.setMarkPrice(markPrice);
        contract.setPriceData(prices);
        Order order = new Order();
        order.setInstrument(contract);
        order.setOrderType(type);
        order.setPrice(price);
        return order;
    }

    @Test
    public void aCashAmountBuysWholeUnitsAtTheLimitPriceTimesTheMultiplier() {
        // 1000 at a limit of 25 with multiplier 10: a unit costs 250, so 4 units
        assertEquals(4, Quantity.CURRENCY.computeUnits(1000, 0, 0, order(OrderType.DEFAULT_TYPE, 25, 99, 10)));
        // a market order is valued at the mark price: 1000 / (40 * 10) = 2.5, rounded to 3
        assertEquals(3, Quantity.CURRENCY.computeUnits(1000, 0, 0, order(OrderType.MARKET, 25, 40, 10)));
        // no price known, or no amount: no units
        assertEquals(0, Quantity.CURRENCY.computeUnits(1000, 0, 0, order(OrderType.MARKET, 25, Double.MAX_VALUE, 10)));
        // Zero and negative amounts give no units.
        assertEquals(0, Quantity.CURRENCY.computeUnits(0, 0, 0, order(OrderType.DEFAULT_TYPE, 25, 25, 10)));
        assertEquals(0, Quantity.CURRENCY.computeUnits(-1000, 0, 0, order(OrderType.DEFAULT_TYPE, 25, 25, 10)));
    }

    @Test
    public void aDlvAmountOrPercentOfNlvIsTurnedIntoUnitsAtTheCellPrice() {
        // 500 at a cell price of 20 is 25 units. A zero price or a negative amount gives 0.
        assertEquals(25, Quantity.DLV_AMOUNT.computeUnits(500, 0, 20, null));
        assertEquals(0, Quantity.DLV_AMOUNT.computeUnits(500, 0, 0, null));
        assertEquals(0, Quantity.DLV_AMOUNT.computeUnits(-500, 0, 20, null));
        // 5 % of an NLV of 10000 at 25 is 20 units
        assertEquals(20, Quantity.DLV_PERCENT.computeUnits(5, 10000, 25, null));
        assertEquals(0, Quantity.DLV_PERCENT.computeUnits(0, 10000, 25, null));
        // An NLV of Double.MAX_VALUE means no NLV is known, so no units.
        assertEquals(0, Quantity.DLV_PERCENT.computeUnits(5, Double.MAX_VALUE, 25, null));
    }
}
