package feature.spread;

import jalrorio.ComboLeg;
import jalrorio.ComboLegs;

/**
 * Whether the prices of a combo's legs are taken as they stand.
 */
public final class FixModifyOrder {

    private FixModifyOrder() {
    }

    /**
     * True when the user confirmed the leg prices, or when no leg is fixed at a price of its own
     * (they all follow the market).
     */
    public static boolean confirmPriceChange(ComboLegs legs) {
        // A confirmation wins over any fixed leg.
        if (legs.isPriceConfirmed()) {
            return true;
        }
        for (ComboLeg leg : legs) {
            if (leg.isPriceFixed()) {
                return false;
            }
        }
        // Also reached for a combo with no legs at all, which counts as taken as it stands.
        return true;
    }
}
