package trader.action;

/** A part of a panel that hands on the action handler of the panel it belongs to. */
public interface ActionHandlerProvider {

    /**
     * Gives the handler of the enclosing panel, not one of its own.
     */
    ActionHandler getActionHandler();
}
