package trader.alert.action;

/**
 * A component that offers the alert commands to the alert hotkeys started in it.
 */
public interface AlertActionsProvider {

    /**
     * Hotkeys started in the component reach the commands through this.
     */
    AlertActionsLocator getActions();
}
