package trader.action;

/** The actions of a window still pending, such as orders not yet sent. */
public interface ActionList {

    /**
     * The items are untyped, so callers must check each item's type.
     */
    Object[] getItems();
}
