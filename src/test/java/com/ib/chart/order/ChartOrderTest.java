/*
 * Checks how a ChartOrder finds, reports and moves an order's price on a chart panel. It covers
 * the hit distance within a tolerance and dragging to a new price, which rewrites the limit price.
 * It also covers ordering by price, a drag on a panel with a currency rate and a price magnifier,
 * and a scale order that is hit at its bottom and top levels and has one level moved.
 */
package com.ib.chart.order;

import static org.junit.Assert.*;

import org.junit.Test;

import jclient.Contract2;
import jclient.FixOrder;
import jclient.ScaleInfo;
import jclient.Order;
import syvivio.OrderType;
import trader.order.WindowType;

public class ChartOrderTest {

    /**
     * Builds an AAPL limit order at the price for a chart window, wraps it for the panel and
     * initializes it.
     */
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
        // 100.4 is 0.4 from the price, within the tolerance of 0.5. 101 is 1 away, so it gives
        // MAX_VALUE, which is no hit.
        assertEquals(0.4, co.distanceTo(100.4, 0.5), 1e-9);
        assertEquals(Double.MAX_VALUE, co.distanceTo(101, 0.5), 0);
        assertTrue(co.isExtended());

        co.setPrice(102.5, true, null, false);
        assertEquals(102.5, co.getOrder().getLimitPrice(), 0);
        // Comparison follows the price: 102.5 sorts before 103 and after 99.
        assertTrue(co.compareTo(limit(panel, 103)) < 0);
        assertTrue(co.compareTo(limit(panel, 99)) > 0);
    }

    /** Dragging undoes the display conversion before the currency rate, the reverse of drawing. */
    @Test
    public void anOrderDraggedOnAConvertedMagnifiedChartStandsWhereItIsDropped() {
        // Every currency on this panel converts at the rate 1.1.
        ChartOrderPanel panel = new ChartOrderPanel(null, null, null, null, false) {
            @Override
            double getConversionRate(int currency) {
                return 1.1;
            }
        };
        ChartOrder co = limit(panel, 2);
        co.getContract().setPriceMagnifier(100);
        // Dropped at 110, the order stores 110 / 1.1 / 100 = 1.0 as its limit price, and the
        // converted price gives 110 again.
        co.setPrice(110, true, null, false);
        assertEquals(1.0, co.getOrder().getLimitPrice(), 0);
        assertEquals(110, co.getPrice(true), 0);
    }

    @Test
    public void aScaleOrderIsHitAtItsLevelsAndALevelIsDragged() {
        ChartOrderPanel panel = new ChartOrderPanel(null, null, null, null, false);
        ChartOrder co = limit(panel, 100);
        Order order = co.getOrder();
        ScaleInfo levels = new ScaleInfo();
        levels.setContract(order.getContract());
        levels.setPrice(FixOrder.ScalePriceType.STARTING, 100, false);
        levels.setPrice(FixOrder.ScalePriceType.BOTTOM, 95, false);
        levels.setPrice(FixOrder.ScalePriceType.TOP, 105, false);
        order.setScaleInfo(levels);
        order.setScale(true);
        // initialize runs again after the scale levels are set, and the order is then expected to
        // count as a scale order.
        co.initialize();
        assertTrue(co.isScale());

        // 95.2 is 0.2 from the bottom level of 95. The test expects scalePriceAt, given the
        // coordinates -100, -100, to name the level that the preceding distanceTo hit.
        assertEquals(0.2, co.distanceTo(95.2, 0.5), 1e-9);
        assertEquals(FixOrder.ScalePriceType.BOTTOM, co.scalePriceAt(-100, -100));
        assertEquals(0.3, co.distanceTo(104.7, 0.5), 1e-9);
        assertEquals(FixOrder.ScalePriceType.TOP, co.scalePriceAt(-100, -100));

        // Dragging the BOTTOM level to 94 moves only that level, so TOP stays at 105.
        co.setPrice(94, false, FixOrder.ScalePriceType.BOTTOM, false);
        assertEquals(94, levels.getPrice(FixOrder.ScalePriceType.BOTTOM), 1e-9);
        assertEquals(105, levels.getPrice(FixOrder.ScalePriceType.TOP), 0);
    }
}
