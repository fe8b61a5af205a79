package jalrorio.strategy;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import elrelin.Contract2;

/**
 * The ratios the legs of a strategy trade in, set before the strategy's combo is built: a
 * positive ratio buys the leg, a negative one sells it.
 */
public final class StrategyPricer {
    // Contract2 -> Double, the ratio last applied to the leg
    private static final Map<Contract2, Double> RATIOS = Collections.synchronizedMap(new WeakHashMap<Contract2, Double>());

    private StrategyPricer() {
    }

    /**
     * Sets the ratio of each leg; a leg without a currency is priced in the strategy's currency,
     * and with smart routing every leg goes to SMART.
     */
    public static void applyRatios(Contract2[] legs, double[] ratios, String currency, boolean smart) {
        // Runs to the shorter of the two arrays; null legs get no ratio.
        for (int i = 0; i < legs.length && i < ratios.length; i++) {
            Contract2 leg = legs[i];
            if (leg == null) {
                continue;
            }
            // Only a missing currency is filled in; a leg's own currency is kept.
            if (leg.getCurrencyCode() == null && currency != null) {
                leg.setCurrencyCode(currency);
            }
            if (smart) {
                // This changes the leg itself, so it stays on SMART after the call.
                leg.setExchange("SMART");
            }
            // Weak keys: the entry goes once the leg is no longer referenced elsewhere; keys are
            // matched by Contract2 equals.
            RATIOS.put(leg, ratios[i]);
        }
    }

    /** The ratio last applied to the leg; 0 when none was. */
    public static double getRatio(Contract2 leg) {
        Double ratio = leg == null ? null : RATIOS.get(leg);
        // 0 means either that no ratio was applied or that a ratio of 0 was.
        return ratio == null ? 0 : ratio;
    }
}
