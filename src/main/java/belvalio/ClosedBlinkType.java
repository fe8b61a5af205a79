package belvalio;

import jclient.AppContext;

/**
 * Blinks only while the executions window is not open.
 */
final class ClosedBlinkType extends TradeBlinkType {

    @Override
    public boolean isBlinking() {
        // Reads the executions state on every call, so the answer follows the window as it opens
        // and closes.
        return !AppContext.getInstance().getExecutionState().isActive();
    }

    /**
     * Deserialization keeps the shared ON_WINDOW_CLOSED instance unique, so identity comparisons
     * still hold.
     */
    Object readResolve() {
        return TradeBlinkType.ON_WINDOW_CLOSED;
    }

    ClosedBlinkType() {
        // The name string is the key this type is known by.
        super("Trade_Blink_Window_Closed");
    }
}
