package talrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jalrotor.def.AccountSpec;
import jalrotor.position.PositionRecord;
import talrenex.calc.RemarkSet;

public class PositionEntryTest {

    /**
     * Double.MAX_VALUE marks a value that cannot be computed, such as a cost or a value without a
     * price.
     */
    private static final double UNSET = Double.MAX_VALUE;
    private static final RowDetails ME = new RowDetails("me", 1);

    private static ExecTrade trade(double size, double price, double commission) {
        return new ExecTrade(ME, null, 1, size, price, "USD", new LabeledValue(commission, "USD"), 0);
    }

    private static PositionEntry entry(double multiplier) {
        PositionEntry e = new PositionEntry(new AccountSpec("U1"), 7, "SMART", false);
        e.setMultiplier(multiplier);
        return e;
    }

    @Test
    public void tradesMoveTheAverageCostRealizeOnReductionAndReopenAtTheTradePriceOnReversal() {
        // Multiplier 10: realized P&L is quantity times price move times 10.
        PositionEntry e = entry(10);
        e.addPosition(new PositionRecord(7, null, 100, 0, 10));
        // Holding 100 at 10 and buying 100 at 20 averages to (100 * 10 + 100 * 20) / 200 = 15.
        e.addTrade(trade(100, 20, 1), null, true, false, null);
        assertEquals(200, e.getPosition(), 0);
        assertEquals(15, e.getAverageCost(), 1e-9);

        // A reduction keeps the average cost and realizes (25 - 15) * 50 * 10 = 5000.
        e.addTrade(trade(-50, 25, 1), null, true, false, null);
        assertEquals(150, e.getPosition(), 0);
        assertEquals(15, e.getAverageCost(), 1e-9);
        assertEquals(10 * 50 * 10, e.getRealized(), 1e-9);

        // sells 200 of a 150 long: 150 close at 30, 50 open short at 30
        e.addTrade(trade(-200, 30, 1), null, true, false, null);
        assertEquals(-50, e.getPosition(), 0);
        // The 50 left over open short at the trade price, 30, while the 150 closed realize (30 -
        // 15) * 150 * 10 = 22500.
        assertEquals(30, e.getAverageCost(), 1e-9);
        assertEquals(5000 + 15 * 150 * 10, e.getRealized(), 1e-9);

        // a short covered lower is a gain
        e.addTrade(trade(50, 28, 1), null, true, false, null);
        // Covering 50 at 28 realizes (30 - 28) * 50 * 10 = 1000 and leaves no position, so the
        // average cost is unset.
        assertTrue(e.isClosed());
        assertEquals(UNSET, e.getAverageCost(), 0);
        assertEquals(5000 + 22500 + 2 * 50 * 10, e.getRealized(), 1e-9);
        // Each of the four trades adds a commission of 1.
        assertEquals(4, e.getCommission(), 1e-9);
        // The opening position is the 100 held before trading; today's trades net 100 - 50 - 200 +
        // 50 = -100.
        assertEquals(100, e.openingPosition(), 0);
        assertEquals(-100, e.todaysPosition(), 0);
        // 'b' sums the bought sizes, 100 + 50 = 150; 'S' sums the sold sizes, 50 + 200 = 250.
        assertEquals(150, e.getCharQuantity('b'), 0);
        assertEquals(250, e.getCharQuantity('S'), 0);
    }

    @Test
    public void unconfirmedZeroSizedAndUnpricedTradesAreSkipped() {
        PositionEntry e = entry(1);
        ExecTrade unconfirmed = trade(10, 5, 1);
        e.addTrade(unconfirmed, null, true, true, null);
        e.addTrade(trade(0, 5, 1), null, true, false, null);
        // A price of Double.MAX_VALUE counts as no price.
        e.addTrade(trade(10, UNSET, 1), null, true, false, null);
        assertEquals(0, e.getPosition(), 0);
        assertEquals(0, e.executions().size());
        // commission is left out when not asked for
        e.addTrade(trade(10, 5, 3), null, false, false, null);
        assertEquals(0, e.getCommission(), 0);
        // Without commission the average cost is the bare trade price, 5.
        assertEquals(5, e.getAverageCost(), 0);
    }

    @Test
    public void valuesAreUnsetWithoutAPriceAndScaleByTheMultiplier() {
        PositionEntry e = entry(100);
        e.addPosition(new PositionRecord(7, null, -3, 0, 2.5));
        // Without a market price, every value that depends on it is unset.
        assertEquals(UNSET, e.getValue(), 0);
        assertEquals(UNSET, e.getUnrealized(), 0);
        assertEquals(UNSET, e.getNetValue(), 0);

        e.setMarketPrice(2);
        // Value is -3 * 2 * 100 = -600 and cost basis is -3 * 2.5 * 100 = -750, so unrealized is
        // -600 - (-750) = 150, a gain on a short whose price fell.
        assertEquals(-600, e.getValue(), 1e-9);
        assertEquals(150, e.getUnrealized(), 1e-9);
        assertEquals(-750, e.getCostBasis(), 1e-9);
        assertEquals(150, e.getResult().getValue(), 1e-9);
        assertEquals(-600, e.getCharValue('v'), 1e-9);
        // An unknown column character gives unset, as does a NaN price below.
        assertEquals(UNSET, e.getCharValue('x'), 0);
        assertEquals(UNSET, e.computeValue(Double.NaN, true, RemarkSet.EMPTY), 0);
        // a flat position has no unrealized P&L whatever its cost
        PositionEntry flat = entry(1);
        assertEquals(0, flat.computeValue(9, false, RemarkSet.EMPTY), 0);
        assertEquals(0, flat.getWeightedCost(UNSET), 0);
        assertFalse(flat.hasActivePosition());
    }
}
