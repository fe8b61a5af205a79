package optionmodel;

import java.util.EnumMap;
import java.util.Map;

import jclient.TopView;

/**
 * The option model's figures of a contract per view: the implied volatility (a fraction), the
 * model price, and whether they are frozen. Double.MAX_VALUE marks a figure not computed.
 */
public class OptionModelValues extends OptionModelInstance {

    /**
     * A new entry starts with every figure not computed and not frozen.
     */
    private static final class Values {
        double impliedVolatility = Double.MAX_VALUE;
        double modelPrice = Double.MAX_VALUE;
        double theta = Double.MAX_VALUE;
        boolean frozen;
    }

    /**
     * Holds one entry per view, created on first use.
     */
    private final Map<TopView, Values> views = new EnumMap<TopView, Values>(TopView.class);

    /**
     * Even a getter creates the entry, and a null view throws because EnumMap refuses null keys on
     * put.
     */
    private synchronized Values of(TopView view) {
        Values v = views.get(view);
        if (v == null) {
            v = new Values();
            views.put(view, v);
        }
        return v;
    }

    /**
     * Theta is left as it was, so setTheta has to be called to change it.
     */
    public synchronized void setValues(TopView view, double impliedVolatility, double modelPrice, boolean frozen) {
        Values v = of(view);
        v.impliedVolatility = impliedVolatility;
        v.modelPrice = modelPrice;
        v.frozen = frozen;
    }

    public synchronized double getImpliedVolatility(TopView view) {
        return of(view).impliedVolatility;
    }

    public synchronized double getModelPrice(TopView view) {
        return of(view).modelPrice;
    }

    public synchronized boolean isFrozen(TopView view) {
        return of(view).frozen;
    }

    /** The option's theta (value lost per day) in the view; Double.MAX_VALUE while not computed. */
    public synchronized double getTheta(TopView view) {
        return of(view).theta;
    }

    public synchronized void setTheta(TopView view, double theta) {
        of(view).theta = theta;
    }
}
