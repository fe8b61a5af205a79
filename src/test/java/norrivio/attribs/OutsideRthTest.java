package norrivio.attribs;

import static org.junit.Assert.*;

import syvivio.OrderType;

import org.junit.Test;

/** Which orders may go to the pre-open and outside regular hours by their type and route. */
public class OutsideRthTest {

    @Test
    public void marketOrdersNeverAndOthersByTheirRoutingFlag() {
        // Market and market-to-limit orders are refused whatever the route or flag.
        assertFalse(OutsideRth.checkRoutingExchange(OrderType.MARKET, "ARCA", '0'));
        assertFalse(OutsideRth.checkRoutingExchange(OrderType.MARKET_TO_LIMIT, "ARCA", '0'));

        assertTrue(OutsideRth.checkRoutingExchange(OrderType.LIMIT, "ISLAND", '0'));
        // Routing flags '3' and '4' are refused even for ARCA.
        assertFalse(OutsideRth.checkRoutingExchange(OrderType.LIMIT, "ARCA", '3'));
        assertFalse(OutsideRth.checkRoutingExchange(OrderType.LIMIT, "ARCA", '4'));
        // a directed route ('2') is allowed only to ARCA
        assertTrue(OutsideRth.checkRoutingExchange(OrderType.LIMIT, "ARCA", '2'));
        assertFalse(OutsideRth.checkRoutingExchange(OrderType.LIMIT, "ISLAND", '2'));
        // A null exchange with flag '2' is refused rather than failing.
        assertFalse(OutsideRth.checkRoutingExchange(OrderType.STOP_LIMIT, null, '2'));
    }
}
