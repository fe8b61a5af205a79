package jcolumn.greeks;

import jclient.Contract2;
import jclient.OrderRow;
import jclient.TopView;

/**
 * Gives the theta column its cells: the option model's theta of the contract in the view, at
 * the column's precision (four decimals by default); an order row shows the theta of its
 * contract.
 */
class ThetaColoringDonor implements ColorDonor {
    private static final int DEFAULT_PRECISION = 4;

    @Override
    public Object resolve(Contract2 contract, TopView view, int precision) {
        if (contract == null || contract.getOptionModel() == null) {
            return null;
        }
        double theta = contract.getOptionModel().getTheta(view);
        // Double.MAX_VALUE and NaN both mean there is no theta, so the cell stays empty.
        if (theta == Double.MAX_VALUE || Double.isNaN(theta)) {
            return null;
        }
        // Integer.MAX_VALUE means no precision is set; e.g. a theta of -0.01234 then shows
        // -0.0123.
        int decimals = precision == Integer.MAX_VALUE ? DEFAULT_PRECISION : precision;
        return String.format("%." + decimals + "f", Double.valueOf(theta));
    }

    @Override
    public Object resolve(OrderRow row, TopView view, int precision) {
        // The row must not be null; a null contract gives an empty cell.
        return resolve(row.getContract(), view, precision);
    }
}
