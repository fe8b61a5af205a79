package torlerel;

/**
 * Told when the frozen state of the market data it listens to changes.
 */
public interface FrozenListener {

    /**
     * Called with the new frozen state after each change.
     */
    void onFrozenChanged(boolean frozen);
}
