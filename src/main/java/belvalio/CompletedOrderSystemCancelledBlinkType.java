package belvalio;

import talrenex.history.BlinkVolume;
import talrenex.history.HistoryOrder;

/**
 * Blinks, until seen, only when an order was cancelled by the system.
 */
final class CompletedOrderSystemCancelledBlinkType extends CompletedOrderBlinkType {

    @Override
    public BlinkVolume createBlinkVolume(HistoryOrder settings) {
        // Loud only for system cancellations. Every other completed order gives NONE, so it does
        // not blink.
        return settings.isCancelledBySystem() ? BlinkVolume.LOUD : BlinkVolume.NONE;
    }

    /**
     * Deserialization keeps the shared ON_CANCELLED_BY_SYSTEM instance unique, so identity comparisons still hold.
     */
    Object readResolve() {
        return CompletedOrderBlinkType.ON_CANCELLED_BY_SYSTEM;
    }

    CompletedOrderSystemCancelledBlinkType() {
        // The name string is the key this type is known by.
        super("Completed_Order_Blink_System_Cancelled");
    }
}
