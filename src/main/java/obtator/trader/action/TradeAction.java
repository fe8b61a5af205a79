package obtator.trader.action;

/**
 * An action described by a named descriptor.
 */
public interface TradeAction {
    /** What names an action. */
    interface Descriptor {
        String getName();
    }

    /**
     * The descriptor whose name identifies this action.
     */
    Descriptor getDescriptor();
}
