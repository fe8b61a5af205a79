package belvalio;

import talrenex.history.BlinkVolume;
import talrenex.history.HistoryOrder;

/**
 * Never blinks for completed orders.
 */
final class CompletedOrderNeverBlinkType extends CompletedOrderBlinkType {

    @Override
    public BlinkVolume createBlinkVolume(HistoryOrder settings) {
        // NONE for every order, without looking at the order at all.
        return BlinkVolume.NONE;
    }

    /**
     * Deserialization keeps the shared NEVER instance unique, so identity comparisons still hold.
     */
    Object readResolve() {
        // Returns the shared constant in place of the freshly read copy.
        return CompletedOrderBlinkType.NEVER;
    }

    CompletedOrderNeverBlinkType() {
        super("Completed_Order_Blink_Never");
    }
}
