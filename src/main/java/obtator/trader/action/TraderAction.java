package obtator.trader.action;

/**
 * An action that decides whether its menu item is shown.
 */
public interface TraderAction {
    /**
     * False hides the menu item of this action.
     */
    boolean isVisibleAction();
}
