package trader.action;

/**
 * Gives the actions a target offers beyond the common ones.
 */
public interface ActionSupplier {
    /**
     * The target whose extra actions are offered beyond the common ones.
     */
    ActionTarget getActionTarget();
}
