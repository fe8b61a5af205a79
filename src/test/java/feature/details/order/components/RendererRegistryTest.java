package feature.details.order.components;

import static org.junit.Assert.assertEquals;

import jclient.AppContext;
import jclient.Order;
import syvivio.OrderType;

import org.junit.Before;
import org.junit.Test;

/** One-line order field summaries for the Order Wizard step list, chosen by order type. */
public class RendererRegistryTest {

    @Before
    public void setUp() {
        // The registry reads the shared singleton; one is made only if absent.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
    }

    private static String summary(Order order) {
        // Each summary part ends with a space, so every expected summary has a trailing one.
        StringBuffer sb = new StringBuffer();
        RendererRegistry.getInstance().getRenderer(order).appendValue(sb, order);
        return sb.toString();
    }

    /**
     * Each price gets a distinct value, so a summary shows which field it reads: 10.5 primary,
     * 11.0 secondary, 9.9 aux.
     */
    private static Order order(OrderType type) {
        Order o = new Order();
        o.setOrderType(type);
        o.setQuantity(100);
        o.setPrimaryPrice(10.5);
        o.setSecondaryPrice(11.0);
        o.setAuxPrice(9.9);
        return o;
    }

    @Test
    public void stopLimitSummaryShowsLimitThenStopPrice() {
        assertEquals("LMT 10.5 STP LMT 9.9 ", summary(order(OrderType.STOP_LIMIT)));
        Order unset = order(OrderType.STOP_LIMIT);
        // Double.MAX_VALUE is the unset marker and shows as "n/a".
        unset.setPrimaryPrice(Double.MAX_VALUE);
        assertEquals("LMT n/a STP LMT 9.9 ", summary(unset));
    }

    @Test
    public void typeWithoutItsOwnRendererGetsThePlainPriceSummary() {
        // LIMIT has no renderer of its own and falls back to the plain price summary.
        assertEquals("LMT 10.5 ", summary(order(OrderType.LIMIT)));
    }

    @Test
    public void touchedOrderShowsItsTriggerAndTheAuxPriceOnlyWhenSet() {
        assertEquals("MIT 11.0 LMT 9.9 ", summary(order(OrderType.MARKET_IF_TOUCHED)));
        Order noAux = order(OrderType.MARKET_IF_TOUCHED);
        // For a touched order, an unset aux price drops the LMT part entirely instead of printing
        // "n/a".
        noAux.setAuxPrice(Double.MAX_VALUE);
        assertEquals("MIT 11.0 ", summary(noAux));
    }

    @Test
    public void writersAddTheStartTimeOnlyWhenTheOrderHasOne() {
        Order priced = order(OrderType.PRICE_WRITTEN);
        assertEquals("Quantity 100 Price 10.5 ", summary(priced));
        // The start part appears only once a start time is set.
        priced.setStartTime2(3.5);
        assertEquals("Quantity 100 Price 10.5 start 3.5 ", summary(priced));
        Order quantity = order(OrderType.QUANTITY_WRITTEN);
        quantity.setStartTime2(3.5);
        assertEquals("Quantity 100 start 3.5 ", summary(quantity));
    }
}
