package talrenex;

import static org.junit.Assert.*;

import org.junit.Test;

import talrenex.calc.CalcResult;

public class CompletedOrdersKindTest {

    private static CompletedOrdersKind position(double size, double avgCost, double value) {
        return new CompletedOrdersKind() {
            public double getPositionSize() { return size; }
            public double getLongSize() { return size > 0 ? size : 0; }
            public double getShortSize() { return size < 0 ? size : 0; }
            public double getAverageCost() { return avgCost; }
            public CalcResult getValue() { return new CalcResult(value); }
        };
    }

    @Test
    public void costAndUnrealizedFromReportedPosition() {
        // Short 10 at average cost 50 with value -450: cost is -10 * 50 = -500 and unrealized is
        // -450 - (-500) = 50.
        CompletedOrdersKind p = position(-10, 50, -450);
        assertEquals(-500, p.getCost(), 1e-9);
        assertEquals(50, p.getUnrealized(), 1e-9);
        assertEquals(50, p.getResult().getValue(), 1e-9);
        // -30 is the size -10 times 3.
        assertEquals(-30, p.getScaled(3, 1), 1e-9);
        assertEquals(0, p.getRealized(), 0);
        assertEquals(-500, p.getCharValue('c'), 1e-9);
        assertEquals(-450, p.getCharValue('V'), 1e-9);
        assertEquals(50, p.getCharValue('u'), 1e-9);
        assertEquals(-10, p.getCharValue('P'), 0);
        // A character with no meaning gives Double.MAX_VALUE, the unset marker.
        assertEquals(Double.MAX_VALUE, p.getCharValue('x'), 0);
        // 's' gives the short size as a positive 10; 'B' gives 0 for this short position.
        assertEquals(10, p.getCharQuantity('s'), 0);
        assertEquals(0, p.getCharQuantity('B'), 0);
        assertEquals(-10, p.getCharQuantity('Q'), 0);
    }

    @Test
    public void unsetCostOrValueLeavesResultUnset() {
        // Double.MAX_VALUE as average cost means unset, and it carries into cost, unrealized and
        // result instead of entering the arithmetic.
        CompletedOrdersKind noCost = position(5, Double.MAX_VALUE, 100);
        assertEquals(Double.MAX_VALUE, noCost.getCost(), 0);
        assertEquals(Double.MAX_VALUE, noCost.getUnrealized(), 0);
        assertSame(CalcResult.UNSET, noCost.getResult());
        assertEquals(Double.MAX_VALUE, position(5, 10, Double.MAX_VALUE).getUnrealized(), 0);
        assertEquals(Double.MAX_VALUE, noCost.getScaled(Double.MAX_VALUE, 1), 0);
    }
}
