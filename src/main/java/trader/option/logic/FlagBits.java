package trader.option.logic;

/**
 * The option trader's logic as the chain view drives it: brought up to date after each reload.
 */
public interface FlagBits {

    /** Recomputes the logic's state from the chain just loaded. */
    void update();
}
