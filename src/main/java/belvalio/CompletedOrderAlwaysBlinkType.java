package belvalio;

import talrenex.history.BlinkVolume;
import talrenex.history.HistoryOrder;

/**
 * Blinks for every completed order: until seen for orders cancelled by the system, for a while for the others.
 */
final class CompletedOrderAlwaysBlinkType extends CompletedOrderBlinkType {

    @Override
    public BlinkVolume createBlinkVolume(HistoryOrder settings) {
        // Loud for orders cancelled by the system and quiet for all others, so every completed
        // order gives some blink.
        return settings.isCancelledBySystem() ? BlinkVolume.LOUD : BlinkVolume.QUIET;
    }

    /**
     * Deserialization keeps the shared ALWAYS instance unique, so identity comparisons still hold.
     */
    Object readResolve() {
        return CompletedOrderBlinkType.ALWAYS;
    }

    CompletedOrderAlwaysBlinkType() {
        // The name string is the key this type is known by.
        super("Completed_Order_Blink_Always");
    }
}
