package com.ib.jolt.math.rootsolve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ib.jolt.math.AlgorithmFailureException;

import org.junit.Test;

public class BrentSolverTest {

    /**
     * x³ − 2x − 5 has one real root, near 2.0946. f(0) = −5, so a search from 0 must first bracket
     * it.
     */
    private static UnivariateFunction cubic() {
        return new UnivariateFunction() {
            public double evaluate(double x) {
                return x * x * x - 2 * x - 5;
            }

            public double getXMin() {
                return -10;
            }

            public double getXMax() {
                return 10;
            }
        };
    }

    @Test
    public void bracketsFromTheStartingPointAndNarrowsToTheRoot() throws Exception {
        SolverConfig config = new SolverConfig(1e-10, 1e-12, 100, 50, 1e-12);
        double root = new BrentSolver(cubic(), 0, 1, config).solve().getRoot();
        assertEquals(2.0945514815423265, root, 1e-8);
    }

    @Test
    public void tooFewIterationsIsAFailureNotAGuess() {
        // Tolerances of 1e-15 with 2 in place of 100 cannot converge, so solve() must throw rather
        // than return the last estimate.
        SolverConfig config = new SolverConfig(1e-15, 1e-15, 2, 50, 1e-15);
        try {
            new BrentSolver(cubic(), 0, 1, config).solve();
            fail("converged in two steps");
        } catch (AlgorithmFailureException expected) {
        }
    }
}
