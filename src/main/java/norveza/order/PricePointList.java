package norveza.order;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of price points, such as the set points of an order that lie outside the
 * prices the ladder shows.
 */
public class PricePointList {
    private final List<PricePoint> points = new ArrayList<>();

    /**
     * Keeps insertion order and allows duplicates.
     */
    public void add(PricePoint point) {
        points.add(point);
    }

    /** Appends all points of the other list. */
    public void add(PricePointList other) {
        // The same point objects are added, not copies.
        points.addAll(other.points);
    }

    public int size() {
        return points.size();
    }

    public PricePoint[] toArray() {
        // Returns a new array on each call.
        return points.toArray(new PricePoint[points.size()]);
    }
}
