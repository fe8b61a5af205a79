package feature.company.fundamentals.data.finsum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The price history the financial summary chart draws: its points in time order, and their
 * lowest and highest price.
 */
public class FinsumPriceHistory {
    private final List<FinsumPricePoint> points = new ArrayList<FinsumPricePoint>();
    /**
     * Start at the extremes so the first point sets both; with no points they stay there, hence
     * the guards below.
     */
    private double min = Double.MAX_VALUE;
    private double max = -Double.MAX_VALUE;

    public FinsumPriceHistory(List<FinsumPricePoint> points) {
        // The points are copied, so sorting here leaves the caller's list in its own order.
        this.points.addAll(points);
        Collections.sort(this.points, new Comparator<FinsumPricePoint>() {
            @Override
            public int compare(FinsumPricePoint a, FinsumPricePoint b) {
                // Long.compare avoids the overflow a difference of two times could give; equal
                // times keep their input order.
                return Long.compare(a.getTime(), b.getTime());
            }
        });
        for (FinsumPricePoint point : this.points) {
            min = Math.min(min, point.getValue());
            max = Math.max(max, point.getValue());
        }
    }

    /** The points, oldest first. */
    public List getPoints() {
        return Collections.unmodifiableList(points);
    }

    /** The lowest price; 0 when there are no points. */
    public double getMin() {
        return points.isEmpty() ? 0 : min;
    }

    /** The highest price; 0 when there are no points. */
    public double getMax() {
        return points.isEmpty() ? 0 : max;
    }
}
