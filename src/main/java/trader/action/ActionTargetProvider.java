package trader.action;

/**
 * Gives the target that the trading actions started in it work on.
 */
public interface ActionTargetProvider {

    /**
     * Callers act on the returned target, not on the provider directly.
     */
    ActionTarget asActionTarget();
}
