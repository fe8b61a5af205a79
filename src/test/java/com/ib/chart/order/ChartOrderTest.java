package com.ib.chart.order;

import static org.junit.Assert.*;

import org.junit.Test;

import jclient.Contract2;
import jclient.Order;
import syvivio.OrderType;
import trader.order.WindowType;

public class ChartOrderTest {

    private static ChartOrder limit(ChartOrderPanel panel, double price) {
        Contract2 c = new Contract2();
        c.setConid(265598);
        c.setFullSymbol("AAPL");
        c.setSymbol("AAPL");
        Order order = new Order(c, WindowType.CHART);
        order.setOrderType(OrderType.LIMIT);
        order.setLimitPrice(price);
        ChartOrder co = new ChartOrder(order, panel, false);
        co.initialize();
        return co;
    }

    @Test
    public void aLimitOrderIsHitNearItsPriceAndDraggedToANewOne() {
        ChartOrderPanel panel = new ChartOrderPanel(null, null, null, null, false);
        ChartOrder co = limit(panel, 100);
        assertEquals(100, co.getPrice(), 0);
        assertEquals(0.4, co.distanceTo(100.4, 0.5), 1e-9);
        assertEquals(Double.MAX_VALUE, co.distanceTo(101, 0.5), 0);
        assertTrue(co.isExtended());

        co.setPrice(102.5, true, null, false);
        assertEquals(102.5, co.getOrder().getLimitPrice(), 0);
        assertTrue(co.compareTo(limit(panel, 103)) < 0);
        assertTrue(co.compareTo(limit(panel, 99)) > 0);
    }
}
