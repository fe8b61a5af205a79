package trader.action;

/** A window or tool whose actions are carried out by an action handler. */
public interface ActionProvider {

    /**
     * The actions are carried out by this handler, not by the provider itself.
     */
    ActionHandler getActionHandler();
}
