package talrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import core.PositionUpdate;
import jalrotor.position.PositionRecord;

public class AvgCostCalculatorTest {

    private static final RowDetails ME = new RowDetails("me", 1);

    private static BulkQuery security(final double close, final double multiplier) {
        // A security that supplies only a close price and a multiplier.
        return new BulkQuery() {
            public double getClosePrice() { return close; }
            public double getMultiplier() { return multiplier; }
        };
    }

    private static ExecTrade trade(double size, double price, double commission) {
        return new ExecTrade(ME, null, 1, size, price, "USD", new LabeledValue(commission, "USD"), 0);
    }

    @Test
    public void openingAverageCostIsKeptThenTradesAverageInAndAReversalStartsAfresh() {
        // The opening position of 100 keeps its 9.5 average cost.
        AvgCostCalculator calc = new AvgCostCalculator(security(10, 1), new PositionRecord(1, null, 100, 0, 9.5));
        assertEquals(100, calc.getTotalPosition());
        assertEquals(9.5, calc.getAvgCost(), 1e-9);

        calc.applyTrade(trade(50, 12, 0));
        assertEquals(150, calc.getTotalPosition());
        // (100 * 9.5 + 50 * 12) / 150 = 1550 / 150, about 10.33.
        assertEquals((950 + 600) / 150.0, calc.getAvgCost(), 1e-9);

        // selling 200 closes the 150 long and opens 50 short at the trade price
        calc.applyTrade(trade(-200, 11, 0));
        assertEquals(-50, calc.getTotalPosition());
        assertEquals(11, calc.getAvgCost(), 1e-9);

        // Buying 50 flattens the short, and a flat position has average cost zero.
        calc.applyTrade(trade(50, 9, 0));
        assertEquals(0, calc.getTotalPosition());
        assertEquals(0, calc.getAvgCost(), 0);
    }

    @Test
    public void commissionSpreadsOverThePositionUntilAnAverageCostArrives() {
        AvgCostCalculator calc = new AvgCostCalculator(security(Double.MAX_VALUE, 1),
                new PositionRecord(1, null, 0, 0, Double.MAX_VALUE));
        ExecTrade buy = trade(100, 10, 5);
        calc.applyTrade(buy);
        calc.addTrade(buy);
        // With no average cost yet, the commission is spread over the position: (100 * 10 + 5) /
        // 100 = 10.05.
        assertEquals(10.05, calc.getAvgCost(), 1e-9);
        assertEquals(1005, calc.getTotalCost(), 1e-9);

        calc.onPriceUpdate(new PositionUpdate(100, 9));
        // Once a price update supplies an average cost, later trades no longer move it.
        assertEquals(9, calc.getAvgCost(), 0);
        calc.addTrade(trade(100, 10, 5));
        assertEquals(9, calc.getAvgCost(), 0);
        assertTrue(calc.matchesPrice(new PositionUpdate(100, 9)));
        // matchesPrice also compares the position, so 90 against 100 fails.
        assertFalse(calc.matchesPrice(new PositionUpdate(90, 9)));
    }

    @Test
    public void correctedLastTradeReplacesItsPriceAndSize() {
        AvgCostCalculator calc = new AvgCostCalculator(security(Double.MAX_VALUE, 2),
                new PositionRecord(1, null, 0, 0, Double.MAX_VALUE));
        calc.applyTrade(trade(100, 10, 0));
        // Cost per unit includes the multiplier: 10 * 2 = 20.
        assertEquals(20, calc.getAvgCost(), 1e-9);
        // A trade from the same row replaces the last one instead of adding: 10.5 * 2 = 21, and 80
        // * 21 = 1680.
        assertTrue(calc.updateFromTrade(trade(80, 10.5, 0)));
        assertEquals(80, calc.getTotalPosition());
        assertEquals(21, calc.getAvgCost(), 1e-9);
        assertEquals(1680, calc.getTotalCost(), 1e-9);
        ExecTrade other = new ExecTrade(new RowDetails("other", 2), null, 1, 80, 11, "USD", LabeledValue.NOT_AVAILABLE, 0);
        // A trade from another row is not a correction and is refused.
        assertFalse(calc.updateFromTrade(other));
    }
}
