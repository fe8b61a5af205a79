package com.ib.jolt.math.rootsolve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ib.jolt.math.AlgorithmFailureException;

import org.junit.Test;

public class BracketRootFinderTest {

    /**
     * f(x) = x − root on [min, max], so the sign changes only at root.
     */
    private static UnivariateFunction line(final double root, final double min, final double max) {
        return new UnivariateFunction() {
            public double evaluate(double x) { return x - root; }
            public double getXMin() { return min; }
            public double getXMax() { return max; }
        };
    }

    @Test
    public void theIntervalGrowsUntilItHoldsTheRootWithTheCloserPointAsBest() throws Exception {
        // Starting at 0, the interval has to grow past 7.5 before the signs differ.
        BracketState state = new BracketRootFinder(line(7.5, -100, 100), 0, 1, 20).bracket();
        assertTrue(state.isBracketed());
        assertTrue(state.contains(7.5));
        // Of the two ends, best is the one nearer zero in y, and bestY is f(bestX).
        assertTrue(Math.abs(state.getBestY()) <= Math.abs(state.getMirrorY()));
        assertEquals(state.getBestX() - 7.5, state.getBestY(), 1e-12);
    }

    @Test
    public void aStartAtTheUpperBoundStepsDownAndARootBeyondTheDomainIsAFailure() throws Exception {
        // A start on the upper bound cannot grow upward, yet still reaches 9.5 below it.
        BracketState state = new BracketRootFinder(line(9.5, 0, 10), 10, 1, 5).bracket();
        assertTrue(state.contains(9.5));
        try {
            // Growth stops at the domain bounds, so a root at 50 outside [0, 10] must throw rather
            // than return an interval.
            new BracketRootFinder(line(50, 0, 10), 5, 1, 30).bracket();
            fail("bracketed a root outside the domain");
        } catch (AlgorithmFailureException expected) {
        }
    }

    @Test
    public void aStartOutsideTheDomainOrAnEmptyDomainIsRefused() {
        try {
            // 11 is beyond the maximum 10; refused when constructing, before bracket().
            new BracketRootFinder(line(1, 0, 10), 11, 1, 5);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // min = max leaves no interval, even though the start lies on it.
            new BracketRootFinder(line(1, 3, 3), 3, 1, 5);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
