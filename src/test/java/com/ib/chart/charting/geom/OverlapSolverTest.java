package com.ib.chart.charting.geom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/**
 * Finds every pair of overlapping rectangles and records each pair under both of its rectangles.
 */
public class OverlapSolverTest {

    private static Rectangle2D rect(double x, double y, double w, double h) {
        return new Rectangle2D.Double(x, y, w, h);
    }

    private static HashSet<Object> set(Object... items) {
        return new HashSet<Object>(Arrays.asList(items));
    }

    @Test
    public void everyOverlappingPairIsFoundFromBothSidesAndSeparateOnesAreNot() {
        Rectangle2D a = rect(0, 0, 10, 10);
        Rectangle2D b = rect(5, 5, 10, 10);
        Rectangle2D inside = rect(2, 2, 2, 2);
        Rectangle2D farRight = rect(20, 0, 5, 5);
        Rectangle2D below = rect(8, 30, 5, 5);
        // a overlaps b and contains inside, but inside (2 to 4) stays clear of b, which starts at
        // 5.
        OverlapMap map = OverlapSolver.solve(true, new Rectangle2D[] {a, b, inside, farRight, below});
        assertEquals(set(b, inside), map.getOverlaps(a));
        assertEquals(set(a), map.getOverlaps(b));
        assertEquals(set(a), map.getOverlaps(inside));
        // farRight starts at 20, past b's right edge at 15; below starts at y = 30, past both a
        // and b.
        assertNull(map.getOverlaps(farRight));
        assertNull(map.getOverlaps(below));
        // The two overlapping pairs are each recorded from both sides: three keys and 2 × 2 = 4
        // entries.
        assertEquals(3, map.getKeyCount());
        assertEquals(4, map.getPairCount());
    }

    @Test
    public void touchingCountsOnlyWhenSweepingLeftToRightAndNegativeSizesAreTurnedAround() {
        Rectangle2D left = rect(0, 0, 10, 10);
        Rectangle2D touching = rect(10, 0, 10, 10);
        // Edges that meet at x = 10 count as overlapping only when the flag is true.
        assertNull(OverlapSolver.solve(false, new Rectangle2D[] {left, touching}).getOverlaps(left));
        assertEquals(set(touching), OverlapSolver.solve(true, new Rectangle2D[] {left, touching}).getOverlaps(left));
        // A negative width and height are normalised in the given rectangle itself: x = 30 − 25 =
        // 5, y = 10 − 5 = 5, size 25 × 5.
        Rectangle2D flipped = rect(30, 10, -25, -5);
        // A NaN coordinate never overlaps anything.
        Rectangle2D broken = rect(Double.NaN, 0, 1, 1);
        OverlapMap map = OverlapSolver.solve(false, new Rectangle2D[] {left, flipped, broken});
        assertEquals(rect(5, 5, 25, 5), flipped);
        assertEquals(set(flipped), map.getOverlaps(left));
        assertNull(map.getOverlaps(broken));
    }
}
