package norveza.order;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import jclient.Contract2;
import jclient.Order;
import norveza.ComponentOwner;
import syvivio.OrderType;

import org.junit.Test;

public class OrderPricesTest {

    private static Order order(int id, OrderType type) {
        Order order = new Order();
        order.setId2(id);
        order.setContract(new Contract2());
        order.setOrderType(type);
        return order;
    }

    @Test
    public void aBracketOrderShowsItsLimitOnTheParentAndItsStopAndTargetOnTheChildren() {
        Order parent = order(1, OrderType.LIMIT);
        parent.setLimitPrice(100);
        Order stop = order(2, OrderType.STOP);
        stop.setPrice(95);
        Order target = order(3, OrderType.LIMIT);
        // The target's price is set as a trigger price, not a limit price.
        target.setTriggerPrice(110);
        parent.addChild(stop);
        parent.addChild(target);

        OrderPrices prices = new OrderPrices();
        prices.loadOrder(parent);

        assertArrayEquals(new PricePoint[] { OrderPrices.LIMIT_POINT },
                prices.findPointsForType(parent, OrderPrices.LOCATION_PARENT));
        // The children offer both stop and trail stop points, even though the only stop child is a
        // plain stop.
        assertArrayEquals(new PricePoint[] { OrderPrices.STOP_POINT, OrderPrices.TRAIL_STOP_POINT },
                prices.findPointsForType(parent, OrderPrices.LOCATION_CHILDREN));
        // LOCATION_ANY searches the parent and its children, LOCATION_PARENT only the parent, and
        // LOCATION_CHILDREN only the children.
        assertSame(stop, prices.findComponent(parent, OrderPrices.STOP_POINT, OrderPrices.LOCATION_ANY));
        assertNull(prices.findComponent(parent, OrderPrices.STOP_POINT, OrderPrices.LOCATION_PARENT));
        assertSame(parent, prices.findComponent(parent, OrderPrices.LIMIT_POINT, OrderPrices.LOCATION_ANY));
        assertNull(prices.findComponent(parent, OrderPrices.LIMIT_POINT, OrderPrices.LOCATION_CHILDREN));

        // the ladder row at 100 holds the limit; rows between show points above and below
        assertArrayEquals(new PricePoint[] { OrderPrices.LIMIT_POINT },
                prices.findActivePoints(parent, new ComponentOwner(100)));
        // Row 97 lies between the stop at 95 and the limit at 100, so it has a point above and a
        // point below. Row 90 lies under the stop and has none below.
        ComponentOwner row = new ComponentOwner(97);
        assertTrue(prices.hasPointAbove(parent, row));
        assertTrue(prices.hasPointBelow(parent, row));
        assertFalse(prices.hasPointBelow(parent, new ComponentOwner(90)));
        // Below 97 only the stop is listed.
        assertArrayEquals(new PricePoint[] { OrderPrices.STOP_POINT }, prices.pointsBelow(parent, row).toArray());
    }

    @Test
    public void priceAnOrderTypeTheLadderCannotShowIsNotLoaded() {
        Order market = order(1, OrderType.MARKET);
        market.setPrice(100);
        OrderPrices prices = new OrderPrices();
        prices.loadOrder(market);
        // A market order's price is not loaded, so it yields no points.
        assertArrayEquals(OrderPrices.NO_POINTS, prices.findPointsForType(market, OrderPrices.LOCATION_ANY));
        // A point's index maps back to the same point. Index 0 holds no point.
        assertSame(OrderPrices.TRIGGER_POINT, OrderPrices.pricePointAt(OrderPrices.indexOfPricePoint(OrderPrices.TRIGGER_POINT)));
        assertNull(OrderPrices.pricePointAt(0));
    }
}
