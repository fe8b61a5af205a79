// Stand-in for the risk environment's price scan (outside risk engine code).
package riskenv.ia;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of a price scan, in the order they were added: each a shift of the underlying and
 * the price change it gives.
 */
public class PriceScan implements PriceScanIf {

    private final PriceScanType type;
    private final List<double[]> points = new ArrayList<double[]>();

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
        points.add(new double[] { shift, priceDelta });
    }

    public int size() {
        return points.size();
    }

    public boolean isEmpty() {
        return points.isEmpty();
    }

    /** The shift of the point at the index. */
    public double getShift(int index) {
        return points.get(index)[0];
    }

    /** The price change of the point at the index. */
    public double getPriceDelta(int index) {
        return points.get(index)[1];
    }
}
