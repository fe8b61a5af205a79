package com.ib.chart.data;

import java.util.ArrayList;
import java.util.List;

import org.jfree.data.Range;

/**
 * Disjoint spans of one line, kept in order. Used to place axis labels: the spans taken by the
 * labels drawn so far, or the free gaps that further labels must fit in.
 */
public class RangeSet {
    /**
     * Kept sorted by lower bound and disjoint; add joins and reserve splits, and both keep that
     * order.
     */
    private final List<Range> ranges = new ArrayList<Range>();

    /** Adds the span; spans that overlap or touch are joined. */
    public void add(Range range) {
        double lower = range.getLowerBound();
        double upper = range.getUpperBound();
        List<Range> kept = new ArrayList<Range>();
        for (Range r : ranges) {
            // Strict tests, so a span that only touches the new one is joined: adding [5,8] to
            // [2,5] and [9,10] gives [2,8] and [9,10].
            if (r.getUpperBound() < lower || r.getLowerBound() > upper) {
                kept.add(r);
            } else {
                lower = Math.min(lower, r.getLowerBound());
                upper = Math.max(upper, r.getUpperBound());
            }
        }
        kept.add(new Range(lower, upper));
        // Sorting keeps getLowerBound and getUpperBound reading the first and last span.
        kept.sort((a, b) -> Double.compare(a.getLowerBound(), b.getLowerBound()));
        ranges.clear();
        ranges.addAll(kept);
    }

    /** Whether the span lies wholly inside one of the spans. */
    public boolean fits(Range range) {
        for (Range r : ranges) {
            // Bounds are inclusive, so a span equal to a stored one fits.
            if (r.getLowerBound() <= range.getLowerBound() && range.getUpperBound() <= r.getUpperBound()) {
                return true;
            }
        }
        return false;
    }

    /** Takes the span out of the spans, splitting a span it lies inside. */
    public void reserve(Range range) {
        List<Range> kept = new ArrayList<Range>();
        for (Range r : ranges) {
            // Non-strict tests, so a span that only touches the reserved one is kept whole:
            // reserving [3,4] from [0,10] leaves [0,3] and [4,10].
            if (r.getUpperBound() <= range.getLowerBound() || r.getLowerBound() >= range.getUpperBound()) {
                kept.add(r);
                continue;
            }
            if (r.getLowerBound() < range.getLowerBound()) {
                kept.add(new Range(r.getLowerBound(), range.getLowerBound()));
            }
            if (range.getUpperBound() < r.getUpperBound()) {
                kept.add(new Range(range.getUpperBound(), r.getUpperBound()));
            }
        }
        ranges.clear();
        ranges.addAll(kept);
    }

    /** The gaps between the spans inside the given span. */
    public RangeSet freeRangesWithin(Range within) {
        RangeSet free = new RangeSet();
        // Starts from the whole span and cuts each stored span out: within [0,10], spans [2,3] and
        // [6,7] leave [0,2], [3,6] and [7,10].
        free.add(within);
        for (Range r : ranges) {
            free.reserve(r);
        }
        return free;
    }

    /** The lowest bound of the spans; positive infinity when there are none. */
    public double getLowerBound() {
        return ranges.isEmpty() ? Double.POSITIVE_INFINITY : ranges.get(0).getLowerBound();
    }

    /** The highest bound of the spans; negative infinity when there are none. */
    public double getUpperBound() {
        return ranges.isEmpty() ? Double.NEGATIVE_INFINITY : ranges.get(ranges.size() - 1).getUpperBound();
    }
}
