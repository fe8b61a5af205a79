package talrenex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import talrenex.calc.CalcResult;

/**
 * The legs of a contract group as a value is worked out over them: how many units of value one
 * unit of the group stands for.
 */
public class LegSelectionModel {
    private final List contracts;

    private LegSelectionModel(List contracts) {
        // Copied, so later changes to the caller's list do not reach the model. A null list gives
        // an empty group.
        this.contracts = contracts != null ? new ArrayList(contracts) : new ArrayList();
    }

    /** The legs of the group's contracts. */
    public static LegSelectionModel forGroup(List contracts) {
        return new LegSelectionModel(contracts);
    }

    public List getContracts() {
        return Collections.unmodifiableList(contracts);
    }

    /** The multiplier of one unit of the group: that of its first contract, 1 without one. */
    public double getMultiplier() {
        for (Object o : contracts) {
            if (o instanceof jclient.Contract2) {
                double m = ((jclient.Contract2) o).getMultiplier();
                // Skips multipliers that are zero, negative or unset (Double.MAX_VALUE), and goes
                // on to the next contract.
                if (m > 0 && m != Double.MAX_VALUE) {
                    return m;
                }
            }
        }
        return 1;
    }

    /**
     * The value of the position at the price, against the open price; the value itself when the
     * price is not known. Unknown values stay Double.MAX_VALUE.
     */
    public static double compute(double price, double openPrice, CalcResult value, double size) {
        if (price == Double.MAX_VALUE || openPrice == Double.MAX_VALUE) {
            return value == null || value.isActive() ? Double.MAX_VALUE : value.getValue();
        }
        // For example, price 105, open price 100 and size 3 give 15. No multiplier is applied
        // here.
        return (price - openPrice) * size;
    }
}
