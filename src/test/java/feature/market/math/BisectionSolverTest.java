package feature.market.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class BisectionSolverTest {

    @Test
    public void findsTheRootOfRisingAndFallingFunctionsInsideTheBracket() throws Exception {
        // f(0) = -2 and f(4) = 14 bracket the root √2 ≈ 1.41421; 5 - x falls from 5 to -5 across
        // 0..10.
        assertEquals(Math.sqrt(2), new BisectionSolver(x -> x * x - 2, 0, 4).getResult(), 1e-6);
        assertEquals(5.0, new BisectionSolver(x -> 5 - x, 0, 10).getResult(), 1e-6);
    }

    @Test
    public void widensTheUpperEndUntilTheSignChanges() throws Exception {
        // f(1) = -2 and f(2) = -1 share a sign, so the upper end is widened until it passes the
        // root at 3.
        assertEquals(3.0, new BisectionSolver(x -> x - 3, 1, 2).getResult(), 1e-6);
    }

    @Test
    public void refusesABracketWhoseEndsNeverChangeSign() throws Exception {
        try {
            // x² + 1 is at least 1 everywhere; the constructor throws before getResult is reached.
            new BisectionSolver(x -> x * x + 1, -1, 1);
            fail("no root, yet bracketed");
        } catch (NoBracketException expected) {
        }
    }

    @Test
    public void stopsWhenTheFunctionJumpsOverZero() throws Exception {
        // The step has no zero, only a sign flip at 1. From 0..2 the bracket shrinks until it
        // can't move; from 0..1e30 the iteration cap is hit first.
        Objective step = x -> x < 1 ? -1 : 1;
        try {
            new BisectionSolver(step, 0, 2).getResult();
            fail("a step never converges");
        } catch (NoProgressException expected) {
        }
        try {
            new BisectionSolver(step, 0, 1e30).getResult();
            fail("a step never converges");
        } catch (MaxIterationsException expected) {
        }
    }
}
