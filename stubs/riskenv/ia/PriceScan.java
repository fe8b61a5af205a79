// Stand-in for the risk environment's price scan (outside risk engine code).
package riskenv.ia;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The points of a price scan, in the order they were added: each a shift (or price) of the
 * underlying as x and the price change it gives as y. The points are handed out as they are
 * kept, so a caller may move them in place.
 */
public class PriceScan implements PriceScanIf, Cloneable {

    /** The empty scan that stands for "no valid scan". */
    public static final PriceScan INVALID_PRICESCAN = new PriceScan();

    private final PriceScanType type;
    private List<Point2D.Double> points = new ArrayList<Point2D.Double>();

    public PriceScan() {
        this(PriceScanType.PS_TYPE_UNKNOWN);
    }

    public PriceScan(PriceScanType type) {
        this.type = type;
    }

    public PriceScanType getType() {
        return type;
    }

    public void addPricePoint(double shift, double priceDelta) {
        points.add(new Point2D.Double(shift, priceDelta));
    }

    public void add(Point2D.Double point) {
        points.add(point);
    }

    public int size() {
        return points.size();
    }

    public boolean isEmpty() {
        return points.isEmpty();
    }

    /** The point at the index. */
    public Point2D.Double get(int index) {
        return points.get(index);
    }

    public Point2D.Double getPoint(int index) {
        return points.get(index);
    }

    public Point2D.Double getPricePoint(int index) {
        return points.get(index);
    }

    /** The shift of the point at the index. */
    public double getShift(int index) {
        return points.get(index).x;
    }

    /** The price change of the point at the index. */
    public double getPriceDelta(int index) {
        return points.get(index).y;
    }

    /** A copy with copies of the points. */
    @Override
    public PriceScan clone() {
        PriceScan copy = new PriceScan(type);
        for (Point2D.Double p : points) {
            copy.points.add(new Point2D.Double(p.x, p.y));
        }
        return copy;
    }

    /** The same as clone. */
    public Object copy() {
        return clone();
    }

    /** The value of this scan at x (see eval). */
    public double eval0(double x) {
        return eval(this, x);
    }

    public double eval0(int x) {
        return eval0((double) x);
    }

    /** Divides every x by the x of the middle point, so the middle point's x becomes 1. */
    public void scaleXMid() {
        if (points.isEmpty()) {
            return;
        }
        double mid = points.get(points.size() / 2).x;
        if (mid == 0.0) {
            return;
        }
        for (Point2D.Double p : points) {
            p.x /= mid;
        }
    }

    /**
     * The value of the scan at x, linear between the two points around x and extended along the
     * first or last segment outside them; NaN for an empty scan. The points may run up or down.
     */
    public static double eval(PriceScan scan, double x) {
        return value(scan, x, true);
    }

    /** Like eval, but outside the points the value of the nearest end point is kept. */
    public static double interp(PriceScan scan, double x) {
        return value(scan, x, false);
    }

    private static double value(PriceScan scan, double x, boolean extrapolate) {
        int n = scan == null ? 0 : scan.size();
        if (n == 0) {
            return Double.NaN;
        }
        if (n == 1) {
            return scan.get(0).y;
        }
        for (int i = 0; i < n - 1; i++) {
            Point2D.Double a = scan.get(i);
            Point2D.Double b = scan.get(i + 1);
            if ((x >= a.x && x <= b.x) || (x <= a.x && x >= b.x)) {
                return line(a, b, x);
            }
        }
        Point2D.Double first = scan.get(0);
        Point2D.Double last = scan.get(n - 1);
        boolean up = last.x >= first.x;
        boolean beforeFirst = up ? x < first.x : x > first.x;
        if (!extrapolate) {
            return beforeFirst ? first.y : last.y;
        }
        return beforeFirst ? line(first, scan.get(1), x) : line(scan.get(n - 2), last, x);
    }

    private static double line(Point2D.Double a, Point2D.Double b, double x) {
        if (b.x == a.x) {
            return a.y;
        }
        return a.y + (b.y - a.y) * (x - a.x) / (b.x - a.x);
    }

    /** Turns every x into its change from x0 in percent: x0 becomes 0, 1.1 * x0 becomes 10. */
    public static void percentize(double x0, PriceScan scan) {
        for (Point2D.Double p : scan.points) {
            p.x = (p.x / x0 - 1.0) * 100.0;
        }
    }

    /** Multiplies every value (y) by the factor. */
    public static void scale(double factor, PriceScan scan) {
        for (Point2D.Double p : scan.points) {
            p.y *= factor;
        }
    }

    /** Multiplies every x by the factor. */
    public static void scaleX(double factor, PriceScan scan) {
        for (Point2D.Double p : scan.points) {
            p.x *= factor;
        }
    }

    /** Puts the points in descending order of x. */
    public static void correctUnderlyingOrder(PriceScan scan) {
        Collections.sort(scan.points, (a, b) -> Double.compare(b.x, a.x));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < points.size(); i++) {
            Point2D.Double p = points.get(i);
            sb.append(i == 0 ? "" : ", ").append(p.x).append(':').append(p.y);
        }
        return sb.append(']').toString();
    }
}
